/*
 * Copies seventeen views that IndexPersonalFragment declares with @Bind from its layout into its
 * fields in bind, and sets the same seventeen fields back to null in unbind. Each lookup uses
 * findRequiredView, so a layout that lacks any of these ids makes bind fail with a message naming
 * the field. castView then converts each found View to the field's declared type: LinearLayout,
 * ImageView or TextView.
 */
package com.renvorio.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app747395.R;

public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The local view variable is reused for every lookup, so only the typed field keeps each
     * reference.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The first eleven lookups are the clickable rows, in the same order in which the
        // fragment's initViews attaches its click listener.
        view = finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyorder'");
        // If the found view is not a LinearLayout, castView fails with the field description
        // instead of a bare ClassCastException surfacing at the assignment.
        target.linearToMyorder = finder.castView(view, R.id.linear_to_myorder, "field 'linearToMyorder'");
        view = finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToMycar = finder.castView(view, R.id.linear_to_mycar, "field 'linearToMycar'");
        view = finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToLogistics = finder.castView(view, R.id.linear_to_logistics, "field 'linearToLogistics'");
        view = finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearToAfterSale = finder.castView(view, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        view = finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalFoot = finder.castView(view, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        view = finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalSuggestion = finder.castView(view, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        view = finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalService = finder.castView(view, R.id.linear_personal_service, "field 'linearPersonalService'");
        view = finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalAboutUs = finder.castView(view, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        // linear_personal_clear_cache is the row that triggers clearCache in the fragment's
        // onClick. The cache size itself is shown in tvPersonalCacheSize, bound below.
        view = finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.linearPersonalClearCache = finder.castView(view, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        view = finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalShare = finder.castView(view, R.id.linear_personal_share, "field 'linearPersonalShare'");
        view = finder.findRequiredView(source, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
        target.linearPersonalUpdate = finder.castView(view, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
        // castView yields an ImageView here, which is the view the fragment returns from
        // getTopLogoImage.
        view = finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        target.imagePersonalTopLogo = finder.castView(view, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        // The next four text views are what the fragment's getCacheSizeText, getVersionRemindText,
        // getVersionNameText and getVersionNotificationText return.
        view = finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.tvPersonalCacheSize = finder.castView(view, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
        target.tvPersonalVersionNameRemind = finder.castView(view, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
        target.tvPersonalVersionName = finder.castView(view, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
        view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
        target.tvPersonalVersionNameNotification = finder.castView(view, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
        // linearVersionName gets no click listener in the fragment, which exposes it only through
        // getVersionNameLayout.
        view = finder.findRequiredView(source, R.id.linear_version_name, "field 'linearVersionName'");
        target.linearVersionName = finder.castView(view, R.id.linear_version_name, "field 'linearVersionName'");
    }

    /**
     * Once the view is destroyed these fields are cleared, so the fragment no longer holds the old
     * views. Any getter called after this returns null.
     */
    @Override public void unbind(T target) {
        target.linearToMyorder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdate = null;
        target.imagePersonalTopLogo = null;
        target.tvPersonalCacheSize = null;
        target.tvPersonalVersionNameRemind = null;
        target.tvPersonalVersionName = null;
        target.tvPersonalVersionNameNotification = null;
        target.linearVersionName = null;
    }
}
