package com.renvorio.shoppingguide.ui.widget;

import android.content.Context;
import android.webkit.WebView;
import android.util.AttributeSet;

/**
 * The web view of the Today tab's effects layer.
 */
public class XWebView extends WebView {

    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
