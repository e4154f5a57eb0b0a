package com.renvorio.shoppingguide.ui.fragment.base;

/**
 * A page that lives inside a tab page and can be told to refresh its data.
 */
public abstract class BaseChildFragment extends BaseFragment {

    public abstract void refresh();

    public void loadMore() {
    }
}
