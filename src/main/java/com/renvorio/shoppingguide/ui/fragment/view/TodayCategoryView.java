package com.renvorio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvorio.shoppingguide.ui.widget.BetterRecyclerView;
import com.renvorio.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A Today category's goods list, as its presenter sees it; the Parent views are the Today tab's float button, its parts and cut line.
 */
public interface TodayCategoryView {

    Activity getCurrentActivity();

    BetterRecyclerView getRecyclerGoodsList();

    String getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getParentFloatBtn();

    LinearLayout getParentFloatNumLayout();

    TextView getParentFloatNumCurrent();

    TextView getParentFloatNumTotal();

    LinearLayout getParentToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getReloadButton();

    View getParentCutLine();
}
