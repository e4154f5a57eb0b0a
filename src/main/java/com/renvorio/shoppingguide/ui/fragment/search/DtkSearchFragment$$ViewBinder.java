/*
 * Copies nineteen views from the Dtk search layout into DtkSearchFragment fields, and clears them
 * again. bind runs from ButterKnife.bind in the fragment's onCreateView, and unbind runs from
 * ButterKnife.unbind in onDestroyView. Between those calls the presenter reaches these views
 * through the fragment's getters. The views form three groups: the search bar, the related-word
 * list, and a scrolling panel of hot, category and history tags.
 */
package com.renvorio.shoppingguide.ui.fragment.search;

import android.view.View;

import com.dataoke.shoppingguide.app747395.R;

public class DtkSearchFragment$$ViewBinder<T extends com.renvorio.shoppingguide.ui.fragment.search.DtkSearchFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each field is set in two steps. findRequiredView looks the id up in source and fails, naming
     * the field in its message, if the layout lacks it. castView then converts the View to the
     * field's declared type, so an element of the wrong kind also fails here rather than at first
     * use.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Search bar: the first five ids match the all-search binder. The sixth, the right icon,
        // uses linear_right_icon_search.
        View _Linear_left_back;
        _Linear_left_back  = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(_Linear_left_back, R.id.linear_left_back, "field 'linear_left_back'");
        View _linearSearchEditBac;
        _linearSearchEditBac = finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        target.linearSearchEditBac = finder.castView(_linearSearchEditBac,R.id.linear_search_keyword_bac,"field 'linearSearchEditBac'");
        View _edtSearchKeyword;
        _edtSearchKeyword = finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.edtSearchKeyword = finder.castView(_edtSearchKeyword, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        View _linearSearchTvBac;
        _linearSearchTvBac = finder.findRequiredView(source ,R.id.linear_search_keyword_tv_bac ,"field 'linearSearchTvBac'");
        target.linearSearchTvBac = finder.castView(_linearSearchTvBac,R.id.linear_search_keyword_tv_bac ,"field 'linearSearchTvBac'");
        View _tvSearchKeyword;
        _tvSearchKeyword = finder.findRequiredView(source ,R.id.tv_search_keyword ,"field 'tvSearchKeyword'");
        target.tvSearchKeyword = finder.castView(_tvSearchKeyword,R.id.tv_search_keyword ,"field 'tvSearchKeyword'");
        View _linearRightIconSearch;
        _linearRightIconSearch = finder.findRequiredView(source,R.id.linear_right_icon_search ,"field 'linearRightIconSearch'");
        target.linearRightIconSearch = finder.castView(_linearRightIconSearch,R.id.linear_right_icon_search,"field 'linearRightIconSearch'");

        // Related-word area: a container and the ListView inside it. The fragment exposes both
        // through getLayoutSearchWordRelative and getListRelativeSearchWord.
        View _layoutSearchWordRelative;
        _layoutSearchWordRelative = finder.findRequiredView(source,R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        target.layout_search_word_relative = finder.castView(_layoutSearchWordRelative,R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        View _listRelativeSearchWord;
        _listRelativeSearchWord = finder.findRequiredView(source,R.id.list_relative_search_word, "field 'list_relative_search_word'");
        target.list_relative_search_word = finder.castView(_listRelativeSearchWord,R.id.list_relative_search_word, "field 'list_relative_search_word'");
        // The scroll panel that holds the hot, category and history blocks.
        View _searchHistoryScrollview;
        _searchHistoryScrollview = finder.findRequiredView(source ,R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        target.searchHistoryScrollview = finder.castView(_searchHistoryScrollview,R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        // Hot block: a container, a heading TextView and a TagFlowLayout for its tags.
        View _linearHotList;
        _linearHotList = finder.findRequiredView(source ,R.id.linear_hot_list ,"field 'linearHotList'");
        target.linearHotList = finder.castView(_linearHotList,R.id.linear_hot_list,"field 'linearHotList'");
        View _tvSearchHot;
        _tvSearchHot = finder.findRequiredView(source ,R.id.tv_search_hot ,"field 'tvSearchHot'");
        target.tvSearchHot =finder.castView(_tvSearchHot ,R.id.tv_search_hot ,"field 'tvSearchHot'");
        View _flowlayoutSearchHot;
        _flowlayoutSearchHot = finder.findRequiredView(source,R.id.flowlayout_search_hot ,"field 'flowlayoutSearchHot'");
        target.flowlayoutSearchHot = finder.castView(_flowlayoutSearchHot,R.id.flowlayout_search_hot ,"field 'flowlayoutSearchHot'");
        // Category block, laid out like the hot block: container, heading and tag layout.
        View _linearCategoryList;
        _linearCategoryList = finder.findRequiredView(source,R.id.linear_category_list ,"field 'linearCategoryList'");
        target.linearCategoryList=finder.castView(_linearCategoryList,R.id.linear_category_list ,"field 'linearCategoryList'");
        View _tvSearchCategory;
        _tvSearchCategory = finder.findRequiredView(source,R.id.tv_search_category ,"field 'tvSearchCategory'");
        target.tvSearchCategory = finder.castView(_tvSearchCategory,R.id.tv_search_category,"field 'tvSearchCategory'");
        View _flowlayoutSearchCategory;
        _flowlayoutSearchCategory = finder.findRequiredView(source,R.id.flowlayout_search_category ,"field 'flowlayoutSearchCategory'");
        target.flowlayoutSearchCategory = finder.castView(_flowlayoutSearchCategory,R.id.flowlayout_search_category ,"field 'flowlayoutSearchCategory'");
        // History block, with the same three views plus a fourth.
        View _linearHistoryList;
        _linearHistoryList = finder.findRequiredView(source,R.id.linear_history_list ,"field 'linearHistoryList'");
        target.linearHistoryList = finder.castView(_linearHistoryList,R.id.linear_history_list,"field 'linearHistoryList'");
        View _tvSearchHistory;
        _tvSearchHistory = finder.findRequiredView(source,R.id.tv_search_history ,"field 'tvSearchHistory'");
        target.tvSearchHistory = finder.castView(_tvSearchHistory,R.id.tv_search_history,"field 'tvSearchHistory'");
        View _flowlayoutSearchHistory;
        _flowlayoutSearchHistory = finder.findRequiredView(source,R.id.flowlayout_search_history ,"field 'flowlayoutSearchHistory'");
        target.flowlayoutSearchHistory = finder.castView(_flowlayoutSearchHistory,R.id.flowlayout_search_history ,"field 'flowlayoutSearchHistory'");
        // The fourth history view is the clear-history control, exposed through
        // getLinearClearHistory.
        View _linearClearHistory;
        _linearClearHistory = finder.findRequiredView(source ,R.id.linear_clear_history ,"field 'linearClearHistory'");
        target.linearClearHistory = finder.castView(_linearClearHistory,R.id.linear_clear_history ,"field 'linearClearHistory'");

    }

    /**
     * Nulls the same nineteen fields that bind sets, grouped the same way. A field added to bind
     * must be added here too, or the fragment keeps a reference to a destroyed view.
     */
    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearch = null;

        // Related-word views.
        target.layout_search_word_relative = null;
        target.list_relative_search_word = null;

        // The scroll panel and its three tag blocks, the history block with its clear control.
        target.searchHistoryScrollview = null;
        target.linearHotList = null;
        target.tvSearchHot = null;
        target.flowlayoutSearchHot = null;
        target.linearCategoryList = null;
        target.tvSearchCategory = null;
        target.flowlayoutSearchCategory = null;
        target.linearHistoryList = null;
        target.tvSearchHistory = null;
        target.flowlayoutSearchHistory = null;
        target.linearClearHistory = null;

    }
}
