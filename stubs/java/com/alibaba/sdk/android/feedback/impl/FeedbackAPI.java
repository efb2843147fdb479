// Stand-in for the Alibaba feedback SDK (not served by any registry): opens the SDK's feedback screen by name; the screen itself is not here.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;

public class FeedbackAPI {
    private static Application app;

    private FeedbackAPI() {
    }

    public static void init(Application application, String appKey, String appSecret) {
        app = application;
    }

    public static void setTranslucent(boolean translucent) {
    }

    public static void openFeedbackActivity() {
        if (app != null) {
            app.startActivity(new Intent().setClassName(app, "com.alibaba.sdk.android.feedback.impl.FeedbackActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
