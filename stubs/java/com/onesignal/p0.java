// Stand-in for the OneSignal push SDK under the names the app uses: it keeps the notification-opened handler the app registers, and e1.openNotification delivers an opened notification with a given additionalData payload to it.
package com.onesignal;

import org.json.JSONObject;

/** Notification-opened result: a is the notification, b the action taken. */
public class p0 {
    public static class Payload {
        public final JSONObject e;

        public Payload(JSONObject additionalData) {
            this.e = additionalData;
        }
    }

    public static class Notification {
        public final Payload a;

        public Notification(Payload payload) {
            this.a = payload;
        }
    }

    public final Notification a;
    public final o0 b;

    public p0(Notification notification, o0 action) {
        this.a = notification;
        this.b = action;
    }
}
