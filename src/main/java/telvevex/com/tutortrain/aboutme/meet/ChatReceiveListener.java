package telvevex.com.tutortrain.aboutme.meet;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;

/**
 * Turns incoming text messages into ChatMessageEntity records and saves every one. It refreshes
 * the screen only for the open conversation.
 */
class ChatReceiveListener implements RongIMClient.OnReceiveMessageListener {

    final ChatActivity activity;

    ChatReceiveListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        Log.d("-------onReceived", "message" + "--------" + message.toString());
        boolean handled = false;

        // Only TextMessage content is handled; other content types return false.
        if (message.getContent() instanceof TextMessage) {
            TextMessage tm = (TextMessage) message.getContent();

            ChatMessageEntity cme = new ChatMessageEntity();
            cme.content = tm.getContent();
            cme.messageID = message.getMessageId();
            cme.sendState = 1;
            cme.isSend = false;
            cme.targetID = message.getSenderUserId();
            cme.sentTime = message.getSentTime();
            // Uses the local clock, so two messages received in the same millisecond get the same
            // nativeID.
            cme.nativeID = System.currentTimeMillis();
            cme.orderID = activity.orderId;

            android.os.Message msg = activity.handler.obtainMessage();
            msg.what = 301;
            msg.obj = cme;

            // 只有当前会话对象发来的消息才刷新界面
            if (cme.targetID.equals(activity.targetId)) {
                activity.handler.sendMessage(msg);
            } else {
                // A message from another sender belongs to no open order: saved with an empty
                // orderID, it shows in any chat with that sender.
                cme.orderID = "";
            }

            activity.saveMessage(cme);

            Log.d("-------onReceived", "TextMessage" + "--------" + tm.getContent() + ",getExtra:" + tm.getExtra());
            handled = true;
        }

        return handled;
    }
}
