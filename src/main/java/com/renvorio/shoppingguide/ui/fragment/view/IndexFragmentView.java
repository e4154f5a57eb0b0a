/*
 * Declares what the Today tab hands its presenter: the host activity and fragment, the title logo,
 * the hot-search text, a grid, the page pager with its custom tab row and cut line, the error
 * layout, and the draggable float with its ad image.
 */
package com.renvorio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.widget.DragFloatView;
import com.renvorio.shoppingguide.ui.widget.HackyViewPager;
import com.renvorio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The Today tab, as its presenter sees it.
 */
public interface IndexFragmentView {

    View getCutLineIndicator();

    Activity getHostActivity();

    BaseFragment getFragment();

    ImageView getTitleLogoImage();

    TextView getHotSearchDesc();

    GridView getGridView();

    LinearLayout getTitleLogo();

    HackyViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    ImageView getFloatAdImage();

    /**
     * Gives the tab row that CustomTabLayout joins to the pager from getViewPager.
     */
    CustomTabLayout getTabLayout();
}
