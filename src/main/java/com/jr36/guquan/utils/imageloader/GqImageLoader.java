/*
 * Loads images into ImageViews with Glide. The five project, banner and news methods all go
 * through display, which resolves a relative path with changeUrl and shows the project logo while
 * loading and on error. Avatar loads add a circle crop and default to the user avatar drawable.
 * Every load calls dontAnimate, so the image replaces the placeholder without Glide's cross-fade.
 */
package com.jr36.guquan.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jr36.guquan.R;
import com.jr36.guquan.imageloder.CropCircleTransformation;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.utils.CommonUtil;

/**
 * Glide loads for the app's images. Project pictures share the project placeholder; avatars are
 * cropped to a circle.
 */
public class GqImageLoader {

    public static void displayProject(Context context, String url, ImageView imageView) {
        display(context, url, R.drawable.logo_project_light, imageView);
    }

    public static void displayProjectList(Context context, String url, ImageView imageView) {
        display(context, url, R.drawable.logo_project_light, imageView);
    }

    public static void displayProjectBanner(Context context, String url, ImageView imageView) {
        display(context, url, R.drawable.logo_project_light, imageView);
    }

    public static void displayBanner(Context context, String url, ImageView imageView) {
        display(context, url, R.drawable.logo_project_light, imageView);
    }

    public static void displayNews(Context context, String url, ImageView imageView) {
        display(context, url, R.drawable.logo_project_light, imageView);
    }

    /**
     * A local file path or any url, shown as it is.
     */
    public static void displayImage(Context context, String path, ImageView imageView) {
        // Unlike the other url loads, the path skips changeUrl and no placeholder or error image
        // is set.
        Glide.with(context).load(path).dontAnimate().into(imageView);
    }

    public static void displayCircleAvatar(Context context, String url, ImageView imageView) {
        displayCircleAvatar(context, url, R.drawable.user_avater, imageView);
    }

    public static void displayCircleAvatar(Context context, String url, int placeholder, ImageView imageView) {
        // One drawable serves as both placeholder and error image; the circle crop applies to the
        // loaded picture.
        Glide.with(context).load(changeUrl(url, true)).placeholder(placeholder).error(placeholder).dontAnimate()
                .bitmapTransform(new CropCircleTransformation(context)).into(imageView);
    }

    public static void displayCircleAvatar(Context context, int resId, ImageView imageView) {
        // A drawable resource id needs no url handling and gets no placeholder.
        Glide.with(context).load(resId).dontAnimate().bitmapTransform(new CropCircleTransformation(context)).into(imageView);
    }

    /**
     * A path without a scheme is taken as relative to the picture host; avatars (true) and other
     * pictures come from the same host.
     */
    public static String changeUrl(String url, boolean avatar) {
        // Only http and https urls are left as they are; null or empty also comes back unchanged.
        if (CommonUtil.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // "avatar/1.png" and "/avatar/1.png" both become ApiUrls.picUrl + "avatar/1.png", so one
        // leading slash is dropped.
        return ApiUrls.picUrl + (url.startsWith("/") ? url.substring(1) : url);
    }

    private static void display(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(changeUrl(url, false)).placeholder(placeholder).error(placeholder).dontAnimate().into(imageView);
    }
}
