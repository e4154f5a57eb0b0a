/*
 * Builds a two-page pager: titles come from the search_tab_name array, the pages are a
 * DtkSearchFragment tagged "dtk" and an AllSearchFragment tagged "all", and the adapter pairs them
 * by index. A CustomTabLayout then gets one TabEntity per title and is linked to the pager.
 */
package com.renvorio.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.renvorio.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.renvorio.shoppingguide.ui.widget.HackyViewPager;
import com.renvorio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renvorio.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search screen: the coupon search and the all-network search as two tabbed pages.
 * EXTRA_KEYWORD may carry a word for the search box.
 */
public class SearchActivity extends FragmentActivity {

    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.search_tab_name));
        // Page i sits under title i, so the string array's order must match this list.
        List<Fragment> pages = Arrays.<Fragment>asList(DtkSearchFragment.newInstance("dtk"), AllSearchFragment.newInstance("all"));
        // Passing BaseFragment.behavior ties page visibility to setUserVisibleHint, which drives
        // each page's onVisible.
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), BaseFragment.behavior);
        adapter.setData(titles, pages);
        viewPager.setAdapter(adapter);
        List<TabEntity> tabs = new ArrayList<>();
        // Tabs are built from the same titles list, so tab i matches page i.
        for (String title : titles) {
            TabEntity tab = new TabEntity();
            tab.setTitle(title);
            tabs.add(tab);
        }
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(viewPager, tabs);
    }
}
