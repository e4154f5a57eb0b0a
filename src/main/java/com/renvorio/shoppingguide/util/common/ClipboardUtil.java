/*
 * Returns the text of the clipboard's first item, with "" for every case where there is no such
 * text.
 */
package com.renvorio.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the system clipboard.
 */
public class ClipboardUtil {

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public static String getClipboardText(Context context) {
        // The clipboard service is looked up on every call.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // An empty clip, an empty item list, or a first item holding an intent or URI instead of
        // text all end up here as "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
