/*
 * Runs one payment through Alipay's PayTask with the given order info. The returned result string
 * goes to activity.handler as a message with what 1, the code PayResultHandler parses.
 */
package telvevex.com.tutortrain.tutor;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final DetailActivity activity;
    final String orderInfo;

    PayRunnable(DetailActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo, true);

        // pay returns only after the payment flow ends. Sending the result through the handler
        // lets it be processed on the handler's thread rather than this one.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
