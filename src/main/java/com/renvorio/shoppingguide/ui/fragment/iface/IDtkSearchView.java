/*
 * Declares what the coupon search page exposes to its presenter: the host activity and its intent,
 * the keyword box, the hot, category and history tag flows with their containers, the related-word
 * list, and the keyword itself. The presenter works only through these getters, so each one must
 * return the page's live view rather than a copy.
 */
package com.renvorio.shoppingguide.ui.fragment.iface;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvorio.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The coupon search page, as its presenter sees it.
 */
public interface IDtkSearchView {

    Activity getHostActivity();

    Intent getHostIntent();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearRightIconSearch();

    LinearLayout getLinearHistoryList();

    TagFlowLayout getFlowlayoutSearchHot();

    TagFlowLayout getFlowlayoutSearchCategory();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearClearHistory();

    RelativeLayout getLayoutSearchWordRelative();

    ListView getListRelativeSearchWord();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearHotList();

    LinearLayout getLinearCategoryList();

    String getKeyword();

    /**
     * Lets the presenter replace the page's current search term, which getKeyword then returns.
     */
    void setKeyword(String keyword);
}
