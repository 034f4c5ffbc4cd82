/*
 * Runs one Alipay payment for StudentMeetThreeActivity on a background thread and posts the raw
 * result string to the activity's handler, which handles it on its own thread.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * PayTask.pay blocks, so this runs off the main thread and hands the result back through the
 * activity's handler.
 */
class MeetingPayRunnable implements Runnable {
    final StudentMeetThreeActivity activity;
    final String payInfo;

    MeetingPayRunnable(StudentMeetThreeActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    public void run() {
        PayTask alipay = new PayTask(activity);
        //调用支付接口，获取支付结果
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        // what 1 carries the raw result string in obj.
        msg.what = 1;
        msg.obj = result;
        // sendMessage queues the result on the handler's Looper, so the work that follows runs
        // there and not on this thread.
        activity.handler.sendMessage(msg);
    }
}
