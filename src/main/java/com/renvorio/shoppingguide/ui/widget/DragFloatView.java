/*
 * Lets the user drag a RelativeLayout by moving its translation with each move of the finger,
 * keeping the last raw touch point between events.
 */
package com.renvorio.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A floating layer that the user can drag across the screen.
 */
public class DragFloatView extends RelativeLayout {

    /**
     * Raw screen coordinates of the previous touch event; each move adds only the distance since
     * this point.
     */
    private float lastX;
    private float lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the view moves under the finger, so view-relative
        // coordinates would shift with every step and the drag would jitter.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true claims the gesture, and only then are the later move events
                // delivered to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: down at rawX 100, then a move to 130 adds 30 to translationX; the next
                // move to 135 adds only 5, because lastX is now 130.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                // Up, cancel and other actions fall back to RelativeLayout, so a tap without a
                // move can still reach click handling.
                return super.onTouchEvent(event);
        }
    }
}
