package com.renvorio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.renvorio.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.renvorio.shoppingguide.ui.fragment.view.TodayCategoryView;
import com.renvorio.shoppingguide.ui.widget.BetterRecyclerView;
import com.renvorio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.renvorio.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页 -- >今日上新 分类
 */
public class IndexTodayCategoryFragment extends
        BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        TodayCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView; // 商品列表排序 控件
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

    private TodayCategoryPresenter presenter;
    private GridLayoutManager layoutManager; // 布局管理器 grid

    private String categoryId = ""; // 分类 id


    /**
     * Fragment -> 创建 并 传值
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String categoryId) {
        Bundle args = new Bundle();
        args.putString("cid", categoryId);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Fragment -> 页面统计结束
     */
    @Override
    protected void onInvisible() {
        // The page end is recorded only while pageStatStarted is set.
        super.onInvisible();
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
        // Loading needs both the view to exist and the page to be visible. initViews calls this
        // right after setting isViewPrepared.
        if (isFragmentVisible
                && isViewPrepared) {
            // The position is set to 1 first. When the list already has an adapter, it is replaced
            // by the layout manager's value.
            presenter.updatePosition(1);

            // A null adapter means the list was never filled. Only then do the loading view,
            // prepareFirstLoad and the request run, in that order.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.showLoading();
                presenter.prepareFirstLoad();
                presenter.loadData(70002);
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
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        // A null or empty "cid" argument keeps categoryId at "".
        String cid = getArguments().getString("cid");//获取 Activity -> 传值
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;
        }
        Log.e("tabName------------>>>", "cid" + categoryId);
    }

    /**
     * Fragment -> 初始化视图
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // The grid has two columns.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        // Here the refresh listener is set before isViewPrepared and the first load.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        isViewPrepared = true; // 视图已创建
        lazyLoad();

    }

    /**
     * Fragment -> 初始化 Presenter
     */
    @Override
    public void initPresenter() {
        presenter = new TodayCategoryPresenterImpl(this);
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
     * FragmentView -> 获取 分类id
     */
    @Override
    public String getCategoryId() {
        return categoryId;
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
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }


    /**
     * FragmentView -> 获取 资讯列表 悬浮按钮
     */
    @Override
    public RelativeLayout getParentFloatBtn() {
        return IndexTodayNewsFragment.getFloatBtn();
    }

    /**
     * FragmentView -> 获取 资讯列表 悬浮按钮 数字布局
     */
    @Override
    public LinearLayout getParentFloatNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    /**
     * FragmentView -> 获取 资讯列表 悬浮按钮 当前数字
     */
    @Override
    public TextView getParentFloatNumCurrent() {
        return IndexTodayNewsFragment.getFloatNumCurrent();
    }

    /**
     * FragmentView -> 获取 资讯列表 悬浮按钮 总数
     */
    @Override
    public TextView getParentFloatNumTotal() {
        return IndexTodayNewsFragment.getFloatNumTotal();
    }

    /**
     * FragmentView -> 获取 资讯列表 悬浮按钮 置顶布局
     */
    @Override
    public LinearLayout getParentToTopLayout() {
        return IndexTodayNewsFragment.getFloatBtnToTopLayout();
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
     * pageListener -> 获取 商品列表排序 控件
     */
    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    /**
     * pageListener -> 获取 错误页面的重新加载
     */
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }


    /**
     * FragmentView -> 获取 资讯列表 视图
     */
    @Override
    public View getParentCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    /**
     * Fragment -> onCreateView 加载
     * 1、创建 Fragment 布局
     * 2、ButterKnife 绑定Bind view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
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
        ButterKnife.unbind(this);// 解绑定
    }

    /**
     * Fragment -> 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, while the first load passes 70002.
        presenter.loadData(70001);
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
        // With categoryId "12", the page name is "IndexTodayCategoryFragment_cid=12". An empty id
        // gives "IndexTodayCategoryFragment_cid=".
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + categoryId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
