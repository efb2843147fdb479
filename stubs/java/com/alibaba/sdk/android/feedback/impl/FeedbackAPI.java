// Stand-in for the Alibaba feedback SDK (not served by any registry): opens no feedback screen.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {
    private FeedbackAPI() {
    }

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void setTranslucent(boolean translucent) {
    }

    public static void openFeedbackActivity() {
    }
}
