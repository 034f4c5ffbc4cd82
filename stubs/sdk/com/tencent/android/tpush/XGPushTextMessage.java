/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushTextMessage): the text of a
 * pushed message; plain local work.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String content;

    public XGPushTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage{content=" + content + "}";
    }
}
