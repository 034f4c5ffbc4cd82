package telvevex.com.tutortrain.aboutme.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;
import static telvevex.com.tutortrain.AppTestSupport.type;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.FUTURE;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.STUDENT;
import static telvevex.com.tutortrain.aboutme.meet.MeetTestSupport.TUTOR;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;
import telvevex.com.tutortrain.common.util.ChatRecordDatabase;

/** Chat about an order through the IM stand-in, kept in the local chatRecord table; a failed message is resent. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Every chat opened here and every table query uses this order with TUTOR as the target.
     */
    private static final String ORDER = "o4001";

    @Before
    public void setUp() {
        // The student is the stored user, so the chat screen works as the student.
        AppTestSupport.storeUser(STUDENT, "");
        drain(STUDENT);
    }

    /** Messages still waiting for the tutor go to nobody, so no later test receives them. */
    @After
    public void tearDown() {
        drain(TUTOR);
    }

    /** Hands the messages waiting for this user to nobody and leaves the IM stand-in logged out. */
    private static void drain(String user) {
        // A listener that accepts everything consumes whatever the connection delivers. Idling the
        // main looper lets the delivery run before the listener is cleared.
        RongIMClient.setOnReceiveMessageListener((message, left) -> true);
        RongIMClient.connect("token:" + user, new ConnectLogCallback(null));
        shadowOf(Looper.getMainLooper()).idle();
        RongIMClient.setOnReceiveMessageListener(null);
        RongIMClient.getInstance().logout();
    }

    private static ActivityController<ChatActivity> chat() {
        // Both extras are needed: targetId names the peer, and orderID names the conversation the
        // screen stores and filters by.
        return Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("targetId", TUTOR).putExtra("orderID", ORDER)).setup();
    }

    private static void send(ChatActivity chat, String text) {
        type(chat, R.id.message, text);
        tap(chat, "发送");
    }

    private static List<ChatMessageEntity> stored() {
        ChatRecordDatabase db = new ChatRecordDatabase(RuntimeEnvironment.getApplication());
        List<ChatMessageEntity> list = db.queryMessages(ORDER, TUTOR);
        // Closed on every call, so repeated polling inside waitFor leaves no database open.
        db.closeDatabase();
        return list;
    }

    private static List<String> rows(ChatActivity chat, int n) {
        RecyclerView rv = (RecyclerView) chat.findViewById(R.id.recyclerView);
        // Waits on laid-out children, so n must be few enough to fit on screen.
        AppTestSupport.waitFor(() -> rv.getChildCount() == n);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < n; i++) texts.add(text(rv.getChildAt(i), R.id.content));
        return texts;
    }

    @Test
    public void messagesAreSentAndKeptAndAFailedOneIsResentByTappingIt() {
        ActivityController<ChatActivity> controller = chat();
        ChatActivity chat = controller.get();
        send(chat, "王老师您好");
        // sendState 1 marks a message the IM client confirmed as sent.
        AppTestSupport.waitFor(() -> stored().size() == 1 && stored().get(0).sendState == 1);

        // With the connection dropped, the next send fails and is stored with sendState 0.
        RongIMClient.getInstance().disconnect();   // the connection drops
        send(chat, "明天下午方便吗？");
        AppTestSupport.waitFor(() -> stored().size() == 2 && stored().get(1).sendState == 0);

        // Bringing the screen back reconnects it. The failed message is row 1, and tapping that
        // row resends it.
        controller.pause().stop().restart().start().resume();   // back on the screen: connected again
        rows(chat, 2);
        ((RecyclerView) chat.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        AppTestSupport.waitFor(() -> stored().get(1).sendState == 1);

        // A new screen loads its history from the table, so both messages show in send order after
        // the resend.
        ChatActivity again = chat().get();
        assertEquals(Arrays.asList("王老师您好", "明天下午方便吗？"), rows(again, 2));
    }

    @Test
    public void theErrorMarkOfAFailedMessageStaysOffTheSentRowsThatReuseItsView() {
        ChatRecordDatabase db = new ChatRecordDatabase(RuntimeEnvironment.getApplication());
        // Thirteen stored outgoing messages with only the first failed. The screen opens scrolled
        // to the end, so sent rows are bound into recycled views.
        for (int i = 0; i < 13; i++) {
            ChatMessageEntity m = new ChatMessageEntity();
            m.isSend = true;
            m.sendState = i == 0 ? 0 : 1;   // the first failed, the rest were sent
            m.orderID = ORDER;
            m.targetID = TUTOR;
            m.content = "消息" + i;
            // nativeID and sentTime share FUTURE plus i, keeping ids unique and the order rising.
            m.nativeID = m.sentTime = FUTURE + i;
            db.insertMessage(m);
        }
        db.closeDatabase();

        RecyclerView rv = (RecyclerView) chat().get().findViewById(R.id.recyclerView);   // scrolls to the last message
        AppTestSupport.waitFor(() -> rv.getChildCount() > 0 && text(rv.getChildAt(rv.getChildCount() - 1), R.id.content).equals("消息12"));
        for (int i = 0; i < rv.getChildCount(); i++)
            assertNull(((TextView) rv.getChildAt(i).findViewById(R.id.time)).getCompoundDrawables()[2]);
    }

    @Test
    public void messagesFromOthersStayOutOfThisOrdersChat() {
        // As the tutor and then as u1002, one message each is queued for the student;
        // disconnecting afterwards leaves both waiting for delivery.
        RongIMClient.connect("token:" + TUTOR, new ConnectLogCallback(null));
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, STUDENT,
                TextMessage.obtain("明天见"), null, null, null, null);
        RongIMClient.connect("token:u1002", new ConnectLogCallback(null));
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, STUDENT,
                TextMessage.obtain("我是莉莉"), null, null, null, null);
        RongIMClient.getInstance().disconnect();

        ChatActivity chat = chat().get();   // connects as the student: both arrive
        // Only the tutor's message belongs to this order's chat; the one from u1002 is kept off
        // the list.
        assertEquals(Arrays.asList("明天见"), rows(chat, 1));
        // Waiting for a stored row makes sure the received message reached the table before the
        // screen is closed.
        AppTestSupport.waitFor(() -> !stored().isEmpty());
        chat.finish();

        // A reopened screen reads from the table, so a single row shows that the other user's
        // message was never stored.
        assertEquals(Arrays.asList("明天见"), rows(chat().get(), 1));
    }
}
