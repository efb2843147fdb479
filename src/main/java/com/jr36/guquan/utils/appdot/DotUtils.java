/*
 * Thin helpers that turn page names and click values into string maps and pass them to the
 * SensorsManager singleton under fixed event names. Page views, clicks and lifecycle events each
 * start with a "page" entry. Page views merge the caller's extras on top, and clicks are tagged
 * with an event type. Each tracking method returns without sending when its required input is
 * empty.
 */
package com.jr36.guquan.utils.appdot;

import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.appdot.sencorsdata.SensorsEvent;
import com.jr36.guquan.utils.appdot.sencorsdata.SensorsManager;

import java.util.HashMap;
import java.util.Map;

public class DotUtils {
    public static void trackPageView(String page, Map<String, String> event) {
        if (CommonUtil.isEmpty(page)) {
            return;
        }
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(SensorsEvent.page, page);
        // Extras are merged after the page entry, so an extra keyed "page" replaces the page
        // argument.
        if (event != null && !event.isEmpty()) {
            eventMap.putAll(event);
        }
        SensorsManager.getInstance().track(SensorsEvent.App_PageView, eventMap);
    }

    public static void trackPageView(String page) {
        DotUtils.trackPageView(page, null);
    }

    public static void trackClick(String page, String valueOfClick) {
        if (CommonUtil.isOneEmpty(page, valueOfClick)) {
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put(SensorsEvent.page, page);
        map.put(SensorsEvent.event_value, valueOfClick);
        // The map passed on is built fresh here, so the event_type entry the other overload adds
        // never reaches caller state.
        trackClick(map);
    }

    public static void trackClick(Map<String, String> event) {
        if (event == null || event.isEmpty()) {
            return;
        }
        // Writes event_type into the caller's own map, so a reused map still holds the "click"
        // value afterwards.
        event.put(SensorsEvent.event_type, SensorsEvent.click);
        SensorsManager.getInstance().track(SensorsEvent.App_BehavioralEvent, event);
    }

    public static String baseInfo() {
        return SensorsManager.getInstance().baseJson().toString();
    }

    /**
     * Returns null rather than an empty map when key or value is empty. trackClick(Map) then sends
     * nothing, and trackPageView treats it as no extras.
     */
    public static Map<String, String> map(String key, String value) {
        Map<String, String> map = null;
        if (CommonUtil.isOneEmpty(key, value)) {
            return map;
        }
        map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * 应用级别的生命周期事件。
     *
     * @param page 页面类型。
     */
    public static void trackPage(String page) {
        if (CommonUtil.isOneEmpty(page)) return;

        final Map<String, String> map = new HashMap<>();
        map.put(SensorsEvent.page, page);
        SensorsManager.getInstance().track(SensorsEvent.App_Lifecycle, map);
    }
}
