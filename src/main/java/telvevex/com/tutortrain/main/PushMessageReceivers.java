/*
 * Broadcast receiver for RongIM push intents. onReceive turns the extras of an
 * io.rong.push.message intent into a PushNotificationMessage. It offers the message to RongIM's
 * push listener if one is set, and falls back to PushNotificationManager when there is none or the
 * listener declines. When the message's appId matches the app key held by PushContext and its
 * object name contains Voip after the first character, startVoipCall opens the incoming-call
 * screen.
 */
package telvevex.com.tutortrain.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.notification.PushNotificationManager;
import io.rong.notification.PushNotificationMessage;
import io.rong.push.PushContext;

public class PushMessageReceivers extends BroadcastReceiver {

	private void startVoipCall(Context context, Bundle data) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("rong://" + context.getPackageName())
				.buildUpon()
				.appendPath("calledsideactivity")
				.appendPath("VoIPAccept")
				.build());
		intent.setAction("io.rong.voipkit.calledSideActivity.action");
		intent.putExtra("appId",
				data.getString("appId"));
		intent.putExtra("push", true);
		intent.putExtra("fromUserPhoneUri",
				data.getString(
						"fromUserPo"));
		intent.putExtra("fromUserName",
				data.getString(
						"fromUserName"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Returns true only when the intent's appId equals PushContext's app key. A null appId is
	 * reported and yields false. A missing PushContext or app key throws
	 * ExceptionInInitializerError instead of returning.
	 */
	public boolean isValidPushMessage(Bundle data) {
		boolean result = false;
		String appkey = data.getString("appId");
		if (appkey == null) {
			System.err.println("the appId received is null !");
		}

		if (PushContext.getInstance() == null) {
			throw new ExceptionInInitializerError("Push process hasn't been initialized!!");
		}
		if (PushContext.getInstance().getCurrentVersion().getAppKey() == null) {
			throw new ExceptionInInitializerError("No AppKey found in your AndroidManifest.xml!");
		}
		if (appkey != null && appkey.equals(PushContext.getInstance()
				.getCurrentVersion().getAppKey())) {
			result = true;
		}

		Log.i("-----PushMsgReceiver", "isValidPushMsg. result:" + result);
		return result;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents with any other action are only logged.
		if (intent == null || intent.getAction() == null) {
			throw new RuntimeException("The received intent is null!!!");
		}
		Log.i("-----PushMsgReceiver",
				"onReceive.the intent is: " + intent.toString());

		if (intent.getAction().equals("io.rong.push.message")) {
			Bundle data = intent.getExtras();
			// channelType must be present and numeric: parseInt throws NumberFormatException here,
			// and this method does not catch it.
			Conversation.ConversationType conversationType = Conversation.ConversationType
					.setValue(Integer.parseInt(data
							.getString("channelType")));

			PushNotificationMessage notificationMessage = new PushNotificationMessage();
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(context);
			String localId = sp.getString("userId", "");

			String targetId = null;
			String targetName = null;
			// Chatroom, discussion and group messages are addressed by their channel; all other
			// conversation types use the sender as target.
			if (conversationType.equals(Conversation.ConversationType.CHATROOM)
					|| conversationType
							.equals(Conversation.ConversationType.DISCUSSION)
					|| conversationType
							.equals(Conversation.ConversationType.GROUP)) {

				targetId = data.getString("channelId");
				targetName = data.getString("channelName");
			} else {
				targetId = data.getString("fromUserId");
				targetName = data.getString("fromUserName");
			}

			// A missing or non-numeric receivedTime makes parseLong throw; it is printed and the
			// received time is left unset without dropping the message.
			try {
				notificationMessage.setReceivedTime(Long.valueOf(Long
						.parseLong(data.getString("receivedTime"))));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			notificationMessage.setTargetId(targetId);
			if (data.getString("pushData") != null) {
				notificationMessage.setPushData(data.getString("pushData"));
			}
			notificationMessage.setPushContent(data.getString("content"));
			notificationMessage.setConversationType(conversationType);
			notificationMessage.setTargetUserName(targetName);
			notificationMessage.setObjectName(data.getString("objectName"));
			notificationMessage.setSenderUserId(data.getString("fromUserId"));
			notificationMessage.setSenderName(data.getString("fromUserName"));

			// An empty or absent portraitUri becomes null rather than an empty Uri.
			Uri portraitUri = TextUtils.isEmpty(data.getString("portraitUri")) ? null
					: Uri.parse(data.getString("portraitUri"));

			notificationMessage.setSenderPortraitUri(portraitUri);

			// isDealt stays false when no listener is registered, so the fallback below covers
			// both the missing-listener case and the declined case.
			boolean isDealt = false;
			if (RongIMClient.getInstance().getOnReceivePushMessageListener() != null) {
				isDealt = RongIMClient.getInstance()
						.getOnReceivePushMessageListener()
						.onReceivePushMessage(notificationMessage);

				Log.i("-----PushMsgReceiver",
						"have setPushMessageBehaviorListener. isDealt:"
								+ isDealt);
			}

			if (RongIMClient.getInstance().getOnReceivePushMessageListener() == null
					|| !isDealt) {
				PushNotificationManager.getInstance().onReceivePush(
						notificationMessage);
			}

			// isValidPushMessage runs first, so its exceptions can fire for every RongIM push
			// reaching this point. indexOf > 0 means a Voip match at index 0 does not count.
			if (isValidPushMessage(data)
					&& notificationMessage.getObjectName().indexOf("Voip") > 0) {
				startVoipCall(context, data);
			}

		}
	}

}
