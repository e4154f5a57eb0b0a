/*
 * Runs the all-network search by opening its results page with an ACTION_VIEW intent. It makes no
 * API call and saves no history. A clipboard keyword goes the same way as a typed one.
 */
package com.renvorio.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.api.ParamsBuilder;
import com.renvorio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renvorio.shoppingguide.presenter.fpresenter.iface.IAllSearchPresenter;
import com.renvorio.shoppingguide.ui.fragment.iface.IAllSearchView;

/**
 * The all-network search: the search icon searches the typed keyword, and a search opens the
 * all-network results page for it.
 */
public class AllSearchPresenter implements IAllSearchPresenter {

    private final IAllSearchView view;

    public AllSearchPresenter(IAllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current text back through the view's setKeyword instead of starting
                // the search here.
                view.setKeyword(view.getKeyword());
            }
        });
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        // The name is URL-encoded so spaces and other characters survive in the query; for
        // example, "red tea" becomes "red+tea".
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(ApiClient.pageUrl("search/all?keyword=" + ParamsBuilder.encode(keyword.getName())))));
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New keyword) {
        searchKeyword(keyword);
    }
}
