/*
 * Shows a web page titled 小编说 with pull-to-refresh. initPresenter creates an
 * EditorSayPresenterImpl. initViews sets the title, registers this fragment for pull-to-refresh
 * and has the presenter init and then load the page; a pull calls presenter.refresh. The presenter
 * reaches the views through the EditorSayView getters, and the static handleBackKey passes key
 * events on to it. The static web view is paused when the fragment becomes invisible, resumed when
 * it becomes visible, and destroyed with the view.
 */
package com.renvorio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.renvorio.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.fragment.view.EditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, EditorSayView {

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;

    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;

    /**
     * Static and assigned in inflateRootView rather than bound. onVisible and onInvisible check it for
     * null before use.
     */
    static AdvancedWebView webView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Static, so the static handleBackKey can reach it. It is null until initPresenter runs, and
     * the instance created last overwrites it.
     */
    private static EditorSayPresenter presenter;

    /**
     * Returns whatever the presenter decides for the key, so initPresenter has to have run before
     * any key arrives.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        return presenter.handleKeyDown(keyCode, event);
    }

    public static IndexEditorSayFragment newInstance(String strTag) {
        Bundle bundle = new Bundle();
        // The tag is stored under the key "tag".
        bundle.putString("tag", strTag);

        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onInvisible() {
        // Pausing the web view while the fragment is hidden stops it from running in the
        // background.
        super.onInvisible();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && !isViewPrepared) {
        }
    }

    @Override
    protected void initViews() {
        tvWebTitle.setText("小编说");
        // A pull on the swipe layout calls onRefresh, which hands it to presenter.refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        presenter.loadPage();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isViewPrepared is set before lazyLoad, whose test requires it to be false, so the branch
        // in lazyLoad does not run from here.
        isViewPrepared = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void onVisible() {
        // Resumes the web view that onInvisible paused. The null check covers the time before
        // inflateRootView and after onDestroyView.
        super.onVisible();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 释放ButterKnife
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The static web view goes with this view, so it keeps no page running and no old activity.
        webView.destroy();
        webView = null;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * The presenter works through these getters. The bound views are null after unbind, and the
     * web view is null after onDestroyView.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
