package telvevex.com.tutortrain.tutor.entity;

/**
 * cn: 聊天对象实体类
 */
public class ChatInfoEntity {

    /**
     * messageId : 9
     * receivedStatus : 4
     * sentStatus : 0
     * objectName : illustrate:test
     * content : null
     * extra : null
     * sentTime : 1473304598255
     * receivedTime : 1473304598257
     */
    private String UId;
    private int messageId;
    private int receivedStatus;
    private int sentStatus;
    private String senderUserId;
    private String targetId;
    private String objectName;
    private String content;
    private String extra;
    private long sentTime;
    private long receivedTime;

    /**
     * The fields are private and have no accessors, so only reflection can fill or read them.
     */
    public ChatInfoEntity() {
    }
}
