/*
 * Turns payment outcomes into UI feedback for StudentTrainingThreeActivity, on the Looper of the
 * thread that built the handler. Code 1 carries the raw result string from PayRunnable, which
 * PayResult parses for a status. Code 2 shows its object as a check result, and any other code is
 * ignored.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import telvevex.com.tutortrain.common.PayResult;

class PayResultHandler extends Handler {

    final StudentTrainingThreeActivity activity;

    PayResultHandler(StudentTrainingThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String here, because the cast fails for anything else.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();

                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.getApplication(),
                            "支付成功", Toast.LENGTH_SHORT).show();
                    // Only a confirmed payment sets RESULT_OK and closes the screen. The caller
                    // can then tell success apart from the pending and failed cases, which keep
                    // the user on this screen.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {

                        Toast.makeText(activity.getApplication(), "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值就可以判断为支付失败
                        Toast.makeText(activity.getApplication(), "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(activity.getApplication(), "检查结果为：" + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
