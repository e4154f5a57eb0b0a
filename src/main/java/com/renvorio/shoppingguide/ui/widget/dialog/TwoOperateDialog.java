/*
 * Wraps an AlertDialog.Builder so that callers can set a message and two buttons in one chained
 * call, then build the dialog.
 */
package com.renvorio.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with two choices.
 */
public class TwoOperateDialog {

    /**
     * Each setter passes its value to the wrapped builder and returns this Builder, so the calls
     * can be chained in any order before create.
     */
    public static class Builder {

        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Builds the dialog without showing it; the caller still has to call show on the result.
         */
        public Dialog create() {
            return builder.create();
        }
    }
}
