package com.renvorio.shoppingguide.presenter.fpresenter.iface;

import com.renvorio.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The coupon search: words, history and search.
 */
public interface IDtkSearchPresenter {

    void loadData();

    void initEvents();

    void refresh();

    void searchKeyword(Goods_Search_Hot_New keyword);
}
