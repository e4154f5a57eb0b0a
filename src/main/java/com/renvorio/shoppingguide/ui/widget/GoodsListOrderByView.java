/*
 * Builds a sort bar with one equally wide text option for each entry of the goods_order_name
 * array, and keeps the index of the chosen option. A tap on a different option recolours all
 * options and passes the new order, the index as a string, to the listener. Tapping the chosen
 * option again does nothing. The initial choice of index 0 is made in the constructor before any
 * listener can be set, so the listener hears only choices the user makes.
 */
package com.renvorio.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app747395.R;

/**
 * The sort bar of a goods list: one choice per entry of goods_order_name; its order is the
 * chosen entry's index ("0" as given, "1" by sales, "2" by price).
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private OnOrderChangeListener listener;
    /**
     * Index into goods_order_name of the chosen option; getOrder turns it into the order string,
     * so "2" means the third entry.
     */
    private int chosen = 0;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.color_white));
        String[] names = getResources().getStringArray(R.array.goods_order_name);
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            TextView option = new TextView(context);
            option.setText(names[i]);
            option.setGravity(Gravity.CENTER);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignoring a tap on the option already chosen keeps the listener from
                    // reloading the list with an unchanged order.
                    if (index != chosen) {
                        choose(index);
                        if (listener != null) {
                            listener.onOrderChange(getOrder());
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the bar evenly, so three names each take a third of the
            // width.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the first option as chosen without calling the listener, which is still null at
        // this point.
        choose(0);
    }

    /**
     * Every child is cast to TextView, which holds because the constructor adds only TextViews;
     * the chosen option takes the main colour and the rest the title colour.
     */
    private void choose(int index) {
        chosen = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.color_main : R.color.color_big_title));
        }
    }

    /**
     * Gives the index as a string, e.g. chosen 1 gives "1".
     */
    public String getOrder() {
        return String.valueOf(chosen);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }
}
