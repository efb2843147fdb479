// Stand-in for the Rong push SDK (not served by any registry): one pushed notification.
package io.rong.push.notification;

public class PushNotificationMessage {
    private String extra;
    private String pushData;
    private String pushTitle;
    private String pushContent;

    public String getExtra() {
        return extra;
    }

    public String getPushData() {
        return pushData;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }
}
