package com.renvorio.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app747395.R;

/**
 * The footer row of a list, telling how loading stands.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Every item is loaded.
     */
    public static final int STATUS_LOADED_ALL = 10;

    private final TextView statusText;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        statusText = (TextView) itemView.findViewById(R.id.tv_footer_load_status);
    }

    /**
     * Shows the text, or the status's own text when the text is empty.
     */
    public void setLoadStatus(int status, String text) {
        if (!text.isEmpty()) {
            statusText.setText(text);
        } else if (status == STATUS_LOADED_ALL) {
            statusText.setText(R.string.footer_loaded_all);
        }
    }
}
