/*
 * Loads one Today category's goods by the view's category id, in the order picked on the order
 * view, into a grid adapter created by prepareFirstLoad. A GoodsListHelper built on first use
 * handles loading, errors, retry and the float buttons. prepareFirstLoad must run before a load
 * succeeds, because the success callback writes into that adapter.
 */
package com.renvorio.shoppingguide.presenter.fpresenter;

import com.renvorio.shoppingguide.adapter.RecGoodsGridAdapter;
import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.api.ParamsBuilder;
import com.renvorio.shoppingguide.model.EveryRushGoodsBean;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.renvorio.shoppingguide.ui.fragment.view.TodayCategoryView;

import java.util.List;

import rx.functions.Action1;

/**
 * A Today category's goods ("today/category" by cid, in the sort bar's order).
 */
public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {

    private final TodayCategoryView view;
    private GoodsListHelper helper;
    private RecGoodsGridAdapter adapter;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
    }

    private GoodsListHelper helper() {
        if (helper == null) {
            // The helper is built once, with the order view and a retry task that calls loadData
            // again; later calls reuse it.
            helper = new GoodsListHelper(view.getRecyclerGoodsList(), view.getSwipeLayout(), view.getLoadingLayout(),
                    view.getErrorLayout(), view.getReloadButton(), view.getOrderView(), new Runnable() {
                @Override
                public void run() {
                    loadData(70002);
                }
            });
            // The float views are attached only at creation, so they are bound once per presenter.
            helper.setFloatViews(view.getParentFloatBtn(), view.getParentFloatNumLayout(), view.getParentFloatNumCurrent(),
                    view.getParentFloatNumTotal(), view.getParentToTopLayout());
        }
        return helper;
    }

    @Override
    public void showLoading() {
        helper().showLoading();
    }

    @Override
    public void prepareFirstLoad() {
        adapter = new RecGoodsGridAdapter(view.getCurrentActivity());
        view.getRecyclerGoodsList().setAdapter(adapter);
    }

    @Override
    public void loadData(int loadType) {
        // Category id and order are read on each call, so a load after a sort change asks for the
        // new order.
        helper().load(ApiClient.create(ApiClient.BASE_URL).getHalfFare(ParamsBuilder.route(view.getCurrentActivity(),
                "today/category", "cid", view.getCategoryId(), "order", view.getOrderView().getOrder())),
                new Action1<List<EveryRushGoodsBean>>() {
                    @Override
                    public void call(List<EveryRushGoodsBean> goods) {
                        adapter.setData(goods);
                    }
                });
    }

    @Override
    public void updatePosition(int position) {
        helper().updatePosition(position);
    }
}
