/*
 * Presenter contract for the personal tab: integer codes pick trade or other pages, plus cache,
 * share and update actions.
 */
package com.renvorio.shoppingguide.presenter.fpresenter.ipresenter;

/**
 * The personal tab's work.
 */
public interface PersonalPresenter {

    void loadData();

    void openTradePage(int code);

    void openPage(int code);

    void clearCache();

    void share();

    void checkUpdate();
}
