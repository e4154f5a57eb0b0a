/*
 * Robolectric tests of the search screen, which is opened through the Today search bar so it
 * starts with that bar's hot word. A search is read as the data string of the next activity the
 * screen starts. The history checks pause and resume the stored controller before reading the
 * history list. Pages are found by fragment class among the activity's fragments, and their views
 * are awaited.
 */
package com.renvorio.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;
import com.renvorio.shoppingguide.ui.activity.SearchActivity;
import com.renvorio.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.renvorio.shoppingguide.ui.fragment.search.DtkSearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class SearchScreenTest extends AppTestBase {

    /**
     * Kept so a test can pause and resume the screen that openFromTodaySearchBar built.
     */
    private ActivityController<SearchActivity> controller;

    /**
     * Opens the search screen the way the Today search bar does.
     */
    private SearchActivity openFromTodaySearchBar() {
        IndexActivity index = startOnTab(IndexActivity.TAB_TODAY);
        // The bar is clicked only once it shows 保温杯, so the started intent carries that word;
        // SearchActivity is then built from that same intent.
        waitUntil(() -> shownTexts(index.findViewById(R.id.linear_title_search_rec)).contains("保温杯"));
        index.findViewById(R.id.linear_title_search_rec).performClick();
        controller = Robolectric.buildActivity(SearchActivity.class, shadowOf(index).getNextStartedActivity()).setup();
        return controller.get();
    }

    private static View findPage(SearchActivity activity, Class<?> type) {
        // This returns the view of the first fragment of the given type; while that fragment has
        // no view yet the result is null, so page keeps waiting.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static View page(SearchActivity activity, Class<?> type) {
        waitUntil(() -> findPage(activity, type) != null);
        return findPage(activity, type);
    }

    private static String searched(SearchActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The result is null when nothing was started. Reading also consumes the intent, so each
        // call sees only what was started since the previous call.
        return started == null ? null : started.getDataString();
    }

    @Test
    public void showsWordsAndRelatedWordsAndASearchGoesFirstIntoTheHistory() {
        SearchActivity activity = openFromTodaySearchBar();
        View dtk = page(activity, DtkSearchFragment.class);
        EditText box = (EditText) dtk.findViewById(R.id.edt_search_keyword);
        assertEquals("保温杯", box.getText().toString());
        // The category words arrive after loading, so the test waits for them before checking the
        // hot and category lists.
        waitUntil(() -> shownTexts(dtk.findViewById(R.id.flowlayout_search_category)).size() == 3);
        assertEquals(Arrays.asList("保温杯", "羽绒服", "坚果", "蓝牙耳机"), shownTexts(dtk.findViewById(R.id.flowlayout_search_hot)));
        assertEquals(Arrays.asList("女装", "美食", "数码"), shownTexts(dtk.findViewById(R.id.flowlayout_search_category)));
        // History starts empty, so its section is hidden.
        assertEquals(View.GONE, dtk.findViewById(R.id.linear_history_list).getVisibility());

        box.setText("坚果");
        ListView related = (ListView) dtk.findViewById(R.id.list_relative_search_word);
        // Typing starts the related-word lookup; the wait needs both the adapter's two suggestions
        // and the related layout to be visible.
        waitUntil(() -> related.getAdapter() != null && related.getAdapter().getCount() == 2
                && dtk.findViewById(R.id.layout_search_word_relative).getVisibility() == View.VISIBLE);
        assertEquals("坚果礼盒", related.getAdapter().getItem(1));
        // Clicking row 1 searches that suggestion directly, without using the box text.
        related.performItemClick(null, 1, 1);
        assertEquals(server.url() + "page/search?keyword=%E5%9D%9A%E6%9E%9C%E7%A4%BC%E7%9B%92", searched(activity));

        box.setText("保温杯");
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(server.url() + "page/search?keyword=%E4%BF%9D%E6%B8%A9%E6%9D%AF", searched(activity));
        ((ViewGroup) dtk.findViewById(R.id.flowlayout_search_hot)).getChildAt(2).performClick();
        assertTrue(searched(activity).endsWith("keyword=%E5%9D%9A%E6%9E%9C"));
        box.setText("保温杯");
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        // This discards the intent from this search, so the blank search below is judged on its
        // own.
        searched(activity);
        controller.pause().resume();
        List<String> history = shownTexts(dtk.findViewById(R.id.flowlayout_search_history));
        // History is newest first and holds no duplicates. The searches ran 坚果礼盒, 保温杯, 坚果, 保温杯, so
        // 保温杯 appears once, at the top.
        assertEquals(Arrays.asList("保温杯", "坚果", "坚果礼盒"), history);

        box.setText("  ");
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        // A keyword made only of spaces starts no search.
        assertNull(searched(activity));

        dtk.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, dtk.findViewById(R.id.linear_history_list).getVisibility());
        // The second pause and resume checks that the cleared history does not come back when the
        // screen resumes.
        controller.pause().resume();
        assertEquals(View.GONE, dtk.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void theAllNetworkPageSearchesItsKeywordAndBackClosesTheScreen() {
        SearchActivity activity = openFromTodaySearchBar();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        View all = page(activity, AllSearchFragment.class);
        ((EditText) all.findViewById(R.id.edt_search_keyword)).setText("羽绒服");
        all.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals(server.url() + "page/search/all?keyword=%E7%BE%BD%E7%BB%92%E6%9C%8D", searched(activity));

        all.findViewById(R.id.linear_left_back).performClick();
        // The page's back control finishes the whole activity.
        assertTrue(activity.isFinishing());
    }
}
