/*
 * Declares what the rush-buy tab hands its presenter: the host activity, the loading and error
 * layouts with the reload button, and the container and background of its tabs.
 */
package com.renvorio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The rush-buy tab, as its presenter sees it.
 */
public interface RushBuyView {

    Activity getHostActivity();

    LinearLayout getLoadingLayout();

    FrameLayout getTabContainer();

    RelativeLayout getTabBackground();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
