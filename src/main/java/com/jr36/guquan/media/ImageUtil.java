package com.jr36.guquan.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading, turning and saving the pictures taken or picked for the avatar.
 */
public class ImageUtil {

    /**
     * Longest side a decoded picture keeps; larger ones are sampled down by powers of two.
     */
    private static final int MAX_SIDE = 1280;

    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }

    /**
     * Rotation the camera recorded in the file's EXIF data: 0, 90, 180 or 270.
     */
    public static int getBitmapDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Saves bitmap to path as a JPEG, each side divided by scale (2 gives half width and height).
     */
    public static void scaleWithOptions(String path, Bitmap bitmap, float scale) throws IOException {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() / scale)),
                Math.max(1, (int) (bitmap.getHeight() / scale)), true);
        FileOutputStream out = new FileOutputStream(path);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
            if (scaled != bitmap) {
                scaled.recycle();
            }
        }
    }

    /**
     * A new empty file for a photo in the app's cache folder, or null when none can be made.
     */
    public static File getPhotoFile(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
