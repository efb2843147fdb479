// Stand-in for the Baidu map SDK (not served by any registry): start-up, which loads no map engine.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
