/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.model.MessageContent): the base of message
 * bodies; plain local work.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public abstract byte[] encode();

    /** The two string fields a message body has, as {key1: value1, key2: value2} in UTF-8. */
    protected static byte[] encodeFields(String key1, String value1, String key2, String value2) {
        // Not in the SDK's MessageContent; putOpt drops a null value, so that key is left out of
        // the JSON.
        JSONObject json = new JSONObject();
        try {
            json.putOpt(key1, value1);
            json.putOpt(key2, value2);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
