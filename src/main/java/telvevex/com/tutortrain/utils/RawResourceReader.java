/*
 * Reads a raw resource as text, line by line, into one string with every line followed by a
 * newline character.
 */
package telvevex.com.tutortrain.utils;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader {
    public static String readRawResource(Context context, int resId) {
        StringBuilder body = new StringBuilder();
        // A missing id throws Resources.NotFoundException here, before the try, so it reaches the
        // caller unwrapped.
        InputStream inputStream = context.getResources().openRawResource(resId);
        // No charset is passed, so bytes are decoded with the platform default.
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String nextLine;
        try {
            while ((nextLine = bufferedReader.readLine()) != null) {
                // Each line gets a newline even if the source had none at its end; lines "a" and
                // "b" give "a\nb\n", and an empty resource gives "".
                body.append(nextLine).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Read errors are rethrown unchecked with the resource id, so no partial text is
            // returned.
            throw new RuntimeException("not open Resource:" + resId, e);
        } catch (Resources.NotFoundException e) {
            throw new RuntimeException("Resource not found:" + resId, e);
        } finally {
            // Closing the outermost reader closes the stream beneath it.
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return body.toString();
    }
}
