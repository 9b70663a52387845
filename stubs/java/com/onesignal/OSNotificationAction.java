// Stand-in for the OneSignal push SDK: it keeps the notification-opened handler the app registers, and OneSignal.openNotification delivers an opened notification with a given additionalData payload to it.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType { Opened, ActionTaken }

    public final ActionType type;

    /** An opened notification. */
    public OSNotificationAction() {
        this.type = ActionType.Opened;
    }
}
