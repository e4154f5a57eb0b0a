/*
 * Shows timed rush-buy rounds as pages of a view pager, with a custom tab strip above it.
 * initPresenter creates a RushBuyPresenterImpl. initViews gives the pager an empty adapter, asks
 * the presenter to load the rounds, and reports each selected page to it together with that page's
 * tab title. The static updateRushBuy fills the adapter and rebuilds the tabs, but only while a
 * view exists. The pager, tab container, adapter and tabs are static and shared by all instances,
 * and onDestroyView clears them.
 */
package com.renvorio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.adapter.DdqFragmentAdapter;
import com.renvorio.shoppingguide.model.RushBuyRoundBean;
import com.renvorio.shoppingguide.presenter.fpresenter.RushBuyPresenterImpl;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.fragment.view.RushBuyView;
import com.renvorio.shoppingguide.ui.widget.HackyViewPager;
import com.renvorio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renvorio.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements RushBuyView{

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;//标签背景布局

    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;//标题

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * The default is replaced in initViews before it is shown.
     */
    private String title = "Title";

    private RushBuyPresenter presenter;

    /**
     * Static, like adapter and tabContainer, so the static setTabItems and updateRushBuy can reach
     * them. The instance created last overwrites them, and onDestroyView clears them.
     */
    static HackyViewPager viewPager;
    static FrameLayout tabContainer;


    /**
     * Returns null before inflateRootView runs and after onDestroyView.
     */
    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    static DdqFragmentAdapter adapter;
    /**
     * Starts empty. onPageSelected indexes it by the pager position.
     */
    public static List<TabEntity> tabItems = new ArrayList<>();
    /**
     * Looked up again inside tabContainer on each setTabItems call.
     */
    static CustomTabLayout tabLayout;

    /**
     * Requires inflateRootView to have run, because the tab layout is looked up inside tabContainer on
     * every call. The new list replaces tabItems, which the page callback reads by index.
     */
    public static void setTabItems(List<TabEntity> items) {
        tabItems = items;
        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setViewPager(viewPager, items);
    }

    /**
     * The adapter's pages and the tabs are replaced together, so page i and tab i come from the
     * same update.
     */
    public static void updateRushBuy(List<RushBuyRoundBean> dataBeanList, List<TabEntity> tabEntityList) {
        // Updates that arrive before initViews creates the adapter, or after the view is
        // destroyed, are dropped, tabs included.
        if (adapter != null) {
            adapter.setData(dataBeanList);
            setTabItems(tabEntityList);
        }
    }

    /**
     * Returns false for the back key and true for any other key. Example: KEYCODE_BACK gives
     * false.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexDdqFragment newInstance(String strTag) {
        Bundle bundle = new Bundle();
        // The tag is stored under the key "tag".
        bundle.putString("tag", strTag);

        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews() {
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        List<RushBuyRoundBean> dataList = new ArrayList<>();
        // The pager gets an empty adapter first, so it has one before presenter.loadRounds runs;
        // data arrives later through updateRushBuy.
        adapter = new DdqFragmentAdapter(getChildFragmentManager(), dataList);
        viewPager.setAdapter(adapter);
        presenter.loadRounds();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is used directly on tabItems, so tabItems needs an entry for every
                // position the pager reports.
                presenter.selectRound(position, tabItems.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initPresenter() {
        // presenter is assigned only here. initViews calls it, so this must run first.
        presenter = new RushBuyPresenterImpl(this);
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base class field. The statics below are taken from this view.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 释放ButterKnife
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // With adapter null, any later updateRushBuy call is dropped instead of touching a
        // destroyed view.
        viewPager = null;
        tabContainer = null;
        tabLayout = null;
        adapter = null;
    }


    /**
     * These getters give the presenter the host activity and the views. The bound ones are null
     * after onDestroyView unbinds.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
