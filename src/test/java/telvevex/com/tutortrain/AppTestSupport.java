/*
 * Static helpers for Robolectric tests. server() and storeUser() prepare state before a screen is
 * built, and waitFor() drives the main looper so Volley replies and posted timers arrive. The
 * other helpers find views by text or id, read the latest toast or dialog, take the next started
 * Intent and set DateTimeDialog wheels. The latest toast and dialog are whatever Robolectric
 * recorded last, so read them right after the step that makes them.
 */
package telvevex.com.tutortrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;
import telvevex.com.tutortrain.server.StubServer;

/**
 * Shared by the tests: the stand-in server in its seed state, a stored user, waiting on the main looper, and the
 * screen steps every area takes (tap by label, type, read texts, toasts and dialogs, open screens, pick a time).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the shared stand-in server (once) and restores its seed state. */
    public static StubServer server() {
        StubServer server = StubServer.shared().start();
        // reset() runs on every call, so each test starts from the seed state even though the
        // server instance is shared.
        server.reset();
        return server;
    }

    /** Stores a logged-in user as login does, and marks the first-run guide as seen. */
    public static UserInfoEntity storeUser(String userId, String type) {
        UserInfoEntity user = new UserInfoEntity();
        user.USER_ID = userId;
        user.TYPE = type;
        user.RONGYUN_TOKEN = "token:" + userId;
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setUserInfo(user);
        // commit() writes at once, unlike apply(), so the flag is already stored when the next
        // activity reads the preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirst", false).commit();
        return user;
    }

    /** Runs the main looper (Volley, timers posting to it) until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time; idle() runs only tasks that are already due, and the
        // 20 ms sleep gives background threads such as Volley's time to post their replies.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown view whose text is exactly this, under root; null if there is none. */
    public static View withText(View root, String text) {
        // Matches the whole text exactly and only on shown views; the search is depth first, so
        // the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the shown view labelled this on the screen. */
    public static void tap(Activity a, String label) {
        View v = withText(a.getWindow().getDecorView(), label);
        if (v == null) throw new AssertionError("no view shows " + label);
        v.performClick();
    }

    /** Types into the text field with this id. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if no view
     * has the id.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of the shown TextViews under v, depth first. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE cuts off its whole subtree; unlike withText, isShown is not
        // checked, so the parents above v are not considered.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The text of the latest toast, plain or built by ToastUtil; null if none was shown. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // getTextOfLatestToast gives null for a toast built with a custom view, and then the text
        // is read from that view's R.id.text.
        return text != null ? text : ((TextView) t.getView().findViewById(R.id.text)).getText().toString();
    }

    /** The message of the latest DialogUtil dialog while it is shown, else null. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog gives null even when an earlier dialog is still showing.
        return d.isShowing() ? ((TextView) d.findViewById(R.id.issue)).getText().toString() : null;
    }

    /** Taps the confirm button of the latest DialogUtil dialog. */
    public static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** The next screen the activity opened, once it has. */
    public static Intent started(Activity a) {
        Intent[] next = new Intent[1];
        // The array carries the Intent out of the lambda; getNextStartedActivity takes each Intent
        // off the queue, so a second call returns the next one.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a field opening a DateTimeDialog, turns its wheels to today plus days (now's hour and minute), taps 确定. */
    public static void pickDate(Activity a, int fieldId, int days) {
        Calendar now = Calendar.getInstance();
        pickDate(a, fieldId, days, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    /** Taps a field opening a DateTimeDialog, turns its wheels to today plus days at hour:minute, taps 确定. */
    public static void pickDate(Activity a, int fieldId, int days, int hour, int minute) {
        a.findViewById(fieldId).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over, so adding days near the end of a month moves into the next
        // month, and in December into the next year.
        c.add(Calendar.DATE, days);
        // Each pair is a wheel id and its target value; Calendar.MONTH counts from zero, hence the
        // +1 for the month wheel.
        int[][] wheels = {{R.id.np_year, c.get(Calendar.YEAR)}, {R.id.np_month, c.get(Calendar.MONTH) + 1},
                {R.id.np_day, c.get(Calendar.DAY_OF_MONTH)}, {R.id.np_hour, hour}, {R.id.np_minute, minute}};
        for (int[] w : wheels) {
            NumberPicker p = d.findViewById(w[0]);
            // Calls the picker's registered change listener directly with the current and target
            // values, as a scroll would report them.
            shadowOf(p).getOnValueChangeListener().onValueChange(p, p.getValue(), w[1]);
        }
        // Clicks the negative button, and idling the looper afterwards lets the work the click
        // posted finish before the caller checks the field.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
