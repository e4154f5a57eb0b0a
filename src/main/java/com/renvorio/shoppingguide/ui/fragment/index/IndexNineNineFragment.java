/*
 * Hosts a ViewPager with two NineNineListFragment pages, titled from the nine_nine_tab_name string
 * array, and a CustomTabLayout inflated into the tab frame and linked to that pager.
 * inflateRootView inflates the layout and stores its floating-button and counter views in static
 * fields, which other classes read through static getters. onCreateView binds the annotated
 * fields, and initViews relies on those fields to build the pages, adapter and tabs. Visibility
 * and lifecycle callbacks log start, end and state markers and keep the static isShowing flag.
 */
package com.renvorio.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.renvorio.shoppingguide.ui.fragment.NineNineListFragment;
import com.renvorio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renvorio.shoppingguide.ui.widget.tablayout.TabEntity;
import com.renvorio.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * 九块九Fragment容器
 */

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    // TAB切换布局
    private CustomTabLayout tabLayout;
    // TAB页标题
    private String[] tabNames;
    // 页面适配器
    private BaseChildFragmentAdapter pagerAdapter;
    // TAB
    private List<TabEntity> tabEntities = new ArrayList<>();

    // 容器页面
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    // 跳转
    private static LinearLayout toTopLayout;

    // 当前item position/总item size
    private static LinearLayout floatNumLayout;

    /**
     * These views are static and shared by every instance. inflateRootView assigns them, so they stay
     * null until the first inflateRootView, and each later call replaces them.
     */
    private static TextView currentNumText, totalNumText;

    private static RelativeLayout floatBtnLayout;

    /**
     * These static getters return the shared views. They give null before the first
     * inflateRootView and otherwise the views of the most recently inflated instance.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * Set true in onVisible. Set false in onInvisible only when pageStatStarted is true.
     */
    public static boolean isShowing = false;

    /**
     * Both the end log and the clearing of isShowing depend on the inherited pageStatStarted flag.
     * When that flag is false, isShowing keeps whatever onVisible set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (pageStatStarted) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            isShowing = false;
        }
    }

    /**
     * Left empty, because all page setup happens eagerly in initViews.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Only entries 0 and 1 of the title array become pages, so the array must hold at least two
     * titles or indexing throws ArrayIndexOutOfBoundsException. The same list of all titles feeds
     * both the adapter and the tab entities.
     */
    @Override
    protected void initViews() {
        // The tab layout is inflated with attachToRoot false and then added explicitly, so
        // custom_smart_text_tab can be found inside tab on the next line.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Tab页CHILD页面
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        // 适配器
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), behavior);
        List<String> titleList = Arrays.asList(tabNames);
        pagerAdapter.setData(titleList, childFragments);
        viewpager.setAdapter(pagerAdapter);
        // 每个标题对应一个TAB
        for (String title : titleList) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(title);
            tabEntities.add(tabEntity);
        }
        tabLayout.setViewPager(viewpager, tabEntities);
        // With two pages, a limit of 2 keeps both pages alive when switching tabs.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each inflation overwrites the static floating-button fields. After a second instance
        // inflates, the getters return its views rather than the first instance's.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    /**
     * Sets isShowing unconditionally and logs the start marker, as the counterpart of onInvisible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        isShowing = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.noop();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
    }
}
