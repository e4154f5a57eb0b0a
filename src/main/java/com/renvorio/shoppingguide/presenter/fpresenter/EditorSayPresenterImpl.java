/*
 * Shows the editor page from pageUrl("editor") in the tab's web view. init has to run before
 * loadPage so the page clients and the reload button are in place first. The WebViewClient stops
 * the swipe refresh indicator when a page finishes or fails, and on failure it also shows the
 * error layout. loadPage hides the error layout again. The WebChromeClient drives the progress
 * bar.
 */
package com.renvorio.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.renvorio.shoppingguide.ui.fragment.view.EditorSayView;

/**
 * The editor page in the tab's web view, with its progress bar, refresh and back history.
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    private final EditorSayView view;

    public EditorSayPresenterImpl(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The web view starts with JavaScript turned off, so it is turned on here for the page.
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // On an error the refresh indicator stops, and the error layout stays visible
                // until loadPage hides it.
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible below 100 and hides at 100; for example, 60 shows a bar at
                // 60.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button goes through loadPage rather than reload, so the error layout hides
                // and the editor address loads afresh.
                loadPage();
            }
        });
    }

    @Override
    public void loadPage() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getWebView().loadUrl(ApiClient.pageUrl("editor"));
    }

    @Override
    public void refresh() {
        // This reloads whatever page is shown now, which may be one the user reached from the
        // editor page. onPageFinished then stops the swipe indicator.
        view.getWebView().reload();
    }

    /**
     * The back key goes back in the page history while there is one; true when it did.
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        // Returning false lets the caller carry on with its own back-key handling.
        return false;
    }
}
