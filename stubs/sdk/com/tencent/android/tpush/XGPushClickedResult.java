/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushClickedResult): what was
 * done to a shown notification; plain local work.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final long actionType;

    public XGPushClickedResult(long actionType) {
        this.actionType = actionType;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult{actionType=" + actionType + "}";
    }
}
