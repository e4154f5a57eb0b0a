/*
 * Shows the home page's today tab: a title bar with a search entry, a tab strip over a pager of
 * category pages, a drop-down grid for choosing a category, a floating button, a draggable ad and
 * an effects web view. Views arrive by two paths: annotated fields filled by ButterKnife in
 * onCreateView, and static fields filled by hand in inflateRootView. The static presenter, created
 * in initPresenter, loads and refreshes data and reaches the views through the IndexFragmentView
 * getters. The presenter, pager and pop-up views are static, so the static helpers act on
 * whichever instance last set them and need it to have inflated its views first.
 */
package com.renvorio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.persistence.prefs.TodayCidStore;
import com.renvorio.shoppingguide.model.db.Today_Classify;
import com.renvorio.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.renvorio.shoppingguide.ui.activity.IndexActivity;
import com.renvorio.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.widget.DragFloatView;
import com.renvorio.shoppingguide.ui.widget.HackyViewPager;
import com.renvorio.shoppingguide.ui.widget.XWebView;
import com.renvorio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renvorio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentView {

    /**
     * Receives true from onVisible and false from onInvisible, but only when visibilityListener is
     * non-null.
     */
    public interface PageVisibilityListener {
        public void onVisibilityChanged(boolean isVisible);
    }

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;
    /**
     * Set true by handlePush only when the pop-up layout exists and IndexActivity has a push
     * pending; cleared again in onDestroyView.
     */
    public static boolean pendingPush = false;
    /**
     * Static, so each new instance's initPresenter replaces the presenter that the static helpers
     * below use.
     */
    private static IndexTodayPresenter presenter;
    private static Animation deployAnim;//下拉动画
    private static Animation popAnim;//弹窗动画
    private static Animation popDismissAnim;//弹窗动画
    /**
     * 0 means the category pop-up is collapsed and 1 means it is open. toggleDeployPop keeps this
     * in step, and the deploy click handler reads it to decide which way to toggle.
     */
    private static int popState;//弹窗状态
    private static LinearLayout todayPopLayout;//下拉分类弹出层总体
    private static TextView chosenTypeText;
    private static GridView deployGrid;
    private static View popCloseView;
    private static ImageView deployImage;
    private static LinearLayout floatBtnNumLayout;
    private static TextView floatNumTotal;
    private static TextView floatNumCurrent;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtn;
    private static LinearLayout titleTodayNewLayout;
    private static View cutLine;
    private CustomTabLayout tabLayout;
    /**
     * Reassigned on each inflateRootView; handlePush and selectPage page through it directly.
     */
    public static HackyViewPager viewPager;

    /**
     * 返回悬浮布局实例
     */
    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    /**
     * 返回线条布局实例
     */
    public static View getCutLine() {
        return cutLine;
    }

    /**
     * 返回悬浮按钮弹窗的数字显示布局
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * 返回悬浮按钮当前的分类的数字
     */
    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    /**
     * 返回悬浮按钮总分类数
     */
    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }


    /**
     * 刷新数据
     */
    public static void refreshData() {
        presenter.refreshData();
    }

    /**
     * 重新加载数据
     */
    public static void reloadAll() {
        // Runs load, refresh and page reload on the shared presenter, in that order. This needs
        // initPresenter to have run on some instance first, because presenter starts null.
        presenter.loadData();
        presenter.refreshData();
        presenter.reloadPages();
    }

    /**
     * 按分类页面带跳转
     */
    public static void handlePush() {
        // A jump happens only when a pop-up layout has been inflated and IndexActivity has flagged
        // a push. Otherwise pendingPush is cleared and the method does nothing more.
        if (todayPopLayout != null && IndexActivity.isPushPending) {
            pendingPush = true;
        } else {
            pendingPush = false;
        }
        if (pendingPush) {
            toggleDeployPop(false);
            // Page 0 is the default when no category matches, and category i sits at page i+1. For
            // example, a pushed cid equal to the cid at index 2 selects page 3. If several entries
            // share that cid, the last one wins.
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = IndexTodayPresenter.todayClassifyList;
            LogUtil.logMessage("push-todayClassifyList-->" + todayClassifyList.size());
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String pushCid = TodayCidStore.getPushCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    String cid = todayClassifyList.get(i).getCid();
                    if (cid.equals(pushCid)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.logMessage("push-currentPage-->" + currentPage);
            // The activity flag is cleared before paging, so a later call does not jump again.
            IndexActivity.isPushPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * viewpager 页面点选
     */
    private void selectPage(int position) {
        // Closes the pop-up first, then uses the grid position as the page index exactly as given,
        // with no offset.
        toggleDeployPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 处理返回键按压事件
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns true when the key is consumed. Back with the pop-up open closes it and returns
        // true, back with the pop-up hidden returns false, and any other key code returns true.
        boolean isPressed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                toggleDeployPop(false);
            } else {
                isPressed = false;
            }
        }
        return isPressed;
    }

    /**
     * 下拉栏表的item点击监听
     */
    private void bindGridItemClick() {
        // This runs each time the pop-up is opened from the deploy button, so the grid is set up
        // again and a new listener replaces the previous one.
        presenter.initDeployGrid();

        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // The floating button is hidden after a category is chosen from the grid.
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 点击搜索条搜索按钮
     */

    private void onSearchClick() {
        // Records the search click with the stat SDK, then closes the pop-up and hands off to the
        // presenter.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPop(false);
        presenter.toSearch();
    }

    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // The tag is stored in the arguments bundle under the key "tag".
        bundle.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opening rotates the arrow, shows the layout, animates the grid in, shows the chosen-type
     * text and sets popState to 1. Closing does nothing unless the layout is shown. When it is
     * shown, closing plays the reverse rotation and the grid dismiss animation, hides the text
     * when that animation starts, and hides the layout when it ends.
     */
    private static void toggleDeployPop(boolean toShow) {

        if (toShow) {
            // reset needs deployAnim to have been loaded already, which the deploy click handler
            // does before it opens the pop-up.
            deployAnim.reset();
            deployAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployAnim);
            todayPopLayout.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnim);
            chosenTypeText.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            if (todayPopLayout.isShown()) {
                deployAnim.reset();
                deployAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(deployAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                deployGrid.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        // The layout becomes GONE only when the animation ends, so isShown stays
                        // true while the close animation runs.
                        todayPopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState is set at once, without waiting for the animation, so a deploy click
                // during the close animation takes the open branch.
                popState = 0;
            }
        }
    }

    private PageVisibilityListener visibilityListener;

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.logMessage("STAT_LOG_TAG-START->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // pageStatStarted comes from BaseFragment. The end log is written only when the base class
        // has marked the page stat as started.
        if (pageStatStarted) {
            LogUtil.logMessage("STAT_LOG_TAG-END->tab_today");
        }
    }


    protected void onFirstShow() {
    }

    @Override
    protected void initViews() {
        // The indicator is inflated without attaching and then added to the tab frame explicitly.
        // tabLayout is found inside that frame and handed to the presenter through getTabLayout.
        View indicatorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false);
        tab.addView(indicatorView);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // presenter must exist by this point. The calls run in order: load, refresh, listeners,
        // widgets.
        presenter.loadData();
        presenter.refreshData();
        presenter.initListeners();
        presenter.initWidgets();
        linearTitleTodayRec.setOnClickListener(this);

        // Each new view starts with the pop-up marked collapsed.
        popState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading deployAnim here means toggleDeployPop has an animation to reset the
                // first time it opens.
                deployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployAnim);
                //判断弹窗是否为收起状态
                if (popState == 0) {
                    bindGridItemClick();//下拉分类点击
                    toggleDeployPop(true);
                } else if (popState == 1) {
                    toggleDeployPop(false);
                    // After closing through this button, the pager is also made non-focusable.
                    viewPager.setFocusable(false);
                }
            }
        });
        //xWebView的背景设置为透明
        web_wg_index_effects.setBackgroundColor(0);//0x00000000
        web_wg_index_effects.setWebChromeClient(new IndexTodayNewsWebChromeClient(this));
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view, which is how it reaches the getters below.
        presenter = new IndexTodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so the annotated fields stay null
        // until this line.
        ButterKnife.bind(this, view);
        LogUtil.logTagged("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each findViewById result below goes into a static field and overwrites whatever view an
        // earlier instance stored there.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        LogUtil.logTagged("Frag_status------->", "onDestroyView");
        // The stored push cid is reset to "-1" and pendingPush is cleared, so a later view does
        // not replay the jump.
        TodayCidStore.setPushCid(activity.getApplicationContext(), "-1");
        pendingPush = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * These getters hand bound views to the presenter. The ones filled by ButterKnife return null
     * after onDestroyView.
     */
    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public TextView getHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public GridView getGridView() {
        return deployGrid;
    }

    @Override
    public LinearLayout getTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatIndexAd;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public void onClick(View v) {
        // Only the search bar id is handled; clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logTagged("Frag_status------->", "onResume");
    }
}
