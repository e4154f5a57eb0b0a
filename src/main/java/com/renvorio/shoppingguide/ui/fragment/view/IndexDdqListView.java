/*
 * Declares what a rush-buy round's goods list hands its presenter: the recycler with its linear
 * layout manager, the round being shown, the swipe layout and footer, and one layout for each
 * state the list can be in (placeholder, no data, error, loading) plus their tip texts and reload
 * button.
 */
package com.renvorio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvorio.shoppingguide.model.RushBuyRoundBean;
import com.renvorio.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A rush-buy round's goods list, as its presenter sees it.
 */
public interface IndexDdqListView {

    Activity getCurrentActivity();

    BetterRecyclerView getRecyclerGoodsList();

    /**
     * Gives the round whose goods this list shows, so the presenter knows which round to load.
     */
    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    LinearLayout getFooterLayout();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getPlaceholderLayout();

    TextView getTipTextView();

    TextView getSecondaryTextView();

    LinearLayout getNoDataLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
