/*
 * Loads the goods of the view's current rush-buy round through a GoodsListHelper and, on each
 * successful load, puts them in a new adapter whose item clicks open that goods' page. The helper
 * is built on first use from the view's list, swipe, loading, error and reload widgets, with no
 * order view, and its retry task calls loadData again.
 */
package com.renvorio.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.renvorio.shoppingguide.adapter.RecEveryRushingListAdapter;
import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.api.ParamsBuilder;
import com.renvorio.shoppingguide.model.EveryRushGoodsBean;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.IndexDdqListPresenter;
import com.renvorio.shoppingguide.ui.fragment.view.IndexDdqListView;

import java.util.List;

import rx.functions.Action1;

/**
 * A rush-buy round's goods ("ddq/goods" by round); a round without goods shows the empty layout.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    /**
     * Created lazily in helper(), so the view's widgets are read only when the first call needs
     * them.
     */
    private GoodsListHelper helper;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    private GoodsListHelper helper() {
        if (helper == null) {
            helper = new GoodsListHelper(view.getRecyclerGoodsList(), view.getSwipeLayout(), view.getLoadingLayout(),
                    view.getErrorLayout(), view.getReloadButton(), null, new Runnable() {
                @Override
                public void run() {
                    loadData(70004);
                }
            });
        }
        return helper;
    }

    @Override
    public void updatePosition(int position) {
        helper().updatePosition(position);
    }

    @Override
    public void showLoading() {
        helper().showLoading();
    }

    @Override
    public void loadData(int loadType) {
        // The request goes to "ddq/goods" with the round's round_show as the "round" parameter,
        // read from the view at call time.
        helper().load(ApiClient.create(ApiClient.BASE_URL).getHalfFare(ParamsBuilder.route(view.getCurrentActivity(),
                "ddq/goods", "round", view.getRushBuyRound().getRound_show())),
                new Action1<List<EveryRushGoodsBean>>() {
                    @Override
                    public void call(final List<EveryRushGoodsBean> goods) {
                        // A new adapter is set on every load; the click listener closes over this
                        // same goods list, so position indexes exactly the list the adapter shows.
                        RecEveryRushingListAdapter adapter = new RecEveryRushingListAdapter(view.getCurrentActivity(), goods);
                        adapter.setListener(new RecEveryRushingListAdapter.RushingItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                ApiClient.openGoodsPage(view.getCurrentActivity(), goods.get(position));
                            }
                        });
                        view.getRecyclerGoodsList().setAdapter(adapter);
                        view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
