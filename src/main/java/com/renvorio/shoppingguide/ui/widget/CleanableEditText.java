/*
 * An EditText with no added behaviour; the two constructors allow creating it in code or inflating
 * it from layout XML.
 */
package com.renvorio.shoppingguide.ui.widget;

import android.content.Context;
import android.widget.EditText;
import android.util.AttributeSet;

/**
 * The search box.
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context) {
        super(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
