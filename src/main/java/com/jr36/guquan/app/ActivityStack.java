/*
 * Keeps a process-wide registry of open activities in two lists, a main one and a secondary one,
 * behind a lazily built singleton. Callers register activities with add or addLR and later finish
 * them by instance, by class, all at once, or through the secondary list. AppExit finishes the
 * main list before ending the process.
 */
package com.jr36.guquan.app;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.jr36.guquan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static ActivityStack instance;
    /**
     * Static but created only by the private constructor, so it exists once get() has run.
     */
    private static List<AppCompatActivity> activities;
    private static List<AppCompatActivity> secondaryActivities;

    private ActivityStack() {
        activities = new ArrayList<>();
        secondaryActivities = new ArrayList<>();
    }


    public static ActivityStack get() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    // 添加Activity到堆栈
    public void add(AppCompatActivity activity) {
        activities.add(activity);
    }

    public void remove(AppCompatActivity activity) {
        if (activity != null) {
            activities.remove(activity);
            // The activity leaves the list first and is finished only if it is not already
            // finishing, so a repeat call does not finish it twice.
            if (!activity.isFinishing())
                activity.finish();
        }
    }

    public void remove(Class<?> c) {
        for (AppCompatActivity activity : activities) {
            if (activity.getClass().equals(c)
                    ) {
                remove(activity);
                // Stops at the first match, which also keeps the loop from going on after remove()
                // has changed the list it is iterating.
                break;
            }
        }
    }

    public void finishAllActivity() {
        if (!CommonUtil.isEmpty(activities)) {
            // iterate over a copy, since remove() shrinks the list
            for (AppCompatActivity activity : new ArrayList<>(activities)) {
                if (null != activity) {
                    remove(activity);
                }
            }
            activities.clear();
        }
    }

    public AppCompatActivity getActivity(Class<?> cls) {
        if (activities != null)
            for (AppCompatActivity activity : activities) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        return null;
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        try {
            finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    public void addLR(AppCompatActivity activity) {
        secondaryActivities.add(activity);
    }

    public void finishLR() {
        finishLR(null);
    }

    public synchronized void finishLR(AppCompatActivity activity) {
        // Finishes every tracked secondary activity except the one passed in, so a caller can
        // close the others while staying open; entries stay in the list until removeLR.
        for (AppCompatActivity activity_clear : secondaryActivities) {
            if (activity_clear != activity && activity_clear != null && !activity_clear.isFinishing())
                activity_clear.finish();
        }
    }

    public void removeLR(AppCompatActivity activity) {
        if (activity != null)
            secondaryActivities.remove(activity);
    }


    public boolean isStackEnpty() {
        return CommonUtil.isAllEmpty(activities, secondaryActivities);
    }
}
