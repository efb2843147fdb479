package com.jr36.guquan.utils;

import com.jr36.guquan.ui.base.ApiResponse;

import java.util.Collection;

/**
 * 判空工具: null counts as empty for strings, collections and arrays.
 */
public class CommonUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean notEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean notEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean notEmpty(Object[] array) {
        return !isEmpty(array);
    }

    /**
     * True only when every string is empty.
     */
    public static boolean isAllEmpty(String... strs) {
        for (String str : strs) {
            if (notEmpty(str)) return false;
        }
        return true;
    }

    public static boolean isAllEmpty(Collection<?>... collections) {
        for (Collection<?> collection : collections) {
            if (notEmpty(collection)) return false;
        }
        return true;
    }

    /**
     * True when at least one string is empty.
     */
    public static boolean isOneEmpty(String... strs) {
        for (String str : strs) {
            if (isEmpty(str)) return true;
        }
        return false;
    }

    /**
     * 请求失败: no body, a code other than 0, or no data.
     */
    public static boolean isNotResponse(ApiResponse<?> response) {
        return response == null || response.code != 0 || response.data == null;
    }

    /**
     * 请求成功: the opposite of isNotResponse.
     */
    public static boolean successful(ApiResponse<?> response) {
        return !isNotResponse(response);
    }
}
