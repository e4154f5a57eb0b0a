/*
 * Stand-in for the SwipeToLoadLayout library's refresh listener (not served by any registry). It is
 * the support library's listener, so SwipeToLoadLayout takes it as it is.
 */
package com.aspsine.swipetoloadlayout;

import android.support.v4.widget.SwipeRefreshLayout;

public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
