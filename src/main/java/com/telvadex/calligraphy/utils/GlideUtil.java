package com.telvadex.calligraphy.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Wraps Glide loads into ImageViews and skips the request when the context is an already destroyed
 * Activity, because Glide.with rejects a destroyed activity.
 */
public class GlideUtil {

    /**
     * 加载头像(圆形),加载中和失败时显示defaultImage
     */
    public static void loadImage(Context context, ImageView imageView, Object url, int defaultImage) {
        if (isDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(defaultImage).error(defaultImage).circleCrop())
                .into(imageView);
    }

    /**
     * 加载图片(本地路径或网络地址)
     */
    public static void loadPhotoImage(Context context, ImageView imageView, String path) {
        if (isDestroyed(context)) return;
        Glide.with(context).load(path).into(imageView);
    }

    private static boolean isDestroyed(Context context) {
        // Contexts that are not Activities, such as the application, are never treated as
        // destroyed.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
