/*
 * Lays out tab titles in a horizontally scrolling LinearLayout and keeps them in step with a
 * ViewPager. setViewPager rebuilds one TextView per TabEntity; tapping a title sets the pager's
 * current item. A page-change listener then calls markSelected, which gives the selected title the
 * main colour on white and every other title the title colour on a transparent background.
 * setViewPager must be called before getTitleView returns any title, and it can be called again to
 * replace the titles.
 */
package com.renvorio.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.util.display.DensityUtil;

import java.util.List;

/**
 * A scrolling row of tab titles joined to a pager: a tapped title selects its page, and the
 * title of the selected page is marked, on white so that it reads on any background.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The only child of the scroll view, since a HorizontalScrollView takes a single child; the
     * titles go into it, in page order.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scroll bar is switched off in the constructor, so the titles scroll without a
        // visible bar.
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager, List<TabEntity> tabs) {
        // The page listener is added only while no pager is stored yet, so calling setViewPager
        // again adds no second listener that would mark titles twice.
        if (viewPager == null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    markSelected(position);
                }
            });
        }
        viewPager = pager;
        // Clearing first lets a repeated call replace the titles instead of adding to them,
        // keeping child index equal to page position.
        tabsContainer.removeAllViews();
        // Example: 12 dp at density 2.0 gives 24 px of space on each side of a title.
        int padding = DensityUtil.dip2px(getContext(), 12);
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at tap time, so a tap goes to whichever pager was set last.
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The titles must show the current page at once, because the listener fires only on later
        // page changes.
        markSelected(pager.getCurrentItem());
    }

    /**
     * Gives the title at that position, or null past the last title.
     */
    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    /**
     * Recolours every title, not just the old and new ones, so no earlier mark can be left behind.
     */
    private void markSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(getResources().getColor(
                    i == position ? R.color.color_main : R.color.color_big_title));
            getTitleView(i).setBackgroundResource(i == position ? R.color.color_white : android.R.color.transparent);
        }
    }
}
