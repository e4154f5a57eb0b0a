/*
 * Accessors the all-network search presenter uses: host activity, the clearable keyword field,
 * search text and icon layouts, and a keyword getter and setter.
 */
package com.renvorio.shoppingguide.ui.fragment.iface;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvorio.shoppingguide.ui.widget.CleanableEditText;

/**
 * The all-network search page, as its presenter sees it.
 */
public interface IAllSearchView {

    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();

    String getKeyword();

    void setKeyword(String keyword);
}
