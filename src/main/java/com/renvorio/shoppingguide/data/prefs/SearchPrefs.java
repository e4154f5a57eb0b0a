/*
 * Stores search data in the private SharedPreferences file "search": the last clipboard keyword as
 * a plain string, and the history as a JSON array written and read with Gson. addHistory reads the
 * stored list, rebuilds it with the new keyword first and writes the whole list back. apply
 * updates the in-memory preferences at once and writes to disk in the background, so a later read
 * in the same process already sees the change.
 */
package com.renvorio.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvorio.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's store: the search history, newest first, and the last clipboard text
 * offered for a search.
 */
public class SearchPrefs {

    private static final String PREFS = "search";
    private static final String KEY_CLIPBOARD = "last_clipboard_keyword";
    private static final String KEY_HISTORY = "history";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getLastClipboardKeyword(Context context) {
        // Returns "" when no keyword has been saved yet.
        return prefs(context).getString(KEY_CLIPBOARD, "");
    }

    public static void saveLastClipboardKeyword(Context context, String keyword) {
        prefs(context).edit().putString(KEY_CLIPBOARD, keyword).apply();
    }

    public static List<Goods_Search_Hot_New> getHistory(Context context) {
        // The "[]" default makes an absent key give an empty list rather than null.
        List<Goods_Search_Hot_New> history = new Gson().fromJson(prefs(context).getString(KEY_HISTORY, "[]"),
                new TypeToken<List<Goods_Search_Hot_New>>() {
                }.getType());
        return history;
    }

    /**
     * Puts the keyword first in the history, taking out an earlier entry of the same name.
     */
    public static void addHistory(Context context, Goods_Search_Hot_New keyword) {
        // Names are compared with equals, so the check is case-sensitive. For example, history [a,
        // b, c] with b added becomes [b, a, c].
        List<Goods_Search_Hot_New> history = new ArrayList<>();
        history.add(keyword);
        for (Goods_Search_Hot_New old : getHistory(context)) {
            if (!old.getName().equals(keyword.getName())) {
                history.add(old);
            }
        }
        prefs(context).edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clearHistory(Context context) {
        // Once the key is gone, getHistory falls back to "[]" and returns an empty list.
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }
}
