/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient). It does plain local work in this
 * process: no network, no server. Only the members the app calls.
 *
 * Token rule: the user id of a token is its text after the last ':' (e.g. "rong:1001" -> "1001"),
 * or the whole token when it has no ':'. A null/empty token, or one that ends in ':', is incorrect.
 *
 * Messages: sendMessage gives the message the next id (counting from 1) and the current time, then
 * files it in the mailbox of its target user. A mailbox is handed to the receive listener while its
 * user is the connected one (at once when the target is the connected user, else when that user
 * connects), with "left" = how many of that batch are still to come. All callbacks are posted to the
 * main Looper. pushContent and pushData are not used: there is no push service in this process.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.notification.PushNotificationMessage;
import io.rong.push.PushContext;

public class RongIMClient {

    private static RongIMClient instance;
    private static ConnectionStatusListener statusListener;
    private static OnReceiveMessageListener receiveListener;
    private static final Map<String, List<Message>> mailboxes = new HashMap<>();
    private static int lastMessageId;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private String token;
    private String userId;
    private ConnectionStatusListener.ConnectionStatus status =
            ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private OnReceivePushMessageListener pushMessageListener;

    private RongIMClient(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RongIMClient(context.getApplicationContext());
            PushContext.init(instance.context);
        }
    }

    /** Null until init(Context). */
    public static synchronized RongIMClient getInstance() {
        return instance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Needs init(Context) first. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (instance == null) throw new IllegalStateException("RongIMClient.init(Context) was not called");
        instance.open(token, callback);
        return instance;
    }

    static String userIdOf(String token) {
        if (token == null) return null;
        String id = token.substring(token.lastIndexOf(':') + 1);
        return id.isEmpty() ? null : id;
    }

    private synchronized void open(String token, final ConnectCallback callback) {
        final String id = userIdOf(token);
        // The real service checks a token with its server. Here any token whose text after the
        // last ':' is not empty connects, and onError is never called.
        if (id == null) {
            post(new Runnable() {
                public void run() {
                    callback.onTokenIncorrect();
                }
            });
            return;
        }
        this.token = token;
        this.userId = id;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(new Runnable() {
            public void run() {
                callback.onSuccess(id);
            }
        });
        deliverMailbox(id);
    }

    public void reconnect(ConnectCallback callback) {
        open(token, callback);
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** The flag (keep receiving pushes) changes nothing here: there are no pushes to keep. */
    public void disconnect(boolean receivePush) {
        disconnect();
    }

    /** Disconnects and forgets the token and user. */
    public synchronized void logout() {
        disconnect();
        token = null;
        userId = null;
    }

    public OnReceivePushMessageListener getOnReceivePushMessageListener() {
        return pushMessageListener;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final SendMessageCallback sendCallback,
                            final ResultCallback<Message> resultCallback) {
        final Message message;
        synchronized (this) {
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                post(new Runnable() {
                    public void run() {
                        if (sendCallback != null) sendCallback.onError(0, ErrorCode.NOT_CONNECTED);
                        if (resultCallback != null) resultCallback.onError(ErrorCode.NOT_CONNECTED);
                    }
                });
                return;
            }
            // The id counter is static and is never reset, so ids keep rising across clients and
            // across logout.
            message = new Message(++lastMessageId, type, targetId, userId, content, System.currentTimeMillis());
        }
        post(new Runnable() {
            public void run() {
                if (sendCallback != null) sendCallback.onSuccess(message.getMessageId());
                if (resultCallback != null) resultCallback.onSuccess(message);
            }
        });
        synchronized (mailboxes) {
            List<Message> box = mailboxes.get(targetId);
            if (box == null) mailboxes.put(targetId, box = new ArrayList<>());
            box.add(message);
        }
        // Delivery happens in this process. A message to another user waits in a static mailbox
        // until that user connects, while the real SDK routes messages through its server.
        if (targetId != null && targetId.equals(connectedUserId())) deliverMailbox(targetId);
    }

    private synchronized String connectedUserId() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED ? userId : null;
    }

    /** Hands the user's waiting messages to the receive listener; kept waiting while none is set. */
    private void deliverMailbox(String id) {
        final OnReceiveMessageListener listener = receiveListener;
        // Messages stay queued while no listener is set. A listener registered later only receives
        // them on the next connect or send to that user.
        if (listener == null) return;
        final List<Message> batch;
        synchronized (mailboxes) {
            batch = mailboxes.remove(id);
        }
        if (batch == null) return;
        post(new Runnable() {
            public void run() {
                for (int i = 0; i < batch.size(); i++) listener.onReceived(batch.get(i), batch.size() - 1 - i);
            }
        });
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        final ConnectionStatusListener listener = statusListener;
        if (listener != null) post(new Runnable() {
            public void run() {
                listener.onChanged(newStatus);
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Told the id of a sent message, or why it was not sent (0 when it got no id). */
    public interface SendMessageCallback {
        void onSuccess(Integer messageId);

        void onError(Integer messageId, ErrorCode errorCode);
    }

    public enum ErrorCode {
        NOT_CONNECTED
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), CONNECTING(1), DISCONNECTED(2), KICKED_OFFLINE_BY_OTHER_CLIENT(3);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }
}
