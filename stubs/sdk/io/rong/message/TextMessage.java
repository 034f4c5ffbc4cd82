/*
 * Stand-in for the RongCloud IM SDK (io.rong.message.TextMessage): a text body with an optional
 * extra; plain local work. encode() gives {"content": ..., "extra": ...} in UTF-8.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private final String content;
    private String extra;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        // The SDK also encodes the sender's user info and mentions when they are set; here only
        // content and extra.
        return encodeFields("content", content, "extra", extra);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(extra);
    }

    @Override
    public String toString() {
        return "TextMessage{content=" + content + ", extra=" + extra + "}";
    }
}
