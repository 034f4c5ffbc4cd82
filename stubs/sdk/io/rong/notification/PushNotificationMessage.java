/*
 * Stand-in for the RongCloud IM SDK (io.rong.notification.PushNotificationMessage): the fields of
 * one IM push, as the app's receiver fills them in; plain local work.
 */
package io.rong.notification;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage {
    private Long receivedTime;
    private Conversation.ConversationType conversationType;
    private Uri senderPortraitUri;
    private String targetId;
    private String pushData;
    private String pushContent;
    private String targetUserName;
    private String objectName;
    private String senderUserId;
    private String senderName;

    public PushNotificationMessage() {
    }

    public void setReceivedTime(Long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setSenderPortraitUri(Uri senderPortraitUri) {
        this.senderPortraitUri = senderPortraitUri;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * This is the stub's only getter; the SDK class lets each of these fields be read back.
     */
    public String getObjectName() {
        return objectName;
    }

    @Override
    public String toString() {
        return "PushNotificationMessage{type=" + conversationType + ", target=" + targetId + " (" + targetUserName
                + "), sender=" + senderUserId + " (" + senderName + ", " + senderPortraitUri + "), object="
                + objectName + ", content=" + pushContent + ", data=" + pushData + ", received=" + receivedTime + "}";
    }
}
