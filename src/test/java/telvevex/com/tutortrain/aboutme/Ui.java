package telvevex.com.tutortrain.aboutme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.imageio.ImageIO;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;

/** Screen steps of the Me-tab tests: tap by label, type, read toasts/dialogs/rows, pick dates, cities and photos. */
public final class Ui {

    private Ui() {
    }

    public static void tap(Activity a, String label) {
        View v = find(a.getWindow().getDecorView(), label);
        if (v == null) throw new AssertionError("no view labelled " + label);
        v.performClick();
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The latest toast, plain or built by ToastUtil. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        return t == null || text != null ? text : ((TextView) t.getView().findViewById(R.id.text)).getText().toString();
    }

    /** The message of the latest DialogUtil dialog. */
    public static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.issue)).getText().toString();
    }

    public static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** The next screen the activity opened. */
    public static Intent started(Activity a) {
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row at this position once the list has it. */
    public static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        AppTestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return (h[0] = list.findViewHolderForAdapterPosition(position)) != null;
        });
        return h[0].itemView;
    }

    public static String rowText(Activity a, int listId, int position, int id) {
        return ((TextView) row(a, listId, position).findViewById(id)).getText().toString();
    }

    /** Taps a date field, turns the wheels to today plus days and taps 确定. */
    public static void pickDate(Activity a, int fieldId, int days) {
        a.findViewById(fieldId).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        int[][] wheels = {{R.id.np_year, c.get(Calendar.YEAR)}, {R.id.np_month, c.get(Calendar.MONTH) + 1},
                {R.id.np_day, c.get(Calendar.DAY_OF_MONTH)}};
        for (int[] w : wheels) {
            NumberPicker p = d.findViewById(w[0]);
            ((ShadowNumberPicker) Shadow.extract(p)).getOnValueChangeListener().onValueChange(p, p.getValue(), w[1]);
        }
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a city/industry picker, taps a left row, then the right row showing name; hands the choice back. */
    public static void pick(Activity a, View opener, Class<? extends Activity> picker, int left, int right, String name) {
        opener.performClick();
        Intent request = started(a);
        Activity p = Robolectric.buildActivity(picker, request).setup().get();
        row(p, R.id.cityRecyclerView, 0);   // the first entry's list has come
        row(p, R.id.provinceRecyclerView, left).performClick();
        AppTestSupport.waitFor(() -> name.equals(rowText(p, R.id.cityRecyclerView, right, R.id.name)));
        row(p, R.id.cityRecyclerView, right).performClick();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(p).getResultIntent());
    }

    /** A real 400x300 PNG file, as the gallery would hand over. */
    public static File photo() throws IOException {
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Opens the photo dialog by this label, picks the file from the gallery, crops it and hands the crop back. */
    public static void choosePhoto(Activity a, String label, File photo) {
        tap(a, label);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent pick = started(a);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = started(a);
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.accept).performClick();
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }
}
