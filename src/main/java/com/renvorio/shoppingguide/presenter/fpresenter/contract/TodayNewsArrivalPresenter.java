package com.renvorio.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the Today tab's new arrivals.
 */
public interface TodayNewsArrivalPresenter {

    void updatePosition(int position);

    void initData();

    void refreshData();
}
