/*
 * Posts a notification for each push message on the "push" channel, which is created first on
 * Android 8 and later. The message is turned into JSON for the launch intent. Each call takes a
 * new id from a static counter, so earlier notifications are not replaced.
 */
package com.jr36.guquan.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.PushMessageEntity;
import com.jr36.guquan.net.util.GsonUtil;
import com.jr36.guquan.ui.activity.LogoActivity;

/**
 * 推送通知栏消息. A tap starts the app with the message as JSON in the PUSH_INFO extra, which
 * MainActivity hands to GqUtil.router.
 */
public class PushNotificationBuilder {
    private static final String CHANNEL_ID = "push";
    /**
     * Shared by all instances and never reset while the process lives, so ids go 1, 2, 3.
     */
    private static int notificationId;
    private final Context context;

    private PushNotificationBuilder(Context context) {
        // The application context is kept so the builder holds no activity.
        this.context = context.getApplicationContext();
    }

    public static PushNotificationBuilder newInstance(Context context) {
        return new PushNotificationBuilder(context);
    }

    public void build(PushMessageEntity message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed, so doing it on every build is
            // harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, LogoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(PushMessageEntity.PUSH_INFO, GsonUtil.toJson(message));
        int id = ++notificationId;
        // Using the id as the request code keeps one PendingIntent per message; with a shared
        // code, FLAG_UPDATE_CURRENT would overwrite the extras of older notifications.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
