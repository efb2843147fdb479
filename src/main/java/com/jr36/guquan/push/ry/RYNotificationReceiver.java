/*
 * Turns a RongCloud push that reaches the device into a local notification. The JSON payload is
 * read from the message's extra field or its push data and parsed into a PushMessageEntity. A
 * missing title or content is filled from the push itself, and the result is handed to
 * PushNotificationBuilder.
 */
package com.jr36.guquan.push.ry;

import android.content.Context;

import com.jr36.guquan.entity.PushMessageEntity;
import com.jr36.guquan.net.util.GsonUtil;
import com.jr36.guquan.push.PushNotificationBuilder;
import com.jr36.guquan.utils.CommonUtil;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RYNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage notificationMessage) {
        // Stays null when both the extra field and the push data are empty, so the parse below may
        // yield nothing.
        String json = null;
        // Prefer the extra field, fall back to the push data
        if (!CommonUtil.isEmpty(notificationMessage.getExtra())) {
            json = notificationMessage.getExtra();
        } else if (!CommonUtil.isEmpty(notificationMessage.getPushData())) {
            json = notificationMessage.getPushData();
        }

        PushMessageEntity messageEntity = GsonUtil.parseJson(json, PushMessageEntity.class);
        // A missing or unparseable payload still produces a notification, built only from the
        // push's own title and content.
        if (messageEntity == null) {
            messageEntity = new PushMessageEntity();
        }
        if (CommonUtil.isEmpty(messageEntity.title)) {
            // The title is chosen in this order: the payload title, then the push title, then the
            // fixed "Demo App".
            messageEntity.title = CommonUtil.isEmpty(notificationMessage.getPushTitle()) ? "Demo App" : notificationMessage.getPushTitle();
        }
        if (CommonUtil.isEmpty(messageEntity.content)) {
            messageEntity.content = notificationMessage.getPushContent();
        }
        PushNotificationBuilder.newInstance(context).build(messageEntity);

        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage notificationMessage) {
        //消息的点击事件
        return true;
    }
}
