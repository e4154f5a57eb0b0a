/*
 * Loads the goods of the view's nine-nine tag in the sort order picked on the order view, and
 * fills one grid adapter that initData builds. Loading, errors, retry and the float buttons go
 * through a GoodsListHelper built on first use. initData has to run before any load succeeds,
 * because the success callback writes into that adapter.
 */
package com.renvorio.shoppingguide.presenter.fpresenter;

import com.renvorio.shoppingguide.adapter.RecGoodsGridAdapter;
import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.api.ParamsBuilder;
import com.renvorio.shoppingguide.model.EveryRushGoodsBean;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.renvorio.shoppingguide.ui.fragment.contract.NineNineListView;

import java.util.List;

import rx.functions.Action1;

/**
 * A nine-nine tag's goods ("nine/goods" by tag, in the sort bar's order).
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {

    private final NineNineListView view;
    private GoodsListHelper helper;
    private RecGoodsGridAdapter adapter;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    private GoodsListHelper helper() {
        if (helper == null) {
            helper = new GoodsListHelper(view.getRecyclerGoodsList(), view.getSwipeToLoadLayout(), view.getLinearLoading(),
                    view.getLinearErrorReload(), view.getBtnErrorReload(), view.getOrderView(), new Runnable() {
                @Override
                public void run() {
                    loadData(70002);
                }
            });
            // The float views are attached only once, when the helper is first made.
            helper.setFloatViews(view.getParentFloatBtn(), view.getParentFloatNumLayout(), view.getParentFloatNumCurrent(),
                    view.getParentFloatNumTotal(), view.getParentToTopLayout());
        }
        return helper;
    }

    @Override
    public void initData() {
        adapter = new RecGoodsGridAdapter(view.getHostActivity());
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Only the loading state is shown here; data arrives when loadData is called.
        helper().showLoading();
    }

    @Override
    public void loadData(int loadType) {
        // Tag and order are read on each call, so a reload after the sort bar changes asks for the
        // new order.
        helper().load(ApiClient.create(ApiClient.BASE_URL).getHalfFare(ParamsBuilder.route(view.getHostActivity(),
                "nine/goods", "tag", view.getCategoryTag(), "order", view.getOrderView().getOrder())),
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
