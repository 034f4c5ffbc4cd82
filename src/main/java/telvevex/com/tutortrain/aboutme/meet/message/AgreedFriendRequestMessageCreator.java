/*
 * Rebuilds AgreedFriendRequestMessage objects for Android's Parcelable machinery by forwarding the
 * raw Creator methods to typed helpers.
 */
package telvevex.com.tutortrain.aboutme.meet.message;

import android.os.Parcel;
import android.os.Parcelable;

final class AgreedFriendRequestMessageCreator implements Parcelable.Creator {
    public AgreedFriendRequestMessage createMessage(Parcel dest) {
        return new AgreedFriendRequestMessage(dest);
    }

    public AgreedFriendRequestMessage[] createMessageArray(int size) {
        return new AgreedFriendRequestMessage[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createMessage(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createMessageArray(size);
    }
}
