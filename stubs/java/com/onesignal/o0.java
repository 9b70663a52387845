// Stand-in for the OneSignal push SDK under the names the app uses: it keeps the notification-opened handler the app registers, and e1.openNotification delivers an opened notification with a given additionalData payload to it.
package com.onesignal;

/** Notification action; a is its type. */
public class o0 {
    public enum a { Opened, ActionTaken }

    public final a a;

    /** An opened notification (the field a shadows the enum's simple name in expressions). */
    public o0() {
        this.a = Enum.valueOf(a.class, "Opened");
    }
}
