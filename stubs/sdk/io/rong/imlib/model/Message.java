/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Message): a sent or received message as
 * RongIMClient (stand-in) makes it; plain local work.
 */
package io.rong.imlib.model;

public class Message {
    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime;

    /**
     * The SDK creates messages with Message.obtain(targetId, type, content) and has setters; this
     * all-fields constructor is the stub's own.
     */
    public Message(int messageId, Conversation.ConversationType conversationType, String targetId,
                   String senderUserId, MessageContent content, long sentTime) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", type=" + conversationType + ", from=" + senderUserId
                + ", to=" + targetId + ", sentTime=" + sentTime + ", content=" + content + "}";
    }
}
