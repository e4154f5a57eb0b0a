/*
 * Shows one category of a goods list as a two-column grid with pull-to-refresh, acting as the view
 * side of a NineNineListPresenter. newInstance stores the category tag, inflateRootView reads it
 * back into categoryTag, and initViews sets up the grid and calls lazyLoad. lazyLoad fetches data
 * only when the page is visible and its views exist. The floating button, counters and to-top
 * views handed to the presenter come from static getters on IndexNineNineFragment. Page start and
 * end events go to StatAgent, with categoryTag in the page name.
 */
package com.renvorio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.renvorio.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.renvorio.shoppingguide.ui.fragment.contract.NineNineListView;
import com.renvorio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renvorio.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.renvorio.shoppingguide.ui.widget.BetterRecyclerView;
import com.renvorio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.renvorio.shoppingguide.util.SpaceItemDecoration;
import com.renvorio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener, OnItemClickListener,
        NineNineListView {
    /**
     * Equals "NineNineListFragment" and serves as the prefix of the page name sent to StatAgent.
     */
    private static String logTag = NineNineListFragment.class.getSimpleName(); // 日志标签

    public static void noop() {
    }

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    //--------------------------检索排序View-------------------------------
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    //--------------------------loading-------------------------------
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * The tag goes under "category_tag", the same key inflateRootView reads when the view is
     * created.
     */
    public static NineNineListFragment newInstance(String parentTypeTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", parentTypeTag);

        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private NineNineListPresenter presenter;
    private GridLayoutManager layoutManager;// 布局管理器

    /**
     * Stays "" when the argument is null or empty; it names the StatAgent page and reaches the
     * presenter through getCategoryTag.
     */
    private String categoryTag = "";

    @Override
    protected void inflateRootView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // 初始化当前Fragment的 根View
        rootView = layoutInflater.inflate(R.layout.fragment_nine_nine_list, viewGroup, false);

        // Requires arguments to be set, as newInstance does; getArguments() returns null for a
        // fragment built without them.
        String tabTag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tabTag)) {
            categoryTag = tabTag;
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // 初始化布局管理器
        layoutManager = new GridLayoutManager(this.getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        // The flag must be set before lazyLoad runs, or lazyLoad returns without loading even if
        // the page is already visible.
        isViewPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // 页面可见且View已创建时加载
        if (isFragmentVisible && isViewPrepared) {
            LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
            // Position 1 is reported first; on a return visit it is replaced by the last visible
            // grid position.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity nothing is loaded; since the adapter then stays null, the
                // next lazyLoad call that passes the visibility check tries again.
                if (activity != null) {
                    presenter.initData();
                    // The first load passes 70002, while onRefresh passes 70001, so the presenter
                    // receives a different code for each path.
                    presenter.loadData(70002);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only when the inherited pageStatStarted flag is set, after the
        // base class has handled the visibility change.
        if (pageStatStarted) {
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.isShowing);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.isShowing);
        LogUtil.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // For categoryTag "12" the page name becomes "NineNineListFragment_categoryTag=12".
        StatAgent.onPageStart(logTag + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() { //下拉刷新
        // Unlike the arrivals page, pull-to-refresh reloads only this list and does not ask the
        // parent fragment to refresh.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getParentFloatBtn() {
        // These views belong to IndexNineNineFragment and are fetched from its static getters on
        // every call, so each category page drives the same parent controls.
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getParentFloatNumLayout() {
        return IndexNineNineFragment.getFloatNumLayout();
    }

    @Override
    public TextView getParentFloatNumCurrent() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getParentFloatNumTotal() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getParentToTopLayout() {
        return IndexNineNineFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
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
        // After unbinding, every view field is null, so getters such as getRecyclerGoodsList
        // return null until a new view is created and bound.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle outState) {
        super.onActivityCreated(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }
}
