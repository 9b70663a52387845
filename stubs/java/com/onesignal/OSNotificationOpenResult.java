// Stand-in for the OneSignal push SDK: it keeps the notification-opened handler the app registers, and OneSignal.openNotification delivers an opened notification with a given additionalData payload to it.
package com.onesignal;

public class OSNotificationOpenResult {
    public final OSNotification notification;
    public final OSNotificationAction action;

    public OSNotificationOpenResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }
}
