// Stand-in for the OneSignal push SDK: it keeps the notification-opened handler the app registers, and OneSignal.openNotification delivers an opened notification with a given additionalData payload to it.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public final JSONObject additionalData;

    public OSNotificationPayload(JSONObject additionalData) {
        this.additionalData = additionalData;
    }
}
