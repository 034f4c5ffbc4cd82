/*
 * Stand-in for the RongCloud IM SDK (io.rong.message.CommandNotificationMessage): a command name
 * with its data; plain local work. The Parcel holds name then data; encode() gives
 * {"name": ..., "data": ...} in UTF-8.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class CommandNotificationMessage extends MessageContent {
    private final String name;
    private final String data;

    /**
     * Built only from a Parcel here; the SDK also has obtain(name, data) and getName()/getData().
     */
    public CommandNotificationMessage(Parcel in) {
        name = in.readString();
        data = in.readString();
    }

    @Override
    public byte[] encode() {
        return encodeFields("name", name, "data", data);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(data);
    }
}
