package com.renvorio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every page: the subclass inflates rootView in inflateRootView, binds its views, and
 * initViews runs once they are bound. The page counts as visible while it is resumed, not hidden,
 * meant for the user by its pager, and its parent page is visible; onVisible and onInvisible
 * report each change, and onVisible asks the page to lazyLoad.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Pager adapter behaviour for child pages: they learn that they are shown through
     * setUserVisibleHint, the only behaviour support pagers have.
     */
    public static final int behavior = 0;

    /**
     * The host activity of the page attached or resumed last.
     */
    protected static Activity activity;

    protected View rootView;
    protected boolean isFragmentVisible = false;
    protected boolean isViewPrepared = false;
    /**
     * True from onVisible to the next onInvisible: the page's statistics are running.
     */
    protected boolean pageStatStarted = false;

    protected abstract void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    public void initPresenter() {
    }

    /**
     * Loads the page's data once it is visible and its views are prepared.
     */
    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepared = false;
    }

    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && getUserVisibleHint() && !isHidden()
                && (!(parent instanceof BaseFragment) || ((BaseFragment) parent).isFragmentVisible);
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
        pageStatStarted = visible;
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).updateVisibility();
                }
            }
        }
    }
}
