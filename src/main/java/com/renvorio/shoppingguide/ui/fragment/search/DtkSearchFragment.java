/*
 * Shows the Dtk search page: a search bar, a related-word list and panels of hot, category and
 * history tags, with a back button that closes the host activity. The generated binder fills the
 * view fields in onCreateView and clears them in onDestroyView. initPresenter creates a
 * DtkSearchPresenter, which reaches the views and the host activity's intent through the
 * IDtkSearchView getters. The first time the page is both visible and prepared, lazyLoad asks the
 * presenter to load data and set up its events. After that, every onResume asks it to refresh, and
 * setKeyword pushes a keyword into the bar and starts a search.
 */
package com.renvorio.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renvorio.shoppingguide.presenter.fpresenter.DtkSearchPresenter;
import com.renvorio.shoppingguide.presenter.fpresenter.iface.IDtkSearchPresenter;
import com.renvorio.shoppingguide.ui.fragment.iface.IDtkSearchView;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.widget.CleanableEditText;
import com.renvorio.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IDtkSearchView {
    /**
     * Page name passed to StatAgent.onPageStart when the page becomes visible.
     */
    private static String tag = DtkSearchFragment.class.getSimpleName();

    /*ActionBar Views*/
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;//左关闭图标


    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;//搜索词编辑框背景

    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;//搜索关键词输入框

    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;//右侧搜索图标


    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;//搜索词文本框背景
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;//搜索词
    /*End Of ActionBar Views*/

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;//搜索词关联列表 显示布局
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;//搜索词关联列表


    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;//热门搜索词
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;//类别词
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;//历史搜索词
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;//清除搜索历史


    private IDtkSearchPresenter presenter;

    /**
     * Set once lazyLoad has called loadData and initEvents, so neither call repeats. It is never
     * reset here, so it stays true even if the view is destroyed and rebuilt on the same instance.
     */
    private boolean dataLoaded = false;

    /**
     * Stores the category tag in the arguments under category_tag, the same key the all-search
     * page uses.
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page only if the base class recorded a start, which keeps start and
        // end calls paired.
        if (pageStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Example: the first call with both flags true runs loadData, then initEvents, then sets
        // dataLoaded. A later call with both flags true finds dataLoaded set and does nothing.
        if (isFragmentVisible && isViewPrepared) {
            // load only once
            if (!dataLoaded) {
                presenter.loadData();
                presenter.initEvents();
                dataLoaded = true;
            }
        }
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//左侧返回 ，关闭Activity
                // The field is null after unbind, so the keyboard is hidden only while the edit
                // box is bound. The activity is finished in either case.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.switchSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // The flag is set before lazyLoad so that a fragment already visible when its views finish
        // setup starts loading at once.
        isViewPrepared = true;
        lazyLoad();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call yields the root view. Binding has to come after it so that the binder has
        // a hierarchy to search.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onResume both dereference presenter, so this must have run before either.
        presenter = new DtkSearchPresenter(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Only page statistics start here. This page has no clipboard check.
        StatAgent.onPageStart(tag);
    }

    @Override
    public Intent getHostIntent() {
        // Gives the presenter the intent that launched the host activity. The fragment must be
        // attached, since activity is dereferenced.
        return activity.getIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all nineteen bound fields, so every view getter below returns null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, independently of dataLoaded and visibility, unlike the once-only
        // work in lazyLoad.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    public void setKeyword(String keyword) {
        // Null or empty keywords do nothing. Otherwise the keyword fills both the edit box and the
        // label, the cursor moves to its end, and a model is passed to searchKeyword. That model
        // has act 1 and the keyword as both name and description. The views are used without null
        // checks, so call this only while the views are bound.
        if (keyword != null && !keyword.equals("")) {
            if (keyword.length() > 0) {
                Goods_Search_Hot_New keyword_add = new Goods_Search_Hot_New();
                keyword_add.setAct(1);
                keyword_add.setName(keyword);
                keyword_add.setDescribe(keyword);
                edtSearchKeyword.setText(keyword);
                tvSearchKeyword.setText(keyword);
                edtSearchKeyword.setSelection(keyword.length());
                presenter.searchKeyword(keyword_add);
            }
        }
    }

    public String getKeyword() {
        // Returns the trimmed text, or an empty string once the views are unbound.
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    @Override
    public void onItemClick(int position) {

    }
}
