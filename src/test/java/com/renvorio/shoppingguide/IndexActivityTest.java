/*
 * Robolectric tests of the home screen's state at launch and of how switching pages reports to the
 * statistics agent. Each test builds IndexActivity directly, reads shown labels through the
 * inherited shownTexts helper, and uses waitUntil for results that only arrive after loading.
 * StatAgent.events is a shared static list, so the statistics test clears it before doing
 * anything.
 */
package com.renvorio.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;
import com.renvorio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class IndexActivityTest extends AppTestBase {

    @Test
    public void startShowsTheSixTabsAndOpensOnTodayWithItsCategories() {
        // setup() drives the activity through create, start and resume, so the tab row and the
        // first fragment already exist when the assertions run.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertEquals(Arrays.asList("今日", "九块九", "咚咚抢", "每日疯抢", "小编说", "我的"),
                shownTexts(activity.findViewById(R.id.linear_index_tabs)));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content);
        assertTrue(shown instanceof IndexTodayNewsFragment);
        // The category strip fills only after the Today data loads, so the test waits for all four
        // labels before it reads them.
        waitUntil(() -> shownTexts(activity.findViewById(R.id.custom_smart_text_tab)).size() == 4);
        List<String> tabs = shownTexts(activity.findViewById(R.id.custom_smart_text_tab));
        assertEquals(Arrays.asList("今日上新", "女装", "美食", "数码"), tabs);
    }

    @Test
    public void eachShownPageReportsItsStartAndEndToTheStatistics() {
        // events is static and outlives a single test, so entries left by earlier tests would
        // break the exact-list checks below.
        StatAgent.events.clear();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        String arrivals = "start:IndexTodayNewsArrivalFragment_cid=shangxin";
        waitUntil(() -> StatAgent.events.contains(arrivals));

        activity.showTab(IndexActivity.TAB_NINE_NINE);
        String nineNine = "start:NineNineListFragment_categoryTag=9块9包邮";
        waitUntil(() -> StatAgent.events.contains(nineNine));
        // The expected order is the arrivals page start, its end when the tab changes, then the
        // nine-nine page start, giving exactly three entries.
        assertEquals(Arrays.asList(arrivals, "end", nineNine), StatAgent.events);

        activity.showTab(IndexActivity.TAB_TODAY);
        // There is no waitUntil here: the end and the repeated arrivals start must already be
        // recorded when showTab returns.
        assertEquals(Arrays.asList(arrivals, "end", nineNine, "end", arrivals), StatAgent.events);
    }
}
