/*
 * Five builders share one recipe. Each inflates a layout, fills in the title and issue texts,
 * creates a Dialog with the loading_dialog style, sets its size and attaches click listeners from
 * this package. They differ in layout, in whether a cancel view exists, in which listener classes
 * they use and in whether the dialog can be cancelled. Each call reads screenWidth from the
 * MyApplication instance, so the activity's application must be of that class.
 */
package telvevex.com.tutortrain.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;

/**
 * Builds fixed-layout dialogs whose width is a fraction of application.screenWidth. Each method
 * returns the dialog without showing it; the caller must call show().
 */
public class DialogUtil {

    /**
     * 只有Title,Exception 和 确定
     */
    public static Dialog showSuggestDialog(Activity activity, String title, String exception) {

        MyApplication application = (MyApplication) activity.getApplication();

        // Inflated with a null parent, so the layout's own root size is ignored; setContentView
        // below supplies the size instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_suggest, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView exceptionView = (TextView) view.findViewById(R.id.issue);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);

        exceptionView.setText(exception);
        titleView.setText(title);

        final Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        // Not cancelable, so the confirm view, whose listener dismisses, is the only way to close
        // it.
        dialog.setCancelable(false);
        // WRAP_CONTENT lets the height follow the length of the texts, while the width stays
        // fixed.
        int h = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Width is 53/75 of screenWidth with integer division, e.g. 1080 gives 763.
        int w = application.screenWidth * 53 / 75;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        dialog.setContentView(view, params);

        //Confirm
        confirmView.setOnClickListener(new DismissClickListener(dialog));

        return dialog;
    }

    /**
     * 只有Title,Exception 和 （确定，取消）
     */
    public static Dialog showChooseDialog(Activity activity, String title, String exception,
                                          final DialogCallback callback) {

        MyApplication application = (MyApplication) activity.getApplication();

        // dialog_choose supplies a cancel view as well as the confirm view used by
        // showSuggestDialog.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView exceptionView = (TextView) view.findViewById(R.id.issue);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        TextView cancelView = (TextView) view.findViewById(R.id.cancel);

        exceptionView.setText(exception);
        titleView.setText(title);

        final Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        // Only the two views close it: cancel dismisses alone, and confirm runs the callback and
        // then dismisses.
        dialog.setCancelable(false);
        int h = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Same width rule as showSuggestDialog, e.g. a 720-pixel screen gives 720 * 53 / 75 = 508
        // after integer division.
        int w = application.screenWidth * 53 / 75;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        dialog.setContentView(view, params);

        //Cancel
        cancelView.setOnClickListener(new CancelClickListener(dialog));

        //Confirm
        confirmView.setOnClickListener(new ConfirmCallbackClickListener(callback, dialog));

        return dialog;
    }

    /**
     * 被强制升级
     */
    public static Dialog showUpgradeDialog(Activity activity, String title, String exception) {

        MyApplication application = (MyApplication) activity.getApplication();

        // Same layout as showUpgradeConfirmDialog, but here confirm only dismisses, with no
        // callback.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade_compulsively, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView exceptionView = (TextView) view.findViewById(R.id.issue);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);

        exceptionView.setText(exception);
        titleView.setText(title);

        final Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        // Not cancelable, so tapping confirm is the only way to close it.
        dialog.setCancelable(false);
        int h = LinearLayout.LayoutParams.WRAP_CONTENT;
        int w = application.screenWidth * 53 / 75;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        dialog.setContentView(view, params);

        //Confirm
        confirmView.setOnClickListener(new UpgradeDismissClickListener(dialog));

        return dialog;
    }

    /**
     * 强制升级 + 回调
     */
    public static Dialog showUpgradeConfirmDialog(Activity activity, String title, String exception, final DialogCallback callback) {

        MyApplication application = (MyApplication) activity.getApplication();

        // Shares the upgrade layout with showUpgradeDialog; the difference lies only in the
        // confirm listener.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade_compulsively, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView exceptionView = (TextView) view.findViewById(R.id.issue);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);

        exceptionView.setText(exception);
        titleView.setText(title);

        //创建对话框
        final Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        // Not cancelable, so confirm is the only exit; its listener calls onConfirm without a null
        // check, so this builder needs a non-null callback.
        dialog.setCancelable(false);

        //设置大小
        int h = LinearLayout.LayoutParams.WRAP_CONTENT;
        int w = application.screenWidth * 53 / 75;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);

        //设置布局
        dialog.setContentView(view, params);

        //Confirm
        confirmView.setOnClickListener(new UpgradeConfirmClickListener(callback, dialog));


        return dialog;
    }

    /**
     * 没有被强制升级
     */
    public static Dialog showUpgradeChooseDialog(Activity activity, String title, String exception, final DialogCallback callback) {

        MyApplication application = (MyApplication) activity.getApplication();

        // dialog_upgrade_choose has both confirm and cancel views.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade_choose, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView exceptionView = (TextView) view.findViewById(R.id.issue);
        TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        TextView cancelView = (TextView) view.findViewById(R.id.cancel);

        exceptionView.setText(exception);
        titleView.setText(title);

        final Dialog dialog = new Dialog(activity, R.style.loading_dialog);
        // The only cancelable builder: back can close it without either listener running, so
        // onConfirm is then not called.
        dialog.setCancelable(true);
        int h = LinearLayout.LayoutParams.WRAP_CONTENT;
        int w = application.screenWidth * 53 / 75;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        dialog.setContentView(view, params);

        //Cancel
        cancelView.setOnClickListener(new UpgradeCancelClickListener(dialog));

        //Confirm
        confirmView.setOnClickListener(new UpgradeChooseConfirmClickListener(callback, dialog));

        return dialog;
    }


    /**
     * CallBack
     */
    public interface DialogCallback
    {
        /**
         * Called by the confirm listeners just before they dismiss the dialog.
         */
        void onConfirm();
    }

    }
