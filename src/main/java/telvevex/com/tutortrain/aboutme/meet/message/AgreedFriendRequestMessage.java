/*
 * Defines a RongIM message content tagged "RC:AgreeReq" that carries a friend id, message text and
 * optional sender user info. An object is built in one of three ways: directly, from a Parcel
 * through CREATOR, or from bytes holding UTF-8 JSON. encode() writes the same JSON keys that the
 * byte constructor reads. writeToParcel and the Parcel constructor must use the same field order.
 */
package telvevex.com.tutortrain.aboutme.meet.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:AgreeReq")
public class AgreedFriendRequestMessage extends MessageContent {
    /**
     * Android calls this to rebuild instances from a Parcel; it forwards to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AgreedFriendRequestMessage> CREATOR = new AgreedFriendRequestMessageCreator();

    private String message;
    private String friendId;

    /**
     * Reads the friend id, then the message, then the user info, which is the order writeToParcel
     * writes them; changing one side means changing the other.
     */
    public AgreedFriendRequestMessage(Parcel data) {
        setFriendId(com.sea_monster.a.a.d(data));
        setMessage(com.sea_monster.a.a.d(data));
        setUserInfo(com.sea_monster.a.a.a(data, UserInfo.class));
    }

    public AgreedFriendRequestMessage(String friendId, String message) {
        this.friendId = friendId;
        this.message = message;
    }

    public AgreedFriendRequestMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            // "friendId" and "message" are required. If getString finds a key missing it throws,
            // the error is logged, and any later fields stay unset, so a missing friendId also
            // leaves message null. "user" is optional.
            JSONObject jsonObj = new JSONObject(jsonStr);
            setFriendId(jsonObj.getString("friendId"));
            setMessage(jsonObj.getString("message"));
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Produces the JSON that the byte-array constructor parses. It returns null only if UTF-8
     * encoding is unavailable.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("friendId", friendId);
            jsonObj.put("message", message);
            // The "user" key is written only when user info is present, which matches the
            // has("user") check on decode.
            if (getJSONUserInfo()!= null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them
        com.sea_monster.a.a.a(dest, friendId);
        com.sea_monster.a.a.a(dest, message);
        com.sea_monster.a.a.a(dest, getUserInfo());
    }

    public String getFriendId() {
        return friendId;
    }

    public String getMessage() {
        return message;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
