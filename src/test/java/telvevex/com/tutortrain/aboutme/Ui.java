/*
 * Screen steps shared by the Me-tab tests. Row lookups force a fixed measure and layout until the
 * wanted adapter position is bound, and the other helpers build on them. pick drives a two-list
 * picker and returns its result Intent, photo writes a blank PNG to a temp file, and choosePhoto
 * sends that file through the gallery and crop screens. Each step reads the Intent the screen just
 * started, builds the next activity from it and hands its result back with receiveResult.
 */
package telvevex.com.tutortrain.aboutme;

import static org.robolectric.Shadows.shadowOf;
import static telvevex.com.tutortrain.AppTestSupport.started;
import static telvevex.com.tutortrain.AppTestSupport.tap;
import static telvevex.com.tutortrain.AppTestSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import telvevex.com.tutortrain.AppTestSupport;
import telvevex.com.tutortrain.R;

/** Screen steps of the Me-tab tests: read list rows, pick cities/industries and photos. */
public final class Ui {

    /**
     * Only static helpers; never instantiated.
     */
    private Ui() {
    }

    /** The row at this position once the list has it. */
    public static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // A one-element array lets the lambda store the holder it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        AppTestSupport.waitFor(() -> {
            // The list is measured and laid out at 1080x1920 on every poll, because it is not laid
            // out otherwise. Without this step no holder is bound and the wait never ends.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The lookup stays null until the adapter has the position and its row falls inside
            // the 1920-pixel area, so positions far down a long list are never found.
            return (h[0] = list.findViewHolderForAdapterPosition(position)) != null;
        });
        return h[0].itemView;
    }

    public static String rowText(Activity a, int listId, int position, int id) {
        return text(row(a, listId, position), id);
    }

    /** Opens a city/industry picker, taps a left row, then the right row showing name; hands the choice back. */
    public static void pick(Activity a, View opener, Class<? extends Activity> picker, int left, int right, String name) {
        opener.performClick();
        Intent request = started(a);
        Activity p = Robolectric.buildActivity(picker, request).setup().get();
        // Waiting for row 0 of the right list makes sure the picker's first data has loaded before
        // a left row is tapped.
        row(p, R.id.cityRecyclerView, 0);   // the first entry's list has come
        row(p, R.id.provinceRecyclerView, left).performClick();
        // After the left tap the right list reloads; waiting for the expected name keeps the click
        // from landing on a row left over from the earlier entry.
        AppTestSupport.waitFor(() -> name.equals(rowText(p, R.id.cityRecyclerView, right, R.id.name)));
        row(p, R.id.cityRecyclerView, right).performClick();
        // Hands the picker's result Intent back as RESULT_OK, as the system does when the picker
        // returns.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(p).getResultIntent());
    }

    /** A real 400x300 PNG file, as the gallery would hand over. */
    public static File photo() throws IOException {
        // A new TYPE_INT_RGB image starts all black; only its 400x300 size and the PNG format are
        // real.
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // createTempFile does not mark the file for deletion, so it stays after the test.
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Opens the photo dialog by this label, picks the file from the gallery, crops it and hands the crop back. */
    public static void choosePhoto(Activity a, String label, File photo) {
        tap(a, label);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent pick = started(a);
        // The file Uri comes back as the gallery's data Intent, and the screen then starts the
        // crop screen read on the next line.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = started(a);
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.accept).performClick();
        // Hands the crop screen's result back, completing the photo choice.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }
}
