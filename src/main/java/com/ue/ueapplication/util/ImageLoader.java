/*
 * Loads an image URL into an ImageView with Glide, without animation, showing one placeholder
 * drawable both while loading and on failure.
 */
package com.ue.ueapplication.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ue.ueapplication.R;

public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(imageView);
    }
}
