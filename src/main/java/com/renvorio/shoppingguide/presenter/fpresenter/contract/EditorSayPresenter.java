/*
 * Presenter contract for the editor page: setup, page loading, refresh, and a key hook returning a
 * boolean.
 */
package com.renvorio.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * Shows the editor page.
 */
public interface EditorSayPresenter {

    void init();

    void loadPage();

    void refresh();

    boolean handleKeyDown(int keyCode, KeyEvent event);
}
