/*
 * Robolectric tests of the rush-buy tab: rounds from the server become tab titles and pager pages,
 * and each page lists its own goods. The tests also cover pull refresh, an empty round and
 * recovery after a failed load. A page is matched to a tab when its rushBuyRound argument's
 * round_show starts the title at the same index in IndexDdqFragment.tabItems, a static list. The
 * tab background color follows the chosen round.
 */
package com.renvorio.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.model.RushBuyRoundBean;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;
import com.renvorio.shoppingguide.ui.fragment.index.IndexDdqFragment;

import org.junit.Test;

import java.util.List;

public class RushBuyTabTest extends AppTestBase {

    private static View tab(IndexActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content).getView();
    }

    /**
     * A page counts only if it has a view and its round_show starts the title at index. Titles
     * carry a status suffix such as " 抢购中", which is why startsWith is used instead of equals. The
     * method returns null when no page matches yet.
     */
    private static Fragment findPage(IndexActivity activity, int index) {
        for (Fragment page : activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content)
                .getChildFragmentManager().getFragments()) {
            RushBuyRoundBean round = (RushBuyRoundBean) page.getArguments().getSerializable("rushBuyRound");
            if (page.getView() != null && IndexDdqFragment.tabItems.get(index).getTitle().startsWith(round.getRound_show())) {
                return page;
            }
        }
        return null;
    }

    private static Fragment page(IndexActivity activity, int index) {
        waitUntil(() -> findPage(activity, index) != null);
        return findPage(activity, index);
    }

    private static int tabColor(IndexActivity activity) {
        // This assumes the background is a ColorDrawable; any other drawable type makes the cast
        // throw.
        return ((ColorDrawable) tab(activity).findViewById(R.id.relative_tab_bac).getBackground()).getColor();
    }

    @Test
    public void roundsBecomeTabsAndPagesEachListingItsGoods() throws Exception {
        IndexActivity activity = startOnTab(IndexActivity.TAB_RUSH_BUY);
        waitUntil(() -> shownTexts(tab(activity).findViewById(R.id.custom_smart_text_tab_rush_hour)).size() == 3);
        List<String> rounds = shownTexts(tab(activity).findViewById(R.id.custom_smart_text_tab_rush_hour));
        // The message argument is the title itself, so a failure shows which text was actually
        // there.
        assertTrue(rounds.get(0), rounds.get(0).endsWith(" 抢购中"));
        assertTrue(rounds.get(2), rounds.get(2).endsWith(" 即将开始"));
        // With the first round, the one under way, selected, the tab background uses color_main.
        assertEquals(activity.getResources().getColor(R.color.color_main), tabColor(activity));

        Fragment underWay = page(activity, 0);
        // The test waits for a known goods name so the list is loaded before its rows are read.
        waitUntil(() -> shownTexts(underWay.getView()).contains("羽绒服"));
        List<String> rows = shownTexts(underWay.getView().findViewById(R.id.swipe_target));
        assertTrue(rows.toString(), rows.containsAll(List.of("空气炸锅", "199", "现在抢", "距福利结束还剩")));
        ViewGroup list = underWay.getView().findViewById(R.id.swipe_target);
        // Every row that contains 空气炸锅 is clicked; the expected link carries that goods name
        // percent-encoded in the name parameter.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownTexts(list.getChildAt(i)).contains("空气炸锅")) {
                list.getChildAt(i).performClick();
            }
        }
        assertEquals(server.url() + "page/goods?name=%E7%A9%BA%E6%B0%94%E7%82%B8%E9%94%85",
                shadowOf(activity).getNextStartedActivity().getDataString());

        IndexDdqFragment.getViewPager().setCurrentItem(1);
        // The color change on switching to the second round is asserted without waiting, so it
        // must be applied when setCurrentItem returns.
        assertEquals(activity.getResources().getColor(R.color.color_big_title), tabColor(activity));
        Fragment next = page(activity, 1);
        waitUntil(() -> shownTexts(next.getView()).contains("电热毯"));

        // Goods entry 17 is renamed so the test can tell a reloaded list from the one already
        // shown; finally restores the name.
        server.data.getAsJsonArray("goods").get(17).getAsJsonObject().addProperty("name", "双人电热毯");
        try {
            pull(next.getView().findViewById(R.id.swipeToLoadLayout));
            waitUntil(() -> shownTexts(next.getView()).contains("双人电热毯"));
        } finally {
            server.data.getAsJsonArray("goods").get(17).getAsJsonObject().addProperty("name", "电热毯");
        }

        IndexDdqFragment.getViewPager().setCurrentItem(2);
        Fragment empty = page(activity, 2);
        // The third round has no goods, so its page shows the empty layout.
        waitUntil(() -> empty.getView().findViewById(R.id.relative_empty_base).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonLoadsAgain() {
        // The server fails from the very start, so the tab's first load is the one that errors.
        server.failing = true;
        IndexActivity activity = startOnTab(IndexActivity.TAB_RUSH_BUY);
        View error = tab(activity).findViewById(R.id.linear_error_reload);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // While the error layout shows, the loading layout must be hidden.
        assertEquals(View.GONE, tab(activity).findViewById(R.id.linear_loading).getVisibility());

        server.failing = false;
        error.findViewById(R.id.btn_error_reload).performClick();
        // Recovery is complete only when the error is hidden and all three rounds are back in
        // tabItems.
        waitUntil(() -> error.getVisibility() == View.GONE && IndexDdqFragment.tabItems.size() == 3);
    }
}
