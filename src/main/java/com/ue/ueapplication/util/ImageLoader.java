package com.ue.ueapplication.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ue.ueapplication.R;

public class ImageLoader {
    /**
     * Loads url into imageView, with the same placeholder drawable passed to both option calls.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.b(context)
                .a(url)
                .d()
                .a(R.drawable.placeholder)
                .b(R.drawable.placeholder)
                .a(imageView);
    }
}
