/*
 * Stand-in for the RongCloud IM SDK (io.rong.message.TextMessage): a text body with an optional
 * extra; plain local work. encode() gives {"content": ..., "extra": ...} in UTF-8.
 */
package io.rong.message;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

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
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.putOpt("extra", extra);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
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
