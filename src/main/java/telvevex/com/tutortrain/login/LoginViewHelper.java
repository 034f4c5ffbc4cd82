/*
 * Holds static helpers shared by the login screens. One makes the status bar translucent and pads
 * the top layout down by its height. The other starts a 60-second countdown that CountdownTask
 * ticks through. The cached height and the seconds counter are static, so every activity shares
 * them.
 */
package telvevex.com.tutortrain.login;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;

import telvevex.com.tutortrain.R;

/**
 * 登录视图的帮助类
 */
public class LoginViewHelper {
    /**
     * Zero means not yet measured. A successful lookup is cached, and a failed one returns zero,
     * so it is tried again next time.
     */
    private static int statusBarHeight = 0;
    static int countdownSeconds;

    public static void applyStatusBarPadding(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup rootView = (ViewGroup) activity
                    .findViewById(R.id.topLayout);
            if (rootView != null) {
                statusBarHeight = statusBarHeight == 0
                        ? getStatusBarHeight(activity)
                        : statusBarHeight;
                rootView.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * 开始60秒倒计时，结束时调用回调
     */
    public static void startCountdown(final Handler handler,
                                      final TextView textView,
                                      CountdownCallback callback) {
        countdownSeconds = 60;

        // post runs the first tick at once, so the text shows 59 straight away. onFinish fires on
        // the tick after the count reaches 0, about 60 seconds later.
        handler.post(new CountdownTask(callback, handler, textView));
    }

    public interface CountdownCallback {
        void onFinish();
    }

    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // converts it to pixels. Any failure is caught and yields 0.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
