package com.jr36.guquan.entity.appmsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 未读消息计数, per message page id, kept for this run of the app.
 */
public class UnReadMsgManager {
    private static final Map<String, Integer> counts = new HashMap<>();

    /**
     * Clears every count, e.g. at logout.
     */
    public static void clearCount() {
        counts.clear();
    }

    /**
     * Clears the count of one message page once it is opened.
     */
    public static void clearCount(String id) {
        counts.remove(id);
    }
}
