/*
 * Presenter contract for the all-network search page: loadData fills the page, and two calls
 * search a chosen or a clipboard word.
 */
package com.renvorio.shoppingguide.presenter.fpresenter.iface;

import com.renvorio.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The all-network search.
 */
public interface IAllSearchPresenter {

    void loadData();

    void searchKeyword(Goods_Search_Hot_New keyword);

    void searchClipboardKeyword(Goods_Search_Hot_New keyword);
}
