/*
 * Presenter contract for one Today category list: position updates, loading display, first-load
 * preparation and typed loads.
 */
package com.renvorio.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a Today category's goods.
 */
public interface TodayCategoryPresenter {

    void updatePosition(int position);

    void showLoading();

    void prepareFirstLoad();

    void loadData(int loadType);
}
