/*
 * Receives XG push callbacks. Tag, registration and unregistration results are logged with their
 * result code. Notification show and click callbacks are checked for null and then only read the
 * message. Only onTextMessage changes app state: it parses the message content as JSON and copies
 * a TEACHER_AUDIT value into the default SharedPreferences.
 */
package telvevex.com.tutortrain.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

	// Result messages are not shown anywhere.
	private void logResult(Context context, String text) {
	}

	@Override
	public void onDeleteTagResult(Context context, int code, String tag) {
		// A null context skips the callback. Code 0 is treated as success; any other code is
		// logged together with the error code.
		if (context == null) {
			return;
		}
		if (code == 0) {
			String text = "\"" + tag + "\"删除成功";
			Log.d("-----TPushReceiver", text);
			logResult(context, text);
		} else {
			String text = "\"" + tag + "\"删除失败,错误码：" + code;
			Log.d("-----TPushReceiver", text);
			logResult(context, text);
		}
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult msg) {
		if (context == null || msg == null) {
			return;
		}
		// Action type 0 is handled as opened and 2 as cleared; other types fall through with no
		// effect.
		if (msg.getActionType() == 0) {
			String text = "通知被打开 :" + msg;
		} else if (msg.getActionType() == 2) {
			String text = "通知被清除 :" + msg;
		}
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult msg) {
		if (context == null || msg == null) {
			return;
		}
		DataHolder dataHolder = new DataHolder();
		dataHolder.setMsgId(msg.getMsgId());
		dataHolder.setTitle(msg.getTitle());
		dataHolder.setContent(msg.getContent());
		dataHolder.setActionType(msg.getNotificationActionType());
	}

	@Override
	public void onRegisterResult(Context context, int code,
			XGPushRegisterResult msg) {
		if (context == null || msg == null) {
			return;
		}
		String text = "";
		// Code 0 is success; on failure the code is appended to the logged text.
		if (code == 0) {
			text = msg + "注册成功";
			String token = msg.getToken();
		} else {
			text = msg + "注册失败，错误码：" + code;
		}
		Log.d("-----TPushReceiver", text);
		logResult(context, text);
	}

	@Override
	public void onSetTagResult(Context context, int code, String tag) {
		// Same success and failure handling as tag deletion: code 0 succeeds, any other code is
		// logged.
		if (context == null) {
			return;
		}
		if (code == 0) {
			String text = "\"" + tag + "\"设置成功";
			Log.d("-----TPushReceiver", text);
			logResult(context, text);
		} else {
			String text = "\"" + tag + "\"设置失败,错误码：" + code;
			Log.d("-----TPushReceiver", text);
			logResult(context, text);
		}

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		Log.e("-----TPushReceiver", "收到消息:" + message.toString());
		String custom = message.getContent();
		// Missing or empty content ends the callback without touching preferences.
		if (custom == null || custom.length() == 0) {
			return;
		}

		try {
			JSONObject obj = new JSONObject(custom);
			// isNull is true both when the key is absent and when it holds JSON null, so either
			// case skips the update.
			if (!obj.isNull("TEACHER_AUDIT")) {
				// getInt throws JSONException for a non-numeric value; the catch below logs it
				// before any preference edit is made.
				int teacherAudit = obj.getInt("TEACHER_AUDIT");
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = sp.edit();
				// The audit value is stored as a string. Example: {"TEACHER_AUDIT":2} stores
				// TEACHER_STATUS "2" and also TYPE "T", while any other value changes only
				// TEACHER_STATUS.
				editor.putString("TEACHER_STATUS", teacherAudit+"");
				switch (teacherAudit) {
				case 2:
					editor.putString("TYPE", "T");
					break;
				}
				editor.apply();
			}
		} catch (JSONException e) {
			Log.e("-----TPushReceiver", "JSONException");
			e.printStackTrace();
		}
	}

	@Override
	public void onUnregisterResult(Context context, int code) {
		if (context == null) {
			return;
		}
		String text = "";
		// Code 0 is success; otherwise the code is appended to the logged text.
		if (code == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + code;
		}
		Log.d("-----TPushReceiver", text);
		logResult(context, text);

	}
}
