/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushManager): plain local work,
 * no server. registerPush makes this device's token, the 32 hex digits of a name-based UUID of
 * "<package name>/<account>" (account "" when none is given), keeps it and answers the callback
 * with onSuccess(token, 0) on the main Looper; unregisterPush forgets it.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class XGPushManager {
    private static String token;

    public static void registerPush(Context context) {
        registerPush(context, "", null);
    }

    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        // The same package and account always give the same token here, whereas the real SDK gets
        // its token from the push server.
        final String newToken = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + account)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        synchronized (XGPushManager.class) {
            token = newToken;
        }
        if (XGPushConfig.debug) Log.d("XGPushManager", "registered account '" + account + "', token " + newToken);
        if (callback != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onSuccess(newToken, 0);
            }
        });
    }

    public static synchronized void unregisterPush(Context context) {
        if (XGPushConfig.debug) Log.d("XGPushManager", "unregistered token " + token);
        token = null;
    }
}
