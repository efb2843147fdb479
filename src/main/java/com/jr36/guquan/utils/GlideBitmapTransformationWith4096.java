package com.jr36.guquan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Scales a picture to the target width and keeps its height within 4096 px, the largest texture
 * many GPUs draw; a taller picture would not show at all.
 */
public class GlideBitmapTransformationWith4096 extends BitmapTransformation {

    private static final int MAX_SIDE = 4096;
    private final String url;

    public GlideBitmapTransformationWith4096(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float scale = outWidth > 0 ? (float) outWidth / toTransform.getWidth() : 1f;
        scale = Math.min(scale, (float) MAX_SIDE / toTransform.getHeight());
        scale = Math.min(scale, (float) MAX_SIDE / toTransform.getWidth());
        int width = Math.max(1, Math.round(toTransform.getWidth() * scale));
        int height = Math.max(1, Math.round(toTransform.getHeight() * scale));
        if (width == toTransform.getWidth() && height == toTransform.getHeight()) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, width, height, true);
    }

    /**
     * One cache key per picture, since the result depends on its size.
     */
    @Override
    public String getId() {
        return "GlideBitmapTransformationWith4096" + url;
    }
}
