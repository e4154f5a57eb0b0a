/*
 * Tests the editor-say tab on IndexActivity against the stub server. The first test checks that
 * the tab loads the server's editor page, shows and hides the progress bar as the chrome client
 * reports progress, reloads on a pull and ends the refresh when the page finishes, and uses the
 * web view's history for the back key. The second test reports a load error through the web view
 * client and checks that the error layout appears and that its button hides it again and reloads
 * the editor page. The web view's clients are called directly through the Robolectric shadow,
 * because the shadow web view never loads anything on its own.
 */
package com.renvorio.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;
import com.renvorio.shoppingguide.ui.fragment.index.IndexEditorSayFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class EditorSayTabTest extends AppTestBase {

    /**
     * The tab's fragment is looked up in the activity's content frame, so the finds below search
     * only that tab's views.
     */
    private static View tab(IndexActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_index_content).getView();
    }

    @Test
    public void showsTheEditorPageWithProgressRefreshAndBackHistory() throws Exception {
        IndexActivity activity = startOnTab(IndexActivity.TAB_EDITOR_SAY);
        // In this layout the web view has the swipe_target id, which marks the content that the
        // swipe layout wraps.
        WebView webView = (WebView) tab(activity).findViewById(R.id.swipe_target);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(server.url() + "page/editor", shadow.getLastLoadedUrl());

        ProgressBar progress = (ProgressBar) tab(activity).findViewById(R.id.progress_webview_editor_say);
        // The chrome client is called directly with the progress values a real page load would
        // report.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Progress 100 counts as done and hides the bar.
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab(activity).findViewById(R.id.swipeToLoadLayout);
        // A pull has to call reload on the web view exactly once.
        pull(swipe);
        assertEquals(1, shadow.getReloadInvocations());
        // The refresh indicator stays on until the page-finished callback arrives.
        shadow.getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertFalse(swipe.isRefreshing());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history in the web view, the activity consumes the back key and goes back one page.
        shadow.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);
        // Without history, the fragment's handler gives up the key so that the activity can handle
        // back itself; the go-back count stays at 1.
        assertFalse(IndexEditorSayFragment.handleBackKey(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonLoadsThePageAgain() {
        IndexActivity activity = startOnTab(IndexActivity.TAB_EDITOR_SAY);
        WebView webView = (WebView) tab(activity).findViewById(R.id.swipe_target);
        View error = tab(activity).findViewById(R.id.linear_error_reload);
        // Error code -2 is reported directly through the client, as a failed load would report it.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", webView.getUrl());
        assertEquals(View.VISIBLE, error.getVisibility());

        // Loading another address first means the later check can only pass if the button loaded
        // the editor page again.
        webView.loadUrl("about:blank");
        error.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(server.url() + "page/editor", shadowOf(webView).getLastLoadedUrl());
    }
}
