package com.jr36.guquan.utils;

import java.io.File;
import java.io.IOException;

/**
 * Files kept by the app, named by a path relative to its own folders.
 */
public class FileUtil {

    /**
     * The file under the app's files folder, on external storage when it is there.
     */
    public static File getFile(String name) {
        File dir = UIUtil.getContext().getExternalFilesDir(null);
        return new File(dir != null ? dir : UIUtil.getContext().getFilesDir(), name);
    }

    /**
     * Creates getFile(name) and its folders. False when that cannot be done.
     */
    public static boolean createFile(String name) {
        File file = getFile(name);
        try {
            File parent = file.getParentFile();
            return (parent.exists() || parent.mkdirs()) && (file.exists() || file.createNewFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The same name under the internal cache folder, which is always writable.
     */
    public static File cacheFile(String name) {
        File file = new File(UIUtil.getContext().getCacheDir(), name);
        file.getParentFile().mkdirs();
        return file;
    }
}
