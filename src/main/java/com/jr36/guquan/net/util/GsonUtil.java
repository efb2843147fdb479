/*
 * Wraps one shared Gson instance so that JSON parsing failures come back as null instead of
 * throwing. The two generic parseJson methods log the exception and return null. The list helpers
 * pass a TypeToken so Gson keeps the list's element type.
 */
package com.jr36.guquan.net.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jr36.guquan.entity.DiscoverRoundPicInfo;
import com.jr36.guquan.entity.ProjectOperationEntity;
import com.jr36.guquan.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 工具类，防止解析数据时异常
 */

public class GsonUtil {

    private final static String TAG = GsonUtil.class.getName();

    private final static Gson gson;

    static {
        // serializeNulls makes toJson write null fields as explicit nulls instead of leaving them
        // out; parsing is unaffected.
        gson = new GsonBuilder().serializeNulls().create();
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        T t = null;
        try {
            // Gson also returns null for null or empty input, so callers must null-check both
            // after a failure and for empty text.
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return t;
    }

    public static <T> T parseJson(String json, Type type) {
        T t = null;
        try {
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return t;
    }

    public static String toJson(Object src) {
        // A null source gives null instead of the text null that gson.toJson would produce.
        return src == null ? null : gson.toJson(src);
    }

    public static List<ProjectOperationEntity> parseProjectStatus(String json) {
        List<ProjectOperationEntity> statusList = null;
        // Unlike parseJson, a failure here is not logged; the caller only sees null.
        try {
            // The anonymous TypeToken subclass keeps List<ProjectOperationEntity> at runtime; with
            // a raw List type Gson would fill the list with maps instead of entities.
            Type typeOfT = new TypeToken<List<ProjectOperationEntity>>() {
            }.getType();
            statusList = gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            // nothing to do
        }
        return statusList;
    }

    /**
     * Banner list cached as JSON; null when the text is not one.
     */
    public static List<DiscoverRoundPicInfo> parseBanner(String json) {
        return parseJson(json, new TypeToken<List<DiscoverRoundPicInfo>>() {
        }.getType());
    }
}
