package telvevex.com.tutortrain.aboutme.meet;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;

/**
 * Rong's send outcome for one message. It marks the newest own row with the same text that is not
 * yet sent (state 3, sending, or 0, failed): 1 with the message id on success, 0 on failure; the
 * row is refreshed and its state stored.
 */
class SendCallback implements RongIMClient.SendMessageCallback {
    final ChatActivity activity;
    final MessageContent content;

    SendCallback(ChatActivity activity, MessageContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(Integer messageId) {
        update(messageId, 1);
    }

    @Override
    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
        update(null, 0);
    }

    private void update(Integer messageId, int state) {
        // Only text messages are shown as rows.
        if (!(content instanceof TextMessage)) return;
        String text = ((TextMessage) content).getContent();
        for (int i = activity.messages.size() - 1; i >= 0; i--) {
            ChatMessageEntity message = activity.messages.get(i);
            if (message.isSend && message.sendState != 1 && text.equals(message.content)) {
                message.sendState = state;
                if (messageId != null) message.messageID = messageId;
                android.os.Message handlerMsg = activity.handler.obtainMessage();
                handlerMsg.what = 302;
                handlerMsg.arg1 = i;
                handlerMsg.obj = message;
                activity.handler.sendMessage(handlerMsg);
                activity.persistMessage(message);
                return;
            }
        }
    }
}
