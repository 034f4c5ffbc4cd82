/*
 * Updates one row of ChatActivity's messages list after Rong reports the send result. Both paths
 * look the entity up by the index fixed at construction and set its sendState. They then post a
 * what 302 message carrying the position and entity to the activity's handler and persist the
 * entity through updateMessageState.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;

/**
 * Writes the send outcome back into the message at the position captured when the send started.
 */
class SendResultCallback extends RongIMClient.ResultCallback {
    final ChatActivity activity;
    /**
     * Index into activity.messages captured when the send began; the update lands on whichever
     * entity sits at that index when the result arrives.
     */
    final int position;

    SendResultCallback(ChatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void handleSendSuccess(Message sent) {
        // Non-text content is ignored, so its row keeps its previous state.
        if (sent.getContent() instanceof TextMessage) {
            Log.i("---------onSuccess",
                    sent.getContent().toString());
            // The bounds check skips the update silently when the position no longer fits the
            // list.
            if (activity.messages.size() > position) {
                ChatMessageEntity message = activity.messages.get(position);
                // State 1 marks success; the id and sent time are taken from the returned message.
                message.sendState = 1;
                message.messageID = sent.getMessageId();
                message.sentTime = sent.getSentTime();
                // The row refresh is queued before the entity is saved.
                android.os.Message handlerMsg = activity.handler.obtainMessage();
                handlerMsg.what = 302;
                handlerMsg.arg1 = position;
                handlerMsg.obj = message;
                activity.handler.sendMessage(handlerMsg);
                activity.updateMessageState(message);
            }
        }
    }

    public void onSuccess(Object result){
        // The raw result is cast to Rong's Message; a result of another type would throw
        // ClassCastException here.
        handleSendSuccess((Message)result);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        Log.i("---------onSuccess", e.toString());
        // Unlike the success path, the error path updates the row whatever the content type is.
        if (activity.messages.size() > position) {
            ChatMessageEntity message = activity.messages.get(position);
            // State 0 marks failure, which makes the row resendable on tap.
            message.sendState = 0;
            // Only sendState changes here; messageID and sentTime keep their earlier values.
            android.os.Message handlerMsg = activity.handler.obtainMessage();
            handlerMsg.what = 302;
            handlerMsg.arg1 = position;
            handlerMsg.obj = message;
            activity.handler.sendMessage(handlerMsg);
            activity.updateMessageState(message);
        }
    }
}
