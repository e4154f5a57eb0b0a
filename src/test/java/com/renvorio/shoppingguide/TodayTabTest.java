/*
 * Robolectric tests of the Today tab: the dropdown of category pages, back key handling, opening a
 * page from a push, the search bar, the new-arrivals list with its floating back-to-top button,
 * category sorting, and error recovery. Most tests start through startLoaded, and pager state is
 * read through IndexTodayNewsFragment's static viewPager. Pages are found among the tab fragment's
 * child fragments by class and by cid argument. Tests that edit server.data or set server.failing
 * put the values back.
 */
package com.renvorio.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;
import com.renvorio.shoppingguide.ui.activity.SearchActivity;
import com.renvorio.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.renvorio.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.renvorio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

public class TodayTabTest extends AppTestBase {

    private static IndexActivity startLoaded() {
        IndexActivity activity = startOnTab(IndexActivity.TAB_TODAY);
        // The helper waits for the four category labels, so the pager and its pages exist before a
        // test touches them.
        waitUntil(() -> shownTexts(activity.findViewById(R.id.custom_smart_text_tab)).size() == 4);
        return activity;
    }

    private static int currentPage() {
        // The field is static, so the pager is reached without going through the activity or its
        // fragment.
        return IndexTodayNewsFragment.viewPager.getCurrentItem();
    }

    /**
     * The goods names a page shows, in list order.
     */
    private static List<String> names(Fragment page) {
        List<String> texts = shownTexts(page.getView().findViewById(R.id.swipe_target));
        // Texts starting with ¥ or 已抢 are dropped, which leaves the goods names in list order.
        texts.removeIf(text -> text.startsWith("¥") || text.startsWith("已抢"));
        return texts;
    }

