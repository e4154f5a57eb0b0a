/*
 * Inflates the every-rush layout, exposes its pull-to-refresh layout and cut line through static
 * fields, then registers itself as refresh listener and adds an EveryRushListReadyFragment tagged
 * "ready" into swipe_target. A pull calls the list's static refreshData.
 */
package com.renvorio.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 每日疯抢: the tab that holds the every-rush list under its pull-to-refresh layout and the cut
 * line whose place the list reads.
 */
public class EveryRushFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Static, so the list's static methods reach the instance inflated last.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Read by the list's scroll listener to locate the cut line on screen.
     */
    public static View cutLineView;

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rush, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        cutLineView = rootView.findViewById(R.id.view_every_rush_cut_line);
    }

    @Override
    protected void initViews() {
        swipeToLoadLayout.setOnRefreshListener(this);
        // The check avoids adding a second list when a child already fills swipe_target, for
        // example after a restore.
        if (getChildFragmentManager().findFragmentById(R.id.swipe_target) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.swipe_target, EveryRushListReadyFragment.newInstance("ready"))
                    .commit();
        }
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Empty: this tab loads nothing itself; the list loads in its own initViews.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onRefresh() {
        EveryRushListReadyFragment.refreshData();
    }
}
