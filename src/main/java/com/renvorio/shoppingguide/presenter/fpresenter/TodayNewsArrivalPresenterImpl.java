/*
 * Loads the Today tab's new arrivals into a grid adapter made by initData and tells the parent
 * view once they are set. A GoodsListHelper built on first use handles loading, errors, retry and
 * the float buttons. initData must run before refreshData succeeds, because the callback writes
 * into that adapter.
 */
package com.renvorio.shoppingguide.presenter.fpresenter;

import android.widget.Button;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.adapter.RecGoodsGridAdapter;
import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.api.ParamsBuilder;
import com.renvorio.shoppingguide.model.EveryRushGoodsBean;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.renvorio.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;

import java.util.List;

import rx.functions.Action1;

/**
 * The Today tab's new arrivals ("today/new", newest first).
 */
public class TodayNewsArrivalPresenterImpl implements TodayNewsArrivalPresenter {

    private final TodayNewsArrivalView view;
    private RecGoodsGridAdapter adapter;
    private GoodsListHelper helper;

    public TodayNewsArrivalPresenterImpl(TodayNewsArrivalView view) {
        this.view = view;
    }

    private GoodsListHelper helper() {
        if (helper == null) {
            // No loading layout is passed, and the reload button is looked up inside the error
            // layout by its id, so that layout must contain btn_error_reload.
            helper = new GoodsListHelper(view.getRecyclerNewsArrival(), view.getSwipeToLoadLayout(), null,
                    view.getLinearErrorReload(), (Button) view.getLinearErrorReload().findViewById(R.id.btn_error_reload),
                    null, new Runnable() {
                        @Override
                        public void run() {
                            // The retry task runs the same refreshData request again.
                            refreshData();
                        }
                    });
            helper.setFloatViews(view.getParentFloatBtn(), view.getParentFloatNumLayout(), view.getParentFloatNumCurrent(),
                    view.getParentFloatNumTotal(), view.getParentToTopLayout());
        }
        return helper;
    }

    @Override
    public void initData() {
        adapter = new RecGoodsGridAdapter(view.getHostActivity());
        view.getRecyclerNewsArrival().setAdapter(adapter);
    }

    @Override
    public void refreshData() {
        helper().load(ApiClient.create(ApiClient.BASE_URL).getHalfFare(ParamsBuilder.route(view.getHostActivity(), "today/new")),
                new Action1<List<EveryRushGoodsBean>>() {
                    @Override
                    public void call(List<EveryRushGoodsBean> goods) {
                        adapter.setData(goods);
                        // The parent is notified only on success, after the adapter holds the new
                        // goods.
                        view.notifyParent();
                    }
                });
    }

    @Override
    public void updatePosition(int position) {
        helper().updatePosition(position);
    }
}
