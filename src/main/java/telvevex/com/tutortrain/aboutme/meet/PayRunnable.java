/*
 * Performs an Alipay payment with the given order string. The returned result string is then
 * posted to the activity's handler as a message with what = 1.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final StudentTrainingThreeActivity activity;

    final String payInfo;

    PayRunnable(StudentTrainingThreeActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);

        Log.i("---------", "payInfo:::" + payInfo);

        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo, true);

        Log.i("-----", "pay_result" + result);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
