// Stand-in for the SensorsData analytics SDK (the served 4.x lacks this API): records and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;

public class SensorsDataAPI {

    public enum DebugMode {
        DEBUG_OFF
    }

    public enum AutoTrackEventType {
        APP_START, APP_END
    }

    private static SensorsDataAPI instance;

    private SensorsDataAPI() {
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl, String configureUrl,
            DebugMode debugMode) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    /**
     * These bodies are empty, so nothing is recorded or sent, unlike the SensorsData SDK, which
     * stores and uploads events.
     */
    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void identify(String distinctId) {
    }

    public void login(String loginId) {
    }

    public void logout() {
    }

    public void track(String eventName, JSONObject properties) {
    }
}
