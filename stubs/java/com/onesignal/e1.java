// Stand-in for the OneSignal push SDK under the names the app uses: it keeps the notification-opened handler the app registers, and e1.openNotification delivers an opened notification with a given additionalData payload to it.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/** OneSignal: o(Context) starts the init builder e1.n; e1.x is the notification-opened handler. */
public class e1 {
    private static x openedHandler;

    public interface x {
        void a(p0 result);
    }

    public static class n {
        private x handler;

        n() {
        }

        /** Sets the notification-opened handler. */
        public n a(x handler) {
            this.handler = handler;
            return this;
        }

        /** Unsubscribe when notifications are disabled: no effect here. */
        public n a(boolean unsubscribe) {
            return this;
        }

        /** Init: registers the handler. */
        public void a() {
            openedHandler = handler;
        }
    }

    public static n o(Context context) {
        return new n();
    }

    /** Delivers a tapped notification carrying the given additionalData to the registered handler. */
    public static void openNotification(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.a(new p0(new p0.Notification(new p0.Payload(additionalData)), new o0()));
        }
    }
}
