/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a billing stand-in doing plain local
 * work. No payment is made: pay() answers at once, unpaid, with
 * "resultStatus={6001};result={};memo={...}". Only a test may make the next call answer another
 * status (e.g. "9000" paid) through setNextResultStatusForTest, which nothing in the app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;

    /**
     * The activity is ignored. The real PayTask uses it to show Alipay's payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next pay() answers with, once. */
    public static synchronized void setNextResultStatusForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = null;
        }
        if (status == null) return "resultStatus={6001};result={};memo={未支付：本地替身不付款}";
        return "resultStatus={" + status + "};result={" + orderInfo + "};memo={}";
    }
}
