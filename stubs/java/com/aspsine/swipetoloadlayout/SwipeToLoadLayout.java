/*
 * Stand-in for the SwipeToLoadLayout library (not served by any registry): the pull-to-refresh
 * container the app's lists sit in. It hands the work on to the support library's
 * SwipeRefreshLayout and adds the members the app calls.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    private boolean debug;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Switches pulling on or off; a layout that can't be pulled starts no refresh.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (debug) {
            Log.d("SwipeToLoadLayout", "refreshEnabled=" + enabled);
        }
        setEnabled(enabled);
    }

    public boolean isRefreshEnabled() {
        return isEnabled();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
