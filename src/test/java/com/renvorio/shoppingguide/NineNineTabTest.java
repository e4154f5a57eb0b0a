/*
 * Robolectric tests of the 9.9 tab: its two tag pages, sorting, paging between tags, pull refresh
 * and recovery after a failed load. The helpers find the tab fragment in the index content frame,
 * then the child page whose category_tag argument matches and whose view exists, and then read
 * goods names from that page's list. The second test sets server.failing and edits server.data,
 * which other tests share, and it puts the edited name back in a finally block.
 */
package com.renvorio.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class NineNineTabTest extends AppTestBase {

    private static Fragment nineNine(IndexActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content);
    }

    /**
     * A page counts only once its view exists, because the list is read from that view; null means
     * no such page is ready yet.
     */
    private static Fragment findPage(IndexActivity activity, String tag) {
        for (Fragment page : nineNine(activity).getChildFragmentManager().getFragments()) {
            if (tag.equals(page.getArguments().getString("category_tag")) && page.getView() != null) {
                return page;
            }
        }
        return null;
    }

    private static Fragment page(IndexActivity activity, String tag) {
        // The lookup runs again after the wait, because waitUntil takes only a condition and
        // cannot hand back the page.
        waitUntil(() -> findPage(activity, tag) != null);
        return findPage(activity, tag);
    }

    private static List<String> names(Fragment page) {
        List<String> texts = shownTexts(page.getView().findViewById(R.id.swipe_target));
        // Texts starting with ¥ or 已抢 are removed, which leaves only the goods names in list
        // order.
        texts.removeIf(text -> text.startsWith("¥") || text.startsWith("已抢"));
        return texts;
    }

    @Test
    public void twoTabsEachListingTheGoodsOfItsTagInTheChosenOrder() {
        IndexActivity activity = startOnTab(IndexActivity.TAB_NINE_NINE);
        assertEquals(Arrays.asList("9块9包邮", "19块9包邮"),
                shownTexts(nineNine(activity).getView().findViewById(R.id.custom_smart_text_tab)));
        Fragment nine = page(activity, "9块9包邮");
        waitUntil(() -> names(nine).size() == 3);
        assertEquals(Arrays.asList("厨房抹布10片", "创意钥匙扣", "护手霜"), names(nine));

        ((ViewGroup) nine.getView().findViewById(R.id.order_view_nine_nine_list)).getChildAt(2).performClick();
        // Clicking the third child of the order bar must move 护手霜 from last to first; the other
        // two keep their relative order.
        waitUntil(() -> names(nine).get(0).equals("护手霜"));
        assertEquals(Arrays.asList("护手霜", "厨房抹布10片", "创意钥匙扣"), names(nine));

        ((android.support.v4.view.ViewPager) nineNine(activity).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        Fragment nineteen = page(activity, "19块9包邮");
        waitUntil(() -> names(nineteen).size() == 2);
        assertEquals(Arrays.asList("收纳盒三件套", "加厚棉袜5双"), names(nineteen));
    }

    @Test
    public void pullReloadsAndAFailedLoadShowsTheErrorLayoutWhoseButtonRecovers() throws Exception {
        IndexActivity activity = startOnTab(IndexActivity.TAB_NINE_NINE);
        Fragment nine = page(activity, "9块9包邮");
        waitUntil(() -> names(nine).size() == 3);
        // The error view is fetched once and kept, so every later visibility check reads that same
        // view.
        View error = nine.getView().findViewById(R.id.linear_error_reload);

        server.failing = true;
        pull(nine.getView().findViewById(R.id.swipeToLoadLayout));
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        server.failing = false;
        // Goods entry 9 is renamed so that a list loaded after recovery can be told apart from the
        // one shown before the failure; finally restores the name for the other tests.
        server.data.getAsJsonArray("goods").get(9).getAsJsonObject().addProperty("name", "甘油护手霜");
        try {
            error.findViewById(R.id.btn_error_reload).performClick();
            waitUntil(() -> names(nine).contains("甘油护手霜"));
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            server.data.getAsJsonArray("goods").get(9).getAsJsonObject().addProperty("name", "护手霜");
        }
    }
}
