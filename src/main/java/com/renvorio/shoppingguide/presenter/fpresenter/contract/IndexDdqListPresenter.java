package com.renvorio.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a rush-buy round's goods.
 */
public interface IndexDdqListPresenter {

    void updatePosition(int position);

    void showLoading();

    void loadData(int loadType);
}
