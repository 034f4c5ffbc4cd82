/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGIOperateCallback): the answer
 * to an XGPushManager call; plain local work.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    /** data is the push token for a registration; flag is 0. */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
