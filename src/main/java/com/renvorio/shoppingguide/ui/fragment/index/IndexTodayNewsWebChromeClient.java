/*
 * Chrome client for the fragment's effects web view; it holds the fragment reference, and its
 * progress and title callbacks add nothing beyond the default behaviour.
 */
package com.renvorio.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayNewsWebChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;

    IndexTodayNewsWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
