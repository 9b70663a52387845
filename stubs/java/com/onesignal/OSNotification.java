// Stand-in for the OneSignal push SDK: it keeps the notification-opened handler the app registers, and OneSignal.openNotification delivers an opened notification with a given additionalData payload to it.
package com.onesignal;

public class OSNotification {
    public final OSNotificationPayload payload;

    public OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
