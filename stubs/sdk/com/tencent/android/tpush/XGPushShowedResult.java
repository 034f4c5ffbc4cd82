/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushShowedResult): a shown
 * notification; plain local work.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final long msgId;
    private final String title;
    private final String content;
    private final int notificationActionType;

    public XGPushShowedResult(long msgId, String title, String content, int notificationActionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.notificationActionType = notificationActionType;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }
}
