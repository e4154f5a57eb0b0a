package com.renvorio.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.api.ParamsBuilder;
import com.renvorio.shoppingguide.model.db.Today_Classify;
import com.renvorio.shoppingguide.model.response.ApiResponse;
import com.renvorio.shoppingguide.ui.activity.SearchActivity;
import com.renvorio.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.renvorio.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.renvorio.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.renvorio.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import static com.renvorio.shoppingguide.api.ApiClient.request;

/**
 * The Today tab: its categories become the pager's pages (page 0 the new arrivals, then one page
 * per category) with their tabs and the dropdown grid; the title bar shows the logo, the hot
 * search word and the float ad.
 */
public class IndexTodayPresenter {

    /**
     * The categories last loaded, in pager order from page 1 on.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexFragmentView view;
    private final List<String> pageTitles = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;

    public IndexTodayPresenter(IndexFragmentView view) {
        this.view = view;
    }

    private ApiClient.ShopApi api() {
        return ApiClient.create(ApiClient.BASE_URL);
    }

    /**
     * Loads the categories and builds the pages from them; a failure shows the error layout.
     */
    public void loadData() {
        request(api().getTodayClassify(ParamsBuilder.route(view.getHostActivity(), "today/classify")),
                new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        boolean loaded = response.getStatus() == 0;
                        view.getErrorReloadLayout().setVisibility(loaded ? View.GONE : View.VISIBLE);
                        if (loaded) {
                            todayClassifyList = response.getData();
                            reloadPages();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Loads the title bar's logo and hot search word and the float ad, which shows only when
     * there is one.
     */
    public void refreshData() {
        request(api().getInfo(ParamsBuilder.route(view.getHostActivity(), "index/top")),
                new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        if (response.getStatus() != 0) {
                            return;
                        }
                        Map<String, String> top = response.getData();
                        Glide.with(view.getHostActivity()).load(top.get("logo")).into(view.getTitleLogoImage());
                        view.getHotSearchDesc().setText(top.get("hot_search"));
                        String ad = top.get("ad_pic");
                        view.getDragFloatView().setVisibility(ad == null || ad.isEmpty() ? View.GONE : View.VISIBLE);
                        Glide.with(view.getHostActivity()).load(ad).into(view.getFloatAdImage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Builds the pages and tabs from todayClassifyList.
     */
    public void reloadPages() {
        List<BaseFragment> pages = new ArrayList<>();
        List<TabEntity> tabs = new ArrayList<>();
        pageTitles.clear();
        pages.add(IndexTodayNewsArrivalFragment.newInstance("shangxin", view.getFragment()));
        pageTitles.add(view.getHostActivity().getString(R.string.today_new_arrival));
        for (Today_Classify classify : todayClassifyList) {
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getTitle(), classify.getCid()));
            pageTitles.add(classify.getTitle());
        }
        for (String title : pageTitles) {
            TabEntity tab = new TabEntity();
            tab.setTitle(title);
            tabs.add(tab);
        }
        if (pagerAdapter == null) {
            pagerAdapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), BaseFragment.behavior);
            view.getViewPager().setAdapter(pagerAdapter);
        }
        pagerAdapter.setData(new ArrayList<>(pageTitles), pages);
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
    }

    /**
     * Fills the dropdown grid with the page titles, in pager order.
     */
    public void initDeployGrid() {
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, new ArrayList<>(pageTitles)));
    }

    /**
     * Opens the search screen with the hot search word.
     */
    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), SearchActivity.class);
        intent.putExtra(SearchActivity.EXTRA_KEYWORD, view.getHotSearchDesc().getText().toString());
        view.getHostActivity().startActivity(intent);
    }

    public void initListeners() {
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexTodayNewsFragment.reloadAll();
            }
        });
    }

    /**
     * The float ad stays hidden until refreshData finds one.
     */
    public void initWidgets() {
        view.getDragFloatView().setVisibility(View.GONE);
    }
}
