/*
 * Registers a RongIM command notification subclass under tag "RC:CmdNtf", passing Parcel
 * construction to its parent.
 */
package telvevex.com.tutortrain.aboutme.meet.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.message.CommandNotificationMessage;

@MessageTag(value = "RC:CmdNtf", flag = 0)
public class DemoCommandNotificationMessage extends CommandNotificationMessage {

    public DemoCommandNotificationMessage(Parcel in) {
        super(in);
    }
}
