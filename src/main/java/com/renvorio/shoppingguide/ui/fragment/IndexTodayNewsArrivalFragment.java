/*
 * Shows a goods list as a two-column grid with pull-to-refresh, acting as the view side of a
 * TodayNewsArrivalPresenter that fetches data and fills the list. initPresenter creates the
 * presenter, onCreateView binds the views through ButterKnife, and initViews configures the grid
 * and calls lazyLoad. lazyLoad loads data only when the page is both visible and has its views.
 * The floating button, counters, cut line and to-top views it hands to the presenter come from
 * static getters on IndexTodayNewsFragment, so they belong to that parent. onVisible and
 * onInvisible send page start and end events to StatAgent.
 */
package com.renvorio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.presenter.fpresenter.TodayNewsArrivalPresenterImpl;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.TodayNewsArrivalPresenter;
import com.renvorio.shoppingguide.ui.fragment.contract.TodayNewsArrivalView;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.renvorio.shoppingguide.util.SpaceItemDecoration;
import com.renvorio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/*
* 今日上新
* */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, TodayNewsArrivalView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 错误提醒布局
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    // 定时器是否开始
    private boolean isOtherBuyTimerStart = false;
    /**
     * Set true when the page becomes visible or loads, and false when it becomes invisible; within
     * this class it is only read in log output.
     */
    private boolean isShowTop = false;

    private GridLayoutManager layoutManager;// 布局管理器
    private TodayNewsArrivalPresenter presenter;
    private boolean hasRequestedData = false;

    /**
     * Puts mainTag into the arguments bundle under the key "tag" before returning the new
     * fragment.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String mainTag, BaseFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString("tag", mainTag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateRootView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // 初始化当前Fragment的 根View
        rootView = layoutInflater.inflate(R.layout.fragment_today_news_arrival, viewGroup, false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("page_status--->onVisible\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
        isShowTop = true;
        // The page name is the class's simple name with "_cid=shangxin" appended; onInvisible
        // later closes it with StatAgent.onPageEnd.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    /**
     * 页面可见且View已创建时加载数据
     */
    @Override
    protected void lazyLoad() {
        // Any call made before the page is visible, or before initViews has set isViewPrepared,
        // does nothing.
        if (isFragmentVisible && isViewPrepared) {
            // Position 1 is reported first; on a return visit it is then replaced by the last
            // visible grid position.
            presenter.updatePosition(1);
            isOtherBuyTimerStart = true;
            hasRequestedData = true;

            isShowTop = true;

            // With no adapter the list has never been filled, so the presenter initialises and
            // fetches. With an adapter, the existing items stay and only the position is reported;
            // for example, a last visible item at index 13 is passed as 13.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initData();
                presenter.refreshData();
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("page_status--->onInvisible\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        // The end event is skipped unless the inherited pageStatStarted flag is set.
        if (pageStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        // 初始化NewsArrival的布局管理器
        layoutManager = new GridLayoutManager(this.getContext(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));

        // The flag must be set before lazyLoad runs; otherwise lazyLoad returns without loading,
        // even if the page is already visible.
        isViewPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {// 下拉刷新
        // Pull-to-refresh first asks the parent IndexTodayNewsFragment to refresh through its
        // static method, then has this page's presenter reload its own list.
        IndexTodayNewsFragment.refreshData();
        presenter.refreshData();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerNewsArrival() {
        return recyclerNewsArrival;
    }

    @Override
    public void initPresenter() { //绑定presenter

        // lazyLoad dereferences presenter, so this must have run before the first lazyLoad call
        // that passes its visibility check.
        presenter = new TodayNewsArrivalPresenterImpl(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getParentFloatBtn() {
        // These views are fetched from the parent's static getters on every call, so the presenter
        // drives the parent's shared controls rather than views of this layout.
        return IndexTodayNewsFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getParentFloatNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getParentFloatNumCurrent() {
        return IndexTodayNewsFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getParentFloatNumTotal() {
        return IndexTodayNewsFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getParentToTopLayout() {
        return IndexTodayNewsFragment.getFloatBtnToTopLayout();
    }

    @Override
    public View getParentCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public void notifyParent() {
        // Forwards the notification to the parent's static handlePush.
        IndexTodayNewsFragment.handlePush();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @Bind fields from the view returned by the base class; none of them
        // hold views until this line has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every view field is null, so getters such as getRecyclerNewsArrival
        // return null until a new view is created and bound.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("page_status--->onResume\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("page_status--->onPause\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStart);
    }
}
