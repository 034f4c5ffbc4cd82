/*
 * Turns payment outcomes posted as messages into feedback on DetailActivity. A message with what 1
 * carries the raw pay result string, as PayRunnable sends it; the string is parsed into a
 * PayResult, and its status decides the toast. A message with what 2 only toasts its object, and
 * other codes are ignored.
 */
package telvevex.com.tutortrain.tutor;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import telvevex.com.tutortrain.common.PayResult;

class PayResultHandler extends Handler {
    final DetailActivity activity;

    PayResultHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.parse();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.getApplication(), "支付成功",
                            Toast.LENGTH_SHORT).show();
                    // Only a success closes the screen with RESULT_OK. A pending status (8000) or
                    // any other status leaves DetailActivity open with just a toast.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity.getApplication(), "支付结果确认中",
                            Toast.LENGTH_SHORT).show();

                } else {
                    // 其他值判断为支付失败
                    Toast.makeText(activity.getApplication(), "支付失败",
                            Toast.LENGTH_SHORT).show();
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
