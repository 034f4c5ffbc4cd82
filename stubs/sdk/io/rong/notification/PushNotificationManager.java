/*
 * Stand-in for the RongCloud IM SDK (io.rong.notification.PushNotificationManager): plain local
 * work. It shows no system notification; it logs each push and keeps it in an in-memory list.
 */
package io.rong.notification;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationManager {
    private static final PushNotificationManager instance = new PushNotificationManager();

    private final List<PushNotificationMessage> received = new ArrayList<>();

    public static PushNotificationManager getInstance() {
        return instance;
    }

    public synchronized void onReceivePush(PushNotificationMessage message) {
        received.add(message);
        Log.i("PushNotificationManager", "push received: " + message);
    }
}
