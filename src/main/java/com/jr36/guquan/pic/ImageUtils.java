package com.jr36.guquan.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jr36.guquan.utils.UIUtil;

import java.io.File;

/**
 * Image helpers of ImagePreview; the EXIF rotation comes from media.ImageUtil.
 */
public class ImageUtils {

    /**
     * Decodes the file scaled down by a power of two until it has at most maxNumOfPixels pixels.
     */
    public static Bitmap makeBitmap(String path, int maxNumOfPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while ((long) options.outWidth * options.outHeight / ((long) sampleSize * sampleSize) > maxNumOfPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Folder for saved photos, ending with a separator.
     */
    public static String getPhotoDir() {
        File dir = UIUtil.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(UIUtil.getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
