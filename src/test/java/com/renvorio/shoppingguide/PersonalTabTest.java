/*
 * Robolectric tests of the personal tab: the version and cache size, clearing the cache, where
 * each entry row leads, the share text and the update check. Links are compared against
 * server.url() plus a page path. The update reply comes from server.data's newest_version, which
 * the last test changes and then restores.
 */
package com.renvorio.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class PersonalTabTest extends AppTestBase {

    private static String text(IndexActivity activity, int id) {
        // A view with this id that is not a TextView makes the cast throw ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionAndCacheSizeAndClearsTheCache() throws Exception {
        // A 3072-byte file is written in a subfolder of the cache dir before the activity starts,
        // so the shown size must count nested files: 3072 / 1024 gives 3.00KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pics/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        IndexActivity activity = startOnTab(IndexActivity.TAB_PERSONAL);
        assertEquals("1.0.0", text(activity, R.id.tv_personal_version_name));
        assertEquals("3.00KB", text(activity, R.id.tv_personal_cache_size));
        // The update reminder appears only after loading, so the test waits for it rather than
        // asserting it at once.
        waitUntil(() -> activity.findViewById(R.id.tv_personal_version_name_remind).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        // After clearing, the label reads 0.00KB and the file itself is gone from disk.
        assertEquals("0.00KB", text(activity, R.id.tv_personal_cache_size));
        assertFalse(cached.exists());
    }

    @Test
    public void eachEntryOpensItsOwnPageAndShareSendsText() {
        IndexActivity activity = startOnTab(IndexActivity.TAB_PERSONAL);
        // entries and pages are parallel arrays: the row at index i must open server.url() +
        // "page/" + pages[i].
        int[] entries = {R.id.linear_to_myorder, R.id.linear_to_mycar, R.id.linear_to_logistics, R.id.linear_to_after_sale,
                R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us};
        String[] pages = {"trade/order", "trade/cart", "trade/logistics", "trade/after_sale",
                "footprint", "suggestion", "service", "about_us"};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each loop pass sees only the
            // intent started by its own click.
            assertEquals(server.url() + "page/" + pages[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        activity.findViewById(R.id.linear_personal_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("我在用导购领券购物，下载：" + server.url() + "page/download", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateReportsANewerVersionOrThatTheAppIsUpToDate() {
        IndexActivity activity = startOnTab(IndexActivity.TAB_PERSONAL);
        activity.findViewById(R.id.linear_personal_update).performClick();
        // The toast comes only after the update reply arrives, so the test waits until one exists.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("发现新版本 1.1.0：" + server.url() + "page/download", ShadowToast.getTextOfLatestToast());

        // When newest_version equals the installed 1.0.0, the check must report the app as up to
        // date; shownToastCount reaching 2 shows that a second toast was raised.
        server.data.addProperty("newest_version", "1.0.0");
        try {
            activity.findViewById(R.id.linear_personal_update).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        } finally {
            server.data.addProperty("newest_version", "1.1.0");
        }
    }
}
