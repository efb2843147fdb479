package com.vellarex.share.utils;

/**
 * Share helpers.
 */
public class Utils {

    /** A fresh id for one share or auth request. */
    public static String buildTransaction() {
        return String.valueOf(System.currentTimeMillis());
    }
}
