package com.renvorio.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture address into an image view.
 */
public class PicLoadUtil {

    public static void loadPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
