/*
 * Routes chat messages posted to a Handler into ChatActivity. Message code 301 appends a
 * ChatMessageEntity as a new entry, and code 302 refreshes an existing entry, passing arg1 along.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.os.Handler;
import android.os.Message;

import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;

/**
 * 把收到的聊天消息交给ChatActivity处理
 */
class ChatMessageHandler implements Handler.Callback {
    final ChatActivity chatActivity;

    ChatMessageHandler(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            //新建条目
            case 301:
                if (msg.obj instanceof ChatMessageEntity) {
                    chatActivity.appendMessage((ChatMessageEntity) msg.obj);
                }
                break;
            //刷新已有条目
            case 302:
                if (msg.obj instanceof ChatMessageEntity) {
                    chatActivity.refreshItem((ChatMessageEntity) msg.obj, msg.arg1);
                }
                break;
        }
        // Every message counts as handled, including unknown codes and objects that are not
        // ChatMessageEntity, so the Handler's own handleMessage never runs for them.
        return true;
    }
}
