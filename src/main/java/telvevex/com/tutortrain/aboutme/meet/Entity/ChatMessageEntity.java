package telvevex.com.tutortrain.aboutme.meet.Entity;

public class ChatMessageEntity {

    /**
     * Epoch milliseconds; ChatRecyclerAdapter passes it to Calendar.setTimeInMillis.
     */
    public long sentTime;//send time

    public long nativeID;//native id
    public String orderID;//order id
    public int sendState;
    /**
     * Chooses the row layout: true gives view type 1.
     */
    public boolean isSend;//是否是自己发送的消息
    public String content;//消息内容
    public int messageID;
    public String targetID;
}
