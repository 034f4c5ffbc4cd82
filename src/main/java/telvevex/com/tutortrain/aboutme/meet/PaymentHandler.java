/*
 * Handles payment outcome messages on the looper of the thread that created it, for
 * StudentMeetThreeActivity. A message with what 1 carries a raw result string that PayResult
 * parses. Its status picks a success toast that also sets RESULT_OK and finishes the activity, a
 * pending-confirmation toast, or a failure toast. A message with what 2 just toasts its object as
 * a check result, and other codes are ignored.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import telvevex.com.tutortrain.common.PayResult;

class PaymentHandler extends Handler {
    final StudentMeetThreeActivity activity;

    PaymentHandler(StudentMeetThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 支付结果
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // Only status 9000 closes the screen with RESULT_OK. Status 8000 is reported as
                // still being confirmed, and any other status, including null, as failed.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity.getApplication(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // 检查结果
            case 2:
                Toast.makeText(activity.getApplication(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
