package com.renvorio.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvorio.shoppingguide.util.display.DensityUtil;

/**
 * Space between list items: for the list type 10010 below each row, for the grid types a frame
 * of half the space around each cell.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int spaceDp;

    public SpaceItemDecoration(int type, int spaceDp) {
        this.type = type;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = DensityUtil.dip2px(parent.getContext(), spaceDp);
        if (type == 10010) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
