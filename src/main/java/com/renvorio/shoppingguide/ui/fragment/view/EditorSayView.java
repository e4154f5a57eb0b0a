/*
 * Declares the editor-say tab's views for its presenter: a progress bar, the web view showing the
 * page, the pull-to-refresh layout around it, and the error layout with its reload button.
 */
package com.renvorio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * The editor-say tab, as its presenter sees it.
 */
public interface EditorSayView {

    Activity getHostActivity();

    ProgressBar getProgressBar();

    AdvancedWebView getWebView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
