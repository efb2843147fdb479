package com.vellarex.share.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.URL;

/**
 * Share images. Downloads, so call it off the main thread.
 */
public class PicUtil {

    /**
     * The bitmap when there is one, else the local file, else the image at url; null when none
     * can be read.
     */
    public static Bitmap createShareBitmap(Bitmap bitmap, String localPath, String url) {
        if (bitmap != null) {
            return bitmap;
        }
        try {
            if (!TextUtils.isEmpty(localPath)) {
                return BitmapFactory.decodeFile(localPath);
            }
            if (!TextUtils.isEmpty(url)) {
                InputStream in = new URL(url).openStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            // no image: the share goes without one
        }
        return null;
    }
}