    private static Fragment page(IndexActivity activity, Class<?> type, String cid) {
        for (Fragment fragment : activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content)
                .getChildFragmentManager().getFragments()) {
            // A null cid matches any fragment of the type, and the first match in the child
            // fragment list wins.
            if (type.isInstance(fragment) && (cid == null || cid.equals(fragment.getArguments().getString("cid")))) {
                return fragment;
            }
        }
        // The helper fails at once instead of returning null, because it does no waiting.
        throw new AssertionError("no page " + type.getSimpleName() + " " + cid);
    }

    @Test
    public void dropdownListsThePagesInPagerOrderAndAPickSelectsItsPageAndCloses() {
        IndexActivity activity = startLoaded();
        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        // The grid has one item per pager page, four here, in pager order, so index 2 is 美食.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("美食", grid.getAdapter().getItem(2));

        grid.performItemClick(null, 2, 2);
        // Picking an item selects its page at once, before any time passes.
        assertEquals(2, currentPage());
        // The dropdown hides only after time passes, so the clock is advanced 500 ms before its
        // visibility is checked.
        idleFor(500);
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void backClosesAnOpenDropdownFirstThenLeaves() {
        IndexActivity activity = startLoaded();
        activity.findViewById(R.id.linear_today_deploy).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the dropdown is open, onKeyDown consumes back by returning true and closes the
        // dropdown instead of leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idleFor(500);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_today_pop).getVisibility());
        assertFalse(activity.isFinishing());

        // A full down and up pair is dispatched for the second back, and this one finishes the
        // activity.
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPushedCategoryOpensItsPageAndAnUnknownOneTheFirst() {
        // The category id in EXTRA_PUSH_CID picks the pager page, so "2" must open page 2.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra(IndexActivity.EXTRA_PUSH_CID, "2");
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, push).setup();
        waitUntil(() -> currentPage() == 2);
        // isPushPending is cleared once the pushed page has been opened.
        assertFalse(IndexActivity.isPushPending);

        // A new intent delivered to the running activity also switches pages, here to page 3.
        controller.newIntent(new Intent(push).putExtra(IndexActivity.EXTRA_PUSH_CID, "3"));
        waitUntil(() -> currentPage() == 3);
        // An id with no matching page, 99, falls back to the first page, index 0.
        controller.newIntent(new Intent(push).putExtra(IndexActivity.EXTRA_PUSH_CID, "99"));
        waitUntil(() -> currentPage() == 0);
    }

    @Test
    public void theSearchBarOpensTheSearchScreenWithTheHotWord() {
        IndexActivity activity = startLoaded();
        waitUntil(() -> shownTexts(activity.findViewById(R.id.linear_title_search_rec)).contains("保温杯"));
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("保温杯", started.getStringExtra(SearchActivity.EXTRA_KEYWORD));
        // The floating ad view must still be visible after the search screen is started.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drag_float_view_index_ad).getVisibility());
    }

    /**
     * The screen size is fixed at 360x640dp, because the scroll distance used below depends on the
     * layout size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newArrivalsListNewestFirstAndAPullReloadsThemAndTheTitleBar() throws Exception {
        IndexActivity activity = startLoaded();
        Fragment arrivals = page(activity, IndexTodayNewsArrivalFragment.class, null);
        waitUntil(() -> names(arrivals).size() >= 4);
        // Newest first: the first four names are checked in list order.
        assertEquals(Arrays.asList("手工牛肉干", "加绒卫衣", "纯棉短袖T恤", "坚果礼盒"), names(arrivals).subList(0, 4));
        RecyclerView list = (RecyclerView) arrivals.getView().findViewById(R.id.swipe_target);
        View floatBtn = IndexTodayNewsFragment.getFloatBtn();
        // At the top of the list the float button is hidden.
        assertEquals(View.GONE, floatBtn.getVisibility());
        list.scrollBy(0, 600);
        // Scrolling down 600 pixels brings up the float button and its count label, whose second
        // text is checked next.
        waitUntil(() -> floatBtn.getVisibility() == View.VISIBLE);
        assertEquals("/7", shownTexts(IndexTodayNewsFragment.getFloatBtnNumLayout()).get(1));
        IndexTodayNewsFragment.getFloatBtnToTopLayout().performClick();
        // The to-top control scrolls the grid back to position 0, and the button hides again.
        waitUntil(() -> ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertEquals(View.GONE, floatBtn.getVisibility());

        // A pull on the arrivals page also reloads the title bar's hot word, so changing
        // top.hot_search to 围巾 must show there; finally restores 保温杯.
        server.data.getAsJsonObject("top").addProperty("hot_search", "围巾");
        try {
            pull(arrivals.getView().findViewById(R.id.swipeToLoadLayout));
            waitUntil(() -> shownTexts(activity.findViewById(R.id.linear_title_search_rec)).contains("围巾"));
        } finally {
            server.data.getAsJsonObject("top").addProperty("hot_search", "保温杯");
        }
    }

    @Test
    public void aCategoryPageListsItsGoodsAndTheOrderBarSortsThem() {
        IndexActivity activity = startLoaded();
        // Pager item 1 is the category page whose cid is "1".
        IndexTodayNewsFragment.viewPager.setCurrentItem(1);
        Fragment women = page(activity, IndexTodayCategoryFragment.class, "1");
        waitUntil(() -> names(women).size() == 3);
        assertEquals(Arrays.asList("纯棉短袖T恤", "加绒卫衣", "羊毛围巾"), names(women));

        View orderBar = women.getView().findViewById(R.id.order_view_today_category);
        ((android.view.ViewGroup) orderBar).getChildAt(2).performClick();
        // The third order-bar child moves 羊毛围巾 to second place, while the first name stays put.
        waitUntil(() -> names(women).get(1).equals("羊毛围巾"));
        assertEquals(Arrays.asList("纯棉短袖T恤", "羊毛围巾", "加绒卫衣"), names(women));
        ((android.view.ViewGroup) orderBar).getChildAt(1).performClick();
        // The second order-bar child brings back the order the page first showed.
        waitUntil(() -> names(women).get(1).equals("加绒卫衣"));
        assertEquals(Arrays.asList("纯棉短袖T恤", "加绒卫衣", "羊毛围巾"), names(women));
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonReloads() {
        // The server fails before the tab starts, so the first Today load is the one that fails.
        server.failing = true;
        IndexActivity activity = startOnTab(IndexActivity.TAB_TODAY);
        View error = ((IndexTodayNewsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_index_content)).getErrorReloadLayout();
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        server.failing = false;
        error.findViewById(R.id.btn_error_reload).performClick();
        // Recovery waits for the four category tabs and then expects the error layout to be
        // hidden.
        waitUntil(() -> shownTexts(activity.findViewById(R.id.custom_smart_text_tab)).size() == 4);
        assertEquals(View.GONE, error.getVisibility());
    }
}
