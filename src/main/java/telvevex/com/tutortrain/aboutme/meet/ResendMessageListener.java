/*
 * Resends a chat message when it is tapped in ChatRecyclerAdapter's list, but only for an outgoing
 * message whose sendState is 0. A new TextMessage is built from its content and sent through
 * ChatActivity with the same list position.
 */
package telvevex.com.tutortrain.aboutme.meet;

import io.rong.message.TextMessage;

import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;
import telvevex.com.tutortrain.aboutme.meet.adapter.ChatRecyclerAdapter;

class ResendMessageListener implements ChatRecyclerAdapter.OnMessageClickListener {
    final ChatActivity activity;

    ResendMessageListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(int position, ChatMessageEntity message) {
        if (message.isSend && message.sendState == 0) {
            TextMessage resendMessage = TextMessage.obtain(message.content);
            resendMessage.setExtra("Extra");
            activity.sendRongMessage(resendMessage, position);
        }
    }
}
