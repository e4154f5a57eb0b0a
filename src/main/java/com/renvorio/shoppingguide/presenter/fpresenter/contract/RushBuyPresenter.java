package com.renvorio.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the rush-buy rounds.
 */
public interface RushBuyPresenter {

    void loadRounds();

    void selectRound(int index, String title);
}
