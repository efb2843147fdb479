// Stand-in for the Getui push SDK (not served by any registry): receives nothing, keeps what it is told
// (started or not, the on/off setting, the alias bound to the user).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile boolean pushOn = true;
    private volatile boolean initialized;
    private volatile String alias;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    /**
     * Returns whether the alias was taken: only once the service is started.
     */
    public boolean bindAlias(Context context, String alias) {
        if (initialized) {
            this.alias = alias;
        }
        return initialized;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }
}
