package com.jr36.guquan.utils;

import com.jr36.guquan.utils.appdot.sencorsdata.SensorsEvent;
import com.jr36.guquan.utils.appdot.sencorsdata.SensorsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracker of numbered events; each one goes out as a behavioural event with its number and value.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(int event, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("event_id", String.valueOf(event));
        map.put(SensorsEvent.event_value, value);
        SensorsManager.getInstance().track(SensorsEvent.App_BehavioralEvent, map);
    }
}
