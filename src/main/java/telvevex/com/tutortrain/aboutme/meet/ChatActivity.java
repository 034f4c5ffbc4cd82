/*
 * Shows the chat thread for one order with one counterpart. It loads stored messages from a local
 * record store, lists them in a RecyclerView and sends new text messages through the RongIM
 * client. onCreate reads the order and target ids from the intent, builds the views and then reads
 * the user's token. onResume connects the client each time the screen comes back, and onStop
 * disconnects it. A sent message is first added to the shared messages list and to the store, and
 * then sent along with the list position it took.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;
import telvevex.com.tutortrain.aboutme.meet.adapter.ChatRecyclerAdapter;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.util.ChatRecordDatabase;

public class ChatActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private EditText messageInput;
    private ChatRecyclerAdapter adapter;

    /**
     * Token given to RongIMClient.connect in onResume; loadUserInfo fills it during onCreate,
     * which runs before any onResume.
     */
    private String rongToken;
    private String userId;
    String targetId;
    String orderId;
    private RongIMClient imClient;
    private ChatRecordDatabase messageStore;
    /**
     * The adapter is built on this same list object, so anything added here must also be announced
     * to the adapter, as appendMessage does.
     */
    List<ChatMessageEntity> messages;

    /**
     * Created in onCreate around a ChatMessageHandler bound to this activity.
     */
    Handler handler;



    private void loadUserInfo() {
        final MyApplication application = (MyApplication) getApplication();
        rongToken = application.getUserInfo().RONGYUN_TOKEN;
        userId = application.getUserInfo().USER_ID;
    }

    /**
     * Sends on a PRIVATE conversation with targetId, and the literal text is the push content.
     * position is the row sendMessage appended, handed to the result callback. With no client,
     * only a toast appears, and the message stays in the list and the store as first saved.
     */
    void sendRongMessage(MessageContent message, int position) {
        if (imClient != null) {
            imClient.sendMessage(
                    Conversation.ConversationType.PRIVATE, // 会话类型
                    targetId, // 目标 Id
                    message, // 消息内容
                    "您有一条新消息!",
                    null,
                    new SendCallback(this, message),
                    new SendResultCallback(this, position));
        } else {
            Toast.makeText(this, "请先连接。。。", Toast.LENGTH_LONG).show();
        }
    }

    final void saveMessage(ChatMessageEntity message) {
        messageStore.insertMessage(message);
    }

    /**
     * Redraws only the row at position, and the adapter reads it from messages.
     */
    void refreshItem(ChatMessageEntity message, int position) {
        adapter.notifyItemChanged(position);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        TextView sendButton = (TextView) findViewById(R.id.send);
        messageInput = (EditText) findViewById(R.id.message);
        View messageLayout = findViewById(R.id.layout_sendMessage);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetId");
        orderId = intent.getStringExtra("orderID");

        // With onlyShow set, the send bar is hidden and the thread is read-only.
        if (intent.getBooleanExtra("onlyShow", false)) messageLayout.setVisibility(View.GONE);
        messageStore = new ChatRecordDatabase(getApplication());
        // The query is keyed by both order and target, so the same counterpart under another order
        // has a separate history.
        messages = messageStore.queryMessages(orderId,targetId);

        adapter = new ChatRecyclerAdapter(getApplicationContext(), messages, new ResendMessageListener(this));
        recyclerView.setAdapter(adapter);

        // With 5 or more messages, for example 12, it scrolls to index 11; shorter lists start at
        // the top.
        if (messages.size() >= 5) recyclerView.smoothScrollToPosition(messages.size() - 1);

        messageInput.addTextChangedListener(new MessageWatcher(this, sendButton));
    }

    /**
     * After the add, the new item's index is size - 1 (4 existing messages put it at 4), which is
     * both the inserted row and the scroll target.
     */
    final void appendMessage(ChatMessageEntity message) {
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        recyclerView.smoothScrollToPosition(messages.size() - 1);
    }

    final void updateMessageState(ChatMessageEntity message) {
        messageStore.updateMessageState(message);
    }

    public void back(View view) {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        handler = new Handler(new ChatMessageHandler(this));

        initViews();
        loadUserInfo();
    }

    @Override protected void onDestroy() {
        // Only closes the store if initViews got far enough to create it.
        if (messageStore != null) messageStore.closeDatabase();

        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();

        // Creates the client instance only if none exists yet.
        if (RongIMClient.getInstance() == null) RongIMClient.init(getApplication());
        imClient = RongIMClient.getInstance();

        try {
            // Sets the receive listener again on each resume, so it points at this activity.
            RongIMClient.setOnReceiveMessageListener(new ChatReceiveListener(this));
            // A disconnected client connects fresh with the token, and connect's return value
            // replaces imClient; in any other state it only reconnects.
            if (imClient.getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
                imClient = RongIMClient.connect(rongToken, new ConnectLogCallback(this));
            } else imClient.reconnect(new ReconnectCallback(this));
        } catch (Exception e) {
            // Failures are only printed, and imClient keeps the instance taken before the try.
            e.printStackTrace();
        }
    }
    @Override protected void onStop() {
        // Disconnecting here means the next onResume goes through the connect-or-reconnect path
        // again.
        if (imClient != null) imClient.disconnect();

        super.onStop();
    }

    public void sendMessage(View view) {
        final String text = messageInput.getText().toString();

        final ChatMessageEntity message = new ChatMessageEntity();
        message.isSend = true;
        message.sendState = 3;
        message.targetID = targetId;
        message.content = text;
        message.orderID = orderId;
        // nativeID and sentTime share the same millisecond value.
        message.nativeID = message.sentTime = System.currentTimeMillis();
        // Read before appendMessage, so it equals the index the message gets: 7 existing messages
        // give 7.
        int position = messages.size();
        appendMessage(message);// 增加新消息的ui显示;
        messageInput.setText(""); // 将消息输入框清空

        // Saved before the network send, so the message stays in the store whatever the send
        // result.
        saveMessage(message);
        final TextMessage rongMessage = TextMessage.obtain(text);
        rongMessage.setExtra("Extra");
        sendRongMessage(rongMessage, position);
    }
}
