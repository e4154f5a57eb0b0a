package com.renvorio.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The Today tab's new arrivals, as their presenter sees them; the Parent views are the Today tab's float button, its parts and cut line.
 */
public interface TodayNewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerNewsArrival();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getParentFloatBtn();

    LinearLayout getParentFloatNumLayout();

    TextView getParentFloatNumCurrent();

    TextView getParentFloatNumTotal();

    LinearLayout getParentToTopLayout();

    View getParentCutLine();

    LinearLayout getLinearErrorReload();

    void notifyParent();

    GridLayoutManager getLayoutManager();
}
