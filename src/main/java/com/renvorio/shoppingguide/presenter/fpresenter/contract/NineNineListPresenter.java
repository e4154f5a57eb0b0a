package com.renvorio.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a nine-nine tag's goods.
 */
public interface NineNineListPresenter {

    void updatePosition(int position);

    void initData();

    void loadData(int loadType);
}
