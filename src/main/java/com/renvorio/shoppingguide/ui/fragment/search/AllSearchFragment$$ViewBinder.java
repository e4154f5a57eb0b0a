/*
 * Copies six views from an inflated layout into the matching fields of an AllSearchFragment, and
 * clears them again. bind runs when the fragment calls ButterKnife.bind in onCreateView, and
 * unbind runs from ButterKnife.unbind in onDestroyView, so the fields are non-null only between
 * those two calls.
 */
package com.renvorio.shoppingguide.ui.fragment.search;

import android.view.View;

import com.dataoke.shoppingguide.app747395.R;

public class AllSearchFragment$$ViewBinder<T extends com.renvorio.shoppingguide.ui.fragment.search.AllSearchFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each field is set in two steps. findRequiredView looks the id up in source and fails, naming
     * the field in its message, if the layout lacks it. castView then converts the View to the
     * field's declared type.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
        // The right search icon is read from linear_right_icon_search_all. The Dtk binder reads
        // linear_right_icon_search instead.
        View _linearRightIconSearchAll;
        _linearRightIconSearchAll = finder.findRequiredView(source,R.id.linear_right_icon_search_all ,"field 'linearRightIconSearchAll'");
        target.linearRightIconSearchAll = finder.castView(_linearRightIconSearchAll,R.id.linear_right_icon_search_all,"field 'linearRightIconSearchAll'");
    }

    /**
     * Nulls every field that bind set, so the fragment holds no references into a destroyed view
     * hierarchy. Code that touches these fields afterwards must expect null.
     */
    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearchAll = null;
    }
}
