/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushConfig): plain local work;
 * the debug flag makes the stand-in XGPushManager log.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static volatile boolean debug;

    public static void enableDebug(Context context, boolean enabled) {
        debug = enabled;
    }
}
