// Stand-in for Rong Cloud push's notification payload (io.rong.push.notification.PushNotificationMessage).
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String objectName;
    private final String targetId;

    /** objectName: the message type, e.g. "RC:TxtMsg"; targetId: the conversation's other side. */
    public PushNotificationMessage(String objectName, String targetId) {
        this.objectName = objectName;
        this.targetId = targetId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getTargetId() {
        return targetId;
    }
}
