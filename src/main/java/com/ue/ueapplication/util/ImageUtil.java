/*
 * Loads an image URL into an ImageView with Glide. setImgUrl shows the placeholder drawable while
 * loading and on failure, with no animation. setImgUrlNoHolder shows it only on failure.
 */
package com.ue.ueapplication.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ue.ueapplication.R;

public class ImageUtil {
    public static void setImgUrl(Context ctx, String strUrl, ImageView iv) {
        Glide.with(ctx)
                .load(strUrl)
                .dontAnimate()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(iv);
    }
    public static void setImgUrlNoHolder(Context ctx, String strUrl, ImageView iv) {
        Glide.with(ctx)
                .load(strUrl)
                .error(R.drawable.placeholder)
                .into(iv);
    }
}
