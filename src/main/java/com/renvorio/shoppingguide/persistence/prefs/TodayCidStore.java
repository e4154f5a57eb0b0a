package com.renvorio.shoppingguide.persistence.prefs;

import android.content.Context;

/**
 * Keeps the category id of the last push, which the Today tab jumps to.
 */
public class TodayCidStore {

    private static final String PREFS = "today_cid";
    private static final String KEY_PUSH_CID = "push_cid";

    public static void setPushCid(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PUSH_CID, cid).apply();
    }

    public static String getPushCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PUSH_CID, "-1");
    }
}
