package com.renvorio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.model.RushBuyRoundBean;
import com.renvorio.shoppingguide.presenter.fpresenter.IndexDdqListPresenterImpl;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.IndexDdqListPresenter;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.fragment.view.IndexDdqListView;
import com.renvorio.shoppingguide.ui.widget.BetterRecyclerView;
import com.renvorio.shoppingguide.util.SpaceItemDecoration;
import com.renvorio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 页面：首页 -> 到点抢 列表
 */
public class IndexDdqListFragment extends
        BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        IndexDdqListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;  // 主要显示列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;  // 下拉刷新
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder; // 错误加载提示图标
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder; // 错误加载提示文字
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload; // 错误页面 重新加载
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload; // 错误页面
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading; // 加载中布局

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;// 无数据展示布局

    private IndexDdqListPresenter presenter;
    private LinearLayoutManager layoutManager; // 布局管理器 list
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean(); // 场次信息

    private int pageIndex = 0;

    /**
     * Fragment -> 创建 并 传值
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRoundBean) {
        Bundle args = new Bundle();
        // The key "rushBuyRound" must match the one read back in inflateRootView. The bean travels as a
        // Serializable.
        args.putSerializable("rushBuyRound", rushBuyRoundBean);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragment -> 页面统计结束
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is recorded only while pageStatStarted is set, so a pause without a matching
        // start records nothing.
        if (pageStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * Fragment -- > 加载数据
     * ①Fragment对用户可见
     * ②Fragment视图创建
     */
    @Override
    protected void lazyLoad() {
        LogUtil.print("isVisible-->" + isFragmentVisible);
        // Loading needs both the view to exist and the page to be visible. initViews calls this
        // right after setting isViewPrepared, so a page that is already visible loads at that point.
        if (isFragmentVisible
                && isViewPrepared) {
            // The position is set to 1 first. When the list already has an adapter, it is then
            // replaced by the value taken from the layout manager.
            presenter.updatePosition(1);
            // A null adapter means the list was never filled. Only then is the loading view shown
            // and data requested; otherwise nothing is reloaded.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no activity, neither the loading view nor the request happens, and the
                // adapter stays null for the next call.
                if (activity != null) {
                    presenter.showLoading();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * Fragment -> 创建 并绑定View
     */
    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // This replaces the default empty bean. The fragment must be built through newInstance; if
        // the key is missing, this is null and getRound_show in onVisible throws.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound"); // 获取 Activity -> 传值
    }

    /**
     * Fragment -> 初始化视图
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // isViewPrepared must be true before the call below, or lazyLoad does nothing. The
        // refresh listener is attached only after that first load request.
        isViewPrepared = true; // 视图已创建
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * Fragment -> 初始化 Presenter
     */
    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    /**
     * FragmentView -> 获取 Activity
     */
    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    /**
     * FragmentView -> 获取 主要显示列表
     */
    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    /**
     * FragmentView -> 获取 到点抢 场次信息
     */
    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    /**
     * FragmentView -> 获取 下拉刷新
     */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * FragmentView -> 获取 主要显示列表的布局管理器
     */
    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * This list has no footer, placeholder, tip, secondary text or no-data view. These getters
     * always return null.
     */
    @Override
    public LinearLayout getFooterLayout() {
        return null;
    }

    /**
     * FragmentView -> 获取 整体无数据展示
     */
    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getPlaceholderLayout() {
        return null;
    }

    @Override
    public TextView getTipTextView() {
        return null;
    }

    @Override
    public TextView getSecondaryTextView() {
        return null;
    }

    @Override
    public LinearLayout getNoDataLayout() {
        return null;
    }

    /**
     * pageListener -> 获取 错误页面
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /**
     * pageListener -> 获取 正在加载
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * pageListener -> 获取 错误页面的重新加载
     */
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * Fragment -> onCreateView 加载
     * 1、创建 Fragment 布局
     * 2、ButterKnife 绑定Bind view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super. Every @Bind field is null until this line runs.
        ButterKnife.bind(this, view); // 绑定 Bind view
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * ButterKnife 解绑
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, all bound view fields are null again.
        ButterKnife.unbind(this);// 解绑定
    }

    /**
     * Fragment -> 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, while the first load passes 70004.
        presenter.loadData(70001);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * banner -> 点击监听
     */
    @Override
    public void onItemClick(int position) {

    }

    /**
     * Fragment -> 页面统计开始
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name joins the class name and the round, for example
        // "IndexDdqListFragment_10:00" when getRound_show returns "10:00".
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + rushBuyRound.getRound_show());
    }

    @Override
    public void onResume() {
        super.onResume();
        // visibilityState is static, so it is shared by every instance. Whichever instance calls
        // onResume() or onPause() last sets the value seen by all.
        visibilityState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibilityState = 1;
    }

    public static int visibilityState = 0;
}
