/*
 * Wraps SharedPreferences files, one cached instance per file name. get returns that instance, the
 * put and remove methods stage changes on its single editor and return it for chaining, and commit
 * writes them out. Since callers share an instance, changes staged by different callers pile up in
 * the same editor until someone calls commit.
 */
package com.jr36.guquan.utils;

import android.content.SharedPreferences;

import java.util.WeakHashMap;

public class PreferenceUtil {

    private static final String defaultFile = "preference";
    /**
     * Weak keys let an entry disappear once its name is collected; get then builds a fresh
     * instance.
     */
    private static WeakHashMap<String, PreferenceUtil> preferenceManagerWeakHashMap;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    private PreferenceUtil(final String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        settings = UIUtil.getContext().getSharedPreferences(name, 0);
        editor = settings.edit();
    }

    public static synchronized PreferenceUtil get() {
        return get(defaultFile);
    }

    public static synchronized PreferenceUtil get(final String name) {
        if (preferenceManagerWeakHashMap == null) {
            preferenceManagerWeakHashMap = new WeakHashMap<>();
        }

        // With more than ten cached files, every instance is dropped, and edits staged but not
        // committed are lost with them.
        if (preferenceManagerWeakHashMap.size() > 10) {
            preferenceManagerWeakHashMap.clear();
        }
        // get returning null already covers a missing key, so the containsKey part adds nothing.
        if (preferenceManagerWeakHashMap.get(name) == null || !preferenceManagerWeakHashMap.containsKey(name)) {
            PreferenceUtil mPreferenceManager = new PreferenceUtil(name);
            preferenceManagerWeakHashMap.put(name, mPreferenceManager);
        }

        return preferenceManagerWeakHashMap.get(name);
    }

    public PreferenceUtil put(final String key, final String value) {
        editor.putString(key, value);
        return this;
    }

    public PreferenceUtil put(final String key, final long value) {
        editor.putLong(key, value);
        return this;
    }

    public PreferenceUtil put(final String key, final boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public PreferenceUtil put(final String key, final int value) {
        editor.putInt(key, value);
        return this;
    }

    public PreferenceUtil put(final String key, final float value) {
        editor.putFloat(key, value);
        return this;
    }

    public PreferenceUtil remove(final String key) {
        editor.remove(key);
        return this;
    }

    public String get(final String key, final String defaultValue) {
        return settings.getString(key, defaultValue);
    }

    public float getF(final String key, final float defaultValue) {
        return settings.getFloat(key, defaultValue);
    }

    public boolean get(final String key, final boolean defaultValue) {
        return settings.getBoolean(key, defaultValue);
    }

    public int get(final String key, final int defaultValue) {
        return settings.getInt(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return settings.getLong(key, defaultValue);
    }

    public void commit() {
        if (editor != null) {
            try {
                // apply writes asynchronously; very old platform implementations lack it, so the
                // AbstractMethodError falls back to the blocking commit.
                editor.apply();
            } catch (AbstractMethodError unused) {
                editor.commit();
            }
        }
    }

    public void clear() {
        // Removes every key in this file, not just staged ones.
        editor.clear();
        commit();
    }

    public SharedPreferences getSettings() {
        return settings;
    }

    public static class SaveConfig {
        public static final String SAVE_BY_APP = "SAVE_BY_APP";
        public static final String SAVE_BY_ACCOUNT = "SAVE_BY_ACCOUNT";
    }
}
