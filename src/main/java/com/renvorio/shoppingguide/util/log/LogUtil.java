/*
 * Writes debug log lines; every method except logTagged ends in log under the ShoppingGuide tag.
 */
package com.renvorio.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logTagged(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * print, logMessage and debug all call log, so each writes one line under the shared tag.
     */
    public static void print(String message) {
        log(message);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void debug(String message) {
        log(message);
    }
}
