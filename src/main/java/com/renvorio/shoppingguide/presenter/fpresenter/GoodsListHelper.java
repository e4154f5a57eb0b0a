package com.renvorio.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvorio.shoppingguide.model.EveryRushGoodsBean;
import com.renvorio.shoppingguide.model.response.ResponseHalfFare;
import com.renvorio.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

import static com.renvorio.shoppingguide.api.ApiClient.request;

/**
 * What the goods list presenters share: the loading and error layouts, the refresh indicator, the
 * reload button, and the float button that counts the list's position while it scrolls and takes
 * it back to the top when it rests.
 */
class GoodsListHelper {

    private final RecyclerView recyclerView;
    private final SwipeToLoadLayout swipeLayout;
    private final View loadingLayout;
    private final View errorLayout;
    private RelativeLayout floatBtn;
    private LinearLayout floatNumLayout;
    private TextView floatNumCurrent;
    private TextView floatNumTotal;
    private LinearLayout floatToTopLayout;

    /**
     * The reload button, and the sort bar where the list has one (else null), show the loading
     * layout and run reload.
     */
    GoodsListHelper(RecyclerView recyclerView, SwipeToLoadLayout swipeLayout, View loadingLayout,
                    View errorLayout, Button reloadButton, GoodsListOrderByView orderView, final Runnable reload) {
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                reload.run();
            }
        });
        if (orderView != null) {
            orderView.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
                @Override
                public void onOrderChange(String order) {
                    showLoading();
                    reload.run();
                }
            });
        }
    }

    void setFloatViews(RelativeLayout floatBtn, LinearLayout floatNumLayout, TextView floatNumCurrent,
                       TextView floatNumTotal, LinearLayout floatToTopLayout) {
        this.floatBtn = floatBtn;
        this.floatNumLayout = floatNumLayout;
        this.floatNumCurrent = floatNumCurrent;
        this.floatNumTotal = floatNumTotal;
        this.floatToTopLayout = floatToTopLayout;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean resting = newState == RecyclerView.SCROLL_STATE_IDLE;
                GoodsListHelper.this.floatNumLayout.setVisibility(resting ? View.GONE : View.VISIBLE);
                GoodsListHelper.this.floatToTopLayout.setVisibility(resting ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1);
            }
        });
    }

    void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Runs the request; a status-0 answer's goods go to onGoods. Any answer or failure stops the
     * refresh indicator and the loading layout; a failure or another status shows the error
     * layout.
     */
    void load(Observable<ResponseHalfFare> goodsRequest, final Action1<List<EveryRushGoodsBean>> onGoods) {
        request(goodsRequest, new Action1<ResponseHalfFare>() {
            @Override
            public void call(ResponseHalfFare response) {
                finish(response.getStatus() != 0);
                if (response.getStatus() == 0) {
                    onGoods.call(response.getData());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                finish(true);
            }
        });
    }

    private void finish(boolean failed) {
        swipeLayout.setRefreshing(false);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        errorLayout.setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    /**
     * For the page being shown: takes the float button's to-top layout, which scrolls this list
     * back up, and shows the position.
     */
    void updatePosition(int position) {
        if (floatBtn == null) {
            return;
        }
        floatToTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                showPosition(1);
            }
        });
        showPosition(position);
    }

    /**
     * Shows "position / total" on the float button, which appears once the list has left its top.
     */
    private void showPosition(int position) {
        int total = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        floatNumCurrent.setText(String.valueOf(position));
        floatNumTotal.setText("/" + total);
        floatBtn.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
    }
}
