/*
 * Tests the every-rush tab against the stub server's goods data. Rows that have started show the
 * price, sold count and buy label; rows not started yet show a countdown until their start, and
 * the test moves the looper clock to see one of them flip. Tapping a row opens the goods page with
 * the URL-encoded name. Destroying the activity has to leave no scheduled task on the main looper,
 * which proves the countdowns stop. A pull reloads the list with changed server data, and a failed
 * pull ends the refresh but keeps the rows. The renamed goods entry is set back in a finally block
 * because the server and its data are shared by every test in the class.
 */
package com.renvorio.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;
import com.renvorio.shoppingguide.ui.fragment.every.EveryRushFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class EveryRushTabTest extends AppTestBase {

    /**
     * The shown texts of the whole ready list, in layout order.
     */
    private static List<String> rows(IndexActivity activity) {
        return shownTexts(activity.findViewById(R.id.recycler_every_rush_ready));
    }

    /**
     * Returns the first visible row whose texts include the name, or null when none does, e.g.
     * because that row is not laid out.
     */
    private static View rowView(IndexActivity activity, String name) {
        View list = activity.findViewById(R.id.recycler_every_rush_ready);
        for (int i = 0; i < ((android.view.ViewGroup) list).getChildCount(); i++) {
            View row = ((android.view.ViewGroup) list).getChildAt(i);
            if (shownTexts(row).contains(name)) {
                return row;
            }
        }
        return null;
    }

    private static String rowOf(IndexActivity activity, String name) {
        View row = rowView(activity, name);
        // Joining the texts with "|" lets the checks match several adjacent texts at once; "" for
        // a missing row keeps the failure message from throwing.
        return row == null ? "" : String.join("|", shownTexts(row));
    }

    @Test
    public void rowsCountDownToTheirStartAndThenOfferTheGoods() {
        IndexActivity activity = startOnTab(IndexActivity.TAB_EVERY_RUSH);
        // The list is ready once the row named 不粘锅 is shown, so the checks below can rely on all
        // rows being present.
        waitUntil(() -> rows(activity).contains("不粘锅"));
        // The row's joined text is also used as the failure message, so a failed check shows what
        // the row really contains.
        assertTrue(rowOf(activity, "电动牙刷"), rowOf(activity, "电动牙刷").contains("99|已抢|5200|现在抢"));
        assertTrue(rowOf(activity, "洗衣凝珠"), rowOf(activity, "洗衣凝珠").contains("25.9|距开始还有|即将开始"));
        assertTrue(rowOf(activity, "不粘锅").contains("即将开始"));

        // The goods address is built from the server URL with the row's name percent-encoded as
        // UTF-8.
        rowView(activity, "洗衣凝珠").performClick();
        assertEquals(server.url() + "page/goods?name=%E6%B4%97%E8%A1%A3%E5%87%9D%E7%8F%A0",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Moves the clock 31 s in 20 ms steps; by then the 洗衣凝珠 row has reached its start while
        // the 不粘锅 row still shows its countdown.
        idleFor(31000);
        assertTrue(rowOf(activity, "洗衣凝珠"), rowOf(activity, "洗衣凝珠").contains("现在抢"));
        assertTrue(rowOf(activity, "不粘锅").contains("即将开始"));
    }

    @Test
    public void leavingTheScreenStopsTheCountdowns() {
        // The controller is kept here so the test can drive the activity through pause, stop and
        // destroy.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().showTab(IndexActivity.TAB_EVERY_RUSH);
        waitUntil(() -> rows(controller.get()).contains("不粘锅"));
        controller.pause().stop().destroy();
        idleFor(100);
        // A zero next task time means nothing is left on the main looper, so no countdown is still
        // ticking.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void pullReloadsAndAFailedReloadKeepsTheList() throws Exception {
        IndexActivity activity = startOnTab(IndexActivity.TAB_EVERY_RUSH);
        waitUntil(() -> rows(activity).contains("不粘锅"));
        // Renames entry 14 on the server, so a reload can be seen in the list.
        server.data.getAsJsonArray("goods").get(14).getAsJsonObject().addProperty("name", "陶瓷不粘锅");
        try {
            pull(EveryRushFragment.swipeToLoadLayout);
            waitUntil(() -> rows(activity).contains("陶瓷不粘锅"));
            assertFalse(EveryRushFragment.swipeToLoadLayout.isRefreshing());

            // Makes the server fail the next request; setUp turns this off again before the next
            // test.
            server.failing = true;
            pull(EveryRushFragment.swipeToLoadLayout);
            waitUntil(() -> !EveryRushFragment.swipeToLoadLayout.isRefreshing());
            // After the failed reload the rows from the earlier reload, including the new name,
            // are still shown.
            assertTrue(rows(activity).containsAll(Arrays.asList("电动牙刷", "洗衣凝珠", "陶瓷不粘锅")));
        } finally {
            // Restores the shared data even when an assertion fails, so later tests see the
            // original name.
            server.data.getAsJsonArray("goods").get(14).getAsJsonObject().addProperty("name", "不粘锅");
        }
    }
}
