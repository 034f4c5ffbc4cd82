/*
 * Turns each incoming RongIM text message into a ChatMessageEntity for ChatActivity. Messages from
 * the open conversation's partner are posted to the activity's handler and saved under the current
 * order. Messages from anyone else are saved without an order. Other kinds of content are left
 * unhandled, and the method returns false for them.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;

class ChatReceiveListener implements RongIMClient.OnReceiveMessageListener {

    final ChatActivity activity;

    ChatReceiveListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        Log.d("-------onReceived", "message" + "--------" + message.toString());
        boolean handled = false;

        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();

            ChatMessageEntity received = new ChatMessageEntity();
            received.content = textMessage.getContent();
            received.messageID = message.getMessageId();
            received.sendState = 1;
            received.isSend = false;
            received.targetID = message.getSenderUserId();
            received.sentTime = message.getSentTime();
            received.nativeID = System.currentTimeMillis();
            received.orderID = activity.orderId;

            android.os.Message msg = activity.handler.obtainMessage();
            msg.what = 301;
            // The entity goes out as obj and is saved right after. orderID is rewritten only in
            // the branch that does not send the entity, so the handler never sees that change.
            msg.obj = received;

            // 只有当前会话对象发来的消息才刷新界面
            if (received.targetID.equals(activity.targetId)) {
                activity.handler.sendMessage(msg);
            } else {
                // A message from another sender belongs to no open order: saved with an empty
                // orderID, it shows in any chat with that sender.
                received.orderID = "";
            }

            // Every text message is saved, whether or not it was shown, and only after any handler
            // message has been queued.
            activity.saveMessage(received);

            Log.d("-------onReceived", "TextMessage" + "--------" + textMessage.getContent() + ",getExtra:" + textMessage.getExtra());
            handled = true;
        }

        return handled;
    }
}
