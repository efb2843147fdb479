/*
 * Adapts Glide to the image loader interface this class implements. Asynchronous loads are sized
 * to the requested width and height, and their outcome is forwarded to the caller's listener.
 * Synchronous loads are not supported and always yield null.
 */
package com.jr36.guquan.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class QYImageLoader implements UnicornImageLoader {

    private static final String TAG = "UILImageLoader";

    /**
     * 同步加载图片
     * @param uri         图片url地址
     * @param targetWidth  目标宽(单位:px)
     * @param targetHeight 目标高(单位:px)
     * @return 始终为 null
     */
    @Override
    public Bitmap loadImageSync(String uri, int targetWidth, int targetHeight) {
        return null;
    }

    /**
     * 异步加载图片
     * @param uri              图片url地址
     * @param targetWidth       目标宽(单位:px)
     * @param targetHeight      目标高(单位:px)
     * @param resultCallback    异步加载回调接口
     */
    @Override
    public void loadImage(String uri, int targetWidth, int targetHeight,
                          final ImageLoaderListener resultCallback
    )
    {
        // The target's size makes Glide decode the bitmap at the requested dimensions; both
        // callbacks tolerate a null listener.
        final SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>(targetWidth, targetHeight) {
            @Override
            public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                if (resultCallback != null) {
                    resultCallback.onLoadFailed(exception);
                }
            }
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (resultCallback != null) {
                    resultCallback.onLoadComplete(resource);
                }
            }
        };
        // Glide's into() must run on the main thread, and this method may be called from another,
        // so the load is posted to the main handler.
        UIUtil.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                Glide.with(UIUtil.getContext()).load(uri).asBitmap().into(simpleTarget);
            }
        });
    }
}
