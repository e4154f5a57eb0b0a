/*
 * Shows the personal page. inflateRootView inflates its layout, onCreateView binds the fields with
 * ButterKnife, and initViews makes this fragment the click listener of eleven rows. Work is
 * delegated to a PersonalPresenterImpl created in initPresenter, which receives this fragment as
 * its PersonalView. Through the getters here, it reaches the host activity and the cache, version
 * and logo views. Data loads through lazyLoad only once the view is prepared and the fragment is
 * visible. Each click becomes a presenter call chosen by view id.
 */
package com.renvorio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.renvorio.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.renvorio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renvorio.shoppingguide.ui.fragment.iview.PersonalView;

/**
 * 个人中心
 */

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener,
        PersonalView {

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;

    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;

    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;

    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * This is the only collaborator: every click and every data load is delegated to it.
     */
    private PersonalPresenter presenter;

    /**
     * Only the key code is compared, so this returns true for every key except BACK, whatever the
     * event holds.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores tag in the arguments bundle under the key "tag"; arguments survive fragment
     * re-creation.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true, so any call before initViews finishes does nothing, because
        // isViewPrepared only becomes true near the end of initViews.
        if (isFragmentVisible && isViewPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initViews() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);

        // The flag is set before calling lazyLoad so that, if the fragment is already visible,
        // data loads right after the listeners are in place.
        isViewPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onClick both call presenter, so this must run before either of them.
        presenter = new PersonalPresenterImpl(this);
    }

    /**
     * Part of PersonalView. getActivity returns null while the fragment is not attached to an
     * activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Like the other PersonalView getters, this returns a ButterKnife-bound field, which is null
     * before binding and after onDestroyView.
     */
    @Override
    public TextView getCacheSizeText() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionRemindText() {
        return tvPersonalVersionNameRemind;
    }

    /**
     * Only inflates the layout. No views are looked up here, because ButterKnife binds them in
     * onCreateView.
     */
    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public TextView getVersionNameText() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNotificationText() {
        return tvPersonalVersionNameNotification;
    }

    /**
     * Unbinds after super.onDestroyView, clearing all seventeen bound fields so the destroyed view
     * hierarchy is no longer referenced.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getTopLogoImage() {
        return imagePersonalTopLogo;
    }

    /**
     * Dispatches by view id. The four linear_to_* rows pass codes 30001 to 30004 to openTradePage.
     * Footprint, suggestion and service pass 20005 to 20007 to openPage, and about-us passes
     * 20008. Clear cache, share and update call their own presenter methods, and any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_to_myorder:
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openTradePage(30004);
                break;

            case R.id.linear_personal_foot:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20008);
                break;
            default:
                break;
        }
    }
}
