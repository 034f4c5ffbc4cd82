/*
 * Logs Rong's send result for a single message under the ---------send tag with the message id,
 * the content and, on error, the ErrorCode. It changes no state in ChatActivity.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

/**
 * Rong's send outcome for one message, logged with its content. The row itself is updated by the
 * SendResultCallback passed beside it.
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
        // messageId is concatenated as an Integer, so a null id prints as null instead of
        // throwing.
        Log.i("---------send", messageId + " " + content);
    }

    @Override
    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
        Log.i("---------send", messageId + " " + content + " " + errorCode);
    }
}
