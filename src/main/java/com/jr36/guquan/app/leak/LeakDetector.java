package com.jr36.guquan.app.leak;

/**
 * Hook for a leak watcher, a development tool. None is installed in this build, so
 * getRefWatcher() returns null and callers skip the watch.
 */
public class LeakDetector {

    private static RefWatcher refWatcher;

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    public interface RefWatcher {
        void watch(Object watchedReference);
    }
}
