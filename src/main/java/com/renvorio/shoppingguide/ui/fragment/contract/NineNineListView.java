/*
 * Accessors a nine-nine list presenter uses to reach the host activity, the grid list, order bar,
 * pull-to-load layout, loading and error-reload views, and the parent tab's float button and its
 * counter texts.
 */
package com.renvorio.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvorio.shoppingguide.ui.widget.BetterRecyclerView;
import com.renvorio.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A nine-nine goods list, as its presenter sees it; the Parent views are the nine-nine tab's float button and its parts.
 */
public interface NineNineListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    /**
     * Names which nine-nine tag's goods the list shows.
     */
    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getParentFloatBtn();

    LinearLayout getParentFloatNumLayout();

    TextView getParentFloatNumCurrent();

    TextView getParentFloatNumTotal();

    LinearLayout getParentToTopLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
