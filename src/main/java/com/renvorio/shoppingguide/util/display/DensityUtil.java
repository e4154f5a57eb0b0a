/*
 * Converts between dp and px with the display density, and gives the screen width in pixels.
 */
package com.renvorio.shoppingguide.util.display;

import android.content.Context;

/**
 * Converts between dp and px with the screen's density.
 */
public class DensityUtil {

    public static int dip2px(Context context, double dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input: 5 dp at
        // density 2.75 is 13.75, plus 0.5 is 14.25, giving 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
