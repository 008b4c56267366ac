/*
 * Loads an image URL into an ImageView with Glide, center-cropped to fill the view.
 */
package com.jalvonor.common_lib.base.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvonor.common_lib.R;

public class ImageLoaderUtils {
    /***
    * @fuction 加载图片并显示
     * @param url 图片地址
     * @param imageview 显示图片的控件
    */

    public static void displayImage(String url, ImageView imageview) {
            // White shows while loading and when loading fails. dontAnimate removes the
            // transition.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(R.color.white)
                    .placeholder(R.color.white)
                    .dontAnimate();

            // The load is bound to the view's context, so Glide ties it to that context's
            // lifecycle.
            Glide.with(imageview.getContext()).load(url).apply(options).into(imageview);
    }
}
