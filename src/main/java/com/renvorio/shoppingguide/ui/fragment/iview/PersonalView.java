/*
 * Declares what the personal tab hands its presenter: the host activity, the cache-size text, the
 * version texts and layout, and the top logo image.
 */
package com.renvorio.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The personal tab, as its presenter sees it.
 */
public interface PersonalView {

    Activity getHostActivity();

    TextView getCacheSizeText();

    TextView getVersionRemindText();

    TextView getVersionNameText();

    TextView getVersionNotificationText();

    LinearLayout getVersionNameLayout();

    ImageView getTopLogoImage();
}
