/*
 * Adds up and empties the app's internal and external cache folders. getTotalCacheSize walks both
 * trees with getFolderSize and turns the byte count into text. clearAllCache removes everything
 * under each folder through deleteContents and leaves the two folders themselves in place. A
 * missing external cache folder counts as zero bytes and is skipped when clearing.
 */
package com.jr36.guquan.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class DataCleanManager {

    /**
     * For example "0.0B", "12.5KB" or "3.20MB".
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when shared storage is unavailable; getFolderSize
        // turns that into 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        if (size < 1024) {
            return size + ".0B";
        } else if (size < 1024 * 1024) {
            // Locale.US keeps the decimal mark a dot; 12800 bytes gives 12800 / 1024 = 12.5, shown
            // as "12.5KB".
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        // 3355443 bytes gives 3355443 / 1024 / 1024 ≈ 3.20, shown as "3.20MB".
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a non-directory or on an I/O error, so such an entry adds
        // nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir and keeps dir itself.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a directory that still has
            // entries.
            deleteContents(child);
            child.delete();
        }
    }
}
