/*
 * Shows the upcoming goods of the daily rush sale, each with a countdown to its start. initViews
 * sets up the list and calls loadData, which cancels running countdowns and requests the
 * "ddq/every" route. A status 0 reply goes to bindData, which computes the seconds to start for
 * each item, gives the list to the adapter and starts one countdown per row; each tick rewrites
 * that row's seconds and redraws the list. Nearly all state is static, so the static refreshData
 * can reload without an instance, and every instance shares the list, adapter, timers and scroll
 * offset.
 */
package com.renvorio.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.adapter.RecEveryRushReadyListAdapter;
import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.api.ParamsBuilder;
import com.renvorio.shoppingguide.model.EveryRushGoodsBean;
import com.renvorio.shoppingguide.model.response.ResponseHalfFare;
import com.renvorio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renvorio.shoppingguide.ui.widget.BetterRecyclerView;
import com.renvorio.shoppingguide.util.CountDownHelper;
import com.renvorio.shoppingguide.util.SpaceItemDecoration;
import com.renvorio.shoppingguide.util.display.DensityUtil;
import com.renvorio.shoppingguide.util.log.LogUtil;
import com.renvorio.shoppingguide.util.date.TimeUtil;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import static com.renvorio.shoppingguide.api.ApiClient.request;

/**
 * 介绍：每日疯抢列表
 */
