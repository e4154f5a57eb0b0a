/*
 * Finds each view NineNineListFragment needs by its resource id in the inflated layout, casts it
 * to its field's type and stores it in the fragment, then nulls every field on unbind. Besides the
 * list, the swipe layout and the error views, it binds the sort-order view and the loading layout.
 * bind has to run after inflation and before the fragment or its presenter reads any of these
 * fields.
 */
package com.renvorio.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.ui.widget.BetterRecyclerView;
import com.renvorio.shoppingguide.ui.widget.GoodsListOrderByView;

public class NineNineListFragment$$ViewBinder<T extends NineNineListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list under swipe_target is cast to BetterRecyclerView, so the layout must hold that
        // type or a subtype there; castView fails with the quoted description otherwise.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        // The sort-order view and the loading layout are also required, so a layout missing either
        // id fails here.
        view = finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'");
        target.orderView = finder.castView(view, R.id.order_view_nine_nine_list, "field 'orderView'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields after the view is destroyed leaves the fragment holding no views;
        // later reads of any of these fields see null.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.orderView = null;
        target.linearLoading = null;
    }
}
