package telvevex.com.tutortrain.common.util;

import android.content.Context;

import java.util.UUID;

/**
 * Makes the RANDOM value sent with an SMS code request; the verify step posts the same value, so
 * the server can pair the code with that request.
 */
public class RandomTokenUtil {

    /**
     * A fresh random token, 32 hex digits, on every call. The context is not needed to make it.
     */
    public static String createToken(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