public class EveryRushListReadyFragment extends BaseChildFragment
        implements OnItemClickListener {
    /**
     * Held statically, so every instance shares it and the static requestViewLayout can read it.
     * It stays null until onCreateView or onActivityCreated assigns it from getView().
     */
    public static View rootView;

    /**
     * Static and assigned in inflateRootView. initViews configures it, so inflateRootView has to
     * run first.
     */
    static BetterRecyclerView recyclerView;
    /**
     * Only ever hidden: hideTopButton sets it GONE, and nothing in this class makes it visible.
     */
    static LinearLayout topButton;

    private LinearLayoutManager layoutManager;
    /**
     * Data from the last status 0 response. bindData's rows are the same bean objects in the same
     * order, so onTick can update row i through this list.
     */
    private static List<EveryRushGoodsBean> halfFareList = new ArrayList<>();
    /**
     * The list the adapter shows and the item click handler indexes. bindData replaces it as a
     * whole.
     */
    private static List<EveryRushGoodsBean> displayList = new ArrayList<>();
    private static RecEveryRushReadyListAdapter adapter;

    /**
     * One entry per displayed row, in row order. loadData cancels and replaces these before each
     * request, so old timers stop updating rows.
     */
    static List<CountDownHelper> countDownTimers = new ArrayList<>();

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Goes into the base class's rootView field, not into the static field of the same name
        // declared here.
        super.rootView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
        recyclerView = (BetterRecyclerView) super.rootView.findViewById(R.id.recycler_every_rush_ready);
        topButton = (LinearLayout) super.rootView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        rootView = getView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getView();
    }

    @Override
    public void onStop() {
        super.onStop();
        requestRootLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The countdowns stop with the view; the next view's initViews loads and starts them again.
        for (CountDownHelper timer : countDownTimers) {
            timer.cancel();
        }
    }

    /**
     * 刷新列表数据
     */
    public static void refreshData() {
        // Static, so it acts on the shared static view and lists rather than on one instance.
        requestViewLayout();
        loadData();
    }

    /**
     * 请求页面重新布局
     */
    private void requestRootLayout() {
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    /**
     * 加载商品列表数据
     */
    private static void loadData() {
        // Scroll tracking restarts at 0 with each load.
        scrollOffset = 0;
        if (countDownTimers.size() > 0) {
            for (CountDownHelper timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        // The route parameters are passed as key-value pairs: rob=2 and type=1.
        request(ApiClient.create(ApiClient.BASE_URL).getHalfFare(ParamsBuilder.route(activity, "ddq/every",
                "rob", "2", "type", "1")),
                new Action1<ResponseHalfFare>() {
                    @Override
                    public void call(ResponseHalfFare responseHalfFare) {
                        // A null response returns without touching the refresh indicator. A
                        // non-null one stops it whatever its status, and only status 0 replaces
                        // the data.
                        if (responseHalfFare != null) {
                            EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                            if (responseHalfFare.getStatus() == 0) {
                                halfFareList = responseHalfFare.getData();
                                bindData(halfFareList);
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The list keeps its old rows after a failure, but loadData has already
                        // cancelled their countdowns.
                        EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 请求根视图重新布局
     */
    public static void requestViewLayout() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * 添加fragment时传参使用
     */
    public static EveryRushListReadyFragment newInstance(String strTag) {
        Bundle bundle = new Bundle();
        // The tag is stored under the key "typeString".
        bundle.putString("typeString", strTag);

        EveryRushListReadyFragment fragment = new EveryRushListReadyFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            requestRootLayout();
            // With no cut line, top stays -100, so the first test below disables refresh.
            int top = -100;
            if (EveryRushFragment.cutLineView != null) {
                int[] location = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                int y = location[1];
                // The screen y is converted from pixels to dip, so the 200 and 210 thresholds
                // below are in dip.
                top = DensityUtil.px2dip(activity.getApplicationContext(), y);
            }
            int first = layoutManager.findFirstVisibleItemPosition();
            LogUtil.debug("every_rush-vwCutLine-top->" + top);
            LogUtil.debug("every_rush-vwCutLine-top-first->" + first);
            // 根据分割线位置和首个可见项控制下拉刷新是否可用
            if (top <= 200 || first != 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }
            if (top >= 210 && first == 0) {
                EveryRushFragment.swipeToLoadLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeToLoadLayout.setRefreshing(false);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is summed into the static offset that loadData resets to 0. hideTopButton
            // receives this sum but does not read it.
            scrollOffset += dy;
            hideTopButton(scrollOffset);
        }
    }

    /**
     * Shared by the ScrollListener of every instance.
     */
    private static long scrollOffset = 0;

    /**
     * 设置返回顶部按钮隐藏
     */
    private void hideTopButton(long offsetY) {
        if (topButton != null) {
            topButton.setVisibility(View.GONE);
        }
    }

    /**
     * countTime is toTimestamp(start_time) minus server_time. startCountDown multiplies it by
     * 1000, so it is treated as seconds. Example: 1000 - 940 = 60. The adapter must already exist,
     * because initViews creates it.
     */
    private static void bindData(List<EveryRushGoodsBean> halfFareList) {
        List<EveryRushGoodsBean> tempList = new ArrayList<>();
        for (int i = 0; i < halfFareList.size(); i++) {
            EveryRushGoodsBean halfFareDataBean = halfFareList.get(i);
            long countTime = TimeUtil.toTimestamp(halfFareDataBean.getStart_time()) - halfFareDataBean.getServer_time();
            LogUtil.debug("every_rush-test-Start_time-->" + halfFareDataBean.getStart_time());
            LogUtil.debug("every_rush-test-countTime-->" + countTime);
            // The bean itself is updated, so the same object in halfFareList carries the value
            // too.
            halfFareDataBean.setCountTime(countTime);
            tempList.add(halfFareDataBean);
        }
        displayList = tempList;
        // The adapter gets the new list before any timer starts, so each timer's position is a
        // valid row.
        adapter.setData(displayList);
        for (int i = 0; i < displayList.size(); i++) {
            // Timers are appended here. Only loadData's cancellation keeps timers from earlier
            // loads out of this list.
            countDownTimers.add(startCountDown(displayList.get(i), i));
        }
    }

    /**
     *
     * @param halfFareDataBean 商品数据对象
     * @param position         倒计时位置,用于刷新列表时索引更新数据
     * @return 倒计时帮助类对象
     */
    private static CountDownHelper startCountDown(EveryRushGoodsBean halfFareDataBean, final int position) {
        // Example: a countTime of 60 gives 60000 ms. An item whose start time has already passed
        // gives a negative duration here.
        long startCountTime = halfFareDataBean.getCountTime() * 1000;
        CountDownHelper countDownHelper = new CountDownHelper(startCountTime, 10) {
            @Override
            public void onFinish() {
                // Once the countdown ends, the row is redrawn and then the whole list.
                adapter.notifyItemChanged(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59500 ms left stores 59 s. The write goes through
                // halfFareList, whose bean at this position is the one displayList shows.
                halfFareList.get(position).setCountTime(millisUntilFinished / 1000);
                // The whole list is redrawn on every tick, not only this row.
                adapter.notifyDataSetChanged();
            }
        };
        countDownHelper.start();
        return countDownHelper;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isViewPrepared) {

        }
    }

    //刷新当前fragment数据
    @Override
    public void refresh() {
        // Takes the same path as refreshData, without the relayout request.
        loadData();
    }

    @Override
    protected void lazyLoad() {

        if (isFragmentVisible && !isViewPrepared) {

        }
    }

    @Override
    public void loadMore(){}

    /**
     * 初始化列表并加载数据
     */
    @Override
    protected void initViews() {
        // The layout manager and adapter are set before loadData, because bindData and
        // ScrollListener use them. isViewPrepared is set before lazyLoad reads it.
        recyclerView.setHasFixedSize(true);
        // ScrollListener reads this instance field, so each listener depends on the instance that
        // created it.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10010, 8));
        adapter = new RecEveryRushReadyListAdapter(getContext(), displayList);
        adapter.setListener(new RecEveryRushReadyListAdapter.ReadyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes displayList, the list last handed to the adapter.
                ApiClient.openGoodsPage(activity, displayList.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        isViewPrepared = true;
        lazyLoad();
        EveryRushFragment.swipeToLoadLayout.setDebug(true);
        loadData();
    }
}
