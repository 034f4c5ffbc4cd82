/*
 * RongIM connection status listener created with the MyApplication instance. It logs the five
 * listed states under one tag and acts on none of them, for example by reconnecting or logging
 * out.
 */
package telvevex.com.tutortrain.app;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class ImConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    final MyApplication application;

    ImConnectionStatusListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        // Each state change is only logged under the -------Push tag.
        switch (connectionStatus) {

            // Each case logs its own constant name, so the log text matches the enum value.
            case CONNECTED:
                Log.i("-------Push", "CONNECTED");
                break;

            case DISCONNECTED:
                Log.i("-------Push", "DISCONNECTED");
                break;

            case CONNECTING:
                Log.i("-------Push", "CONNECTING");
                break;

            case NETWORK_UNAVAILABLE:
                Log.i("-------Push", "NETWORK_UNAVAILABLE");
                break;

            // Being kicked offline by another client is logged like any other state; the session
            // is not ended here.
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                Log.i("-------Push", "KICKED_OFFLINE_BY_OTHER_CLIENT");
                break;

            // Any other status is ignored and not logged.
            default:
                break;
        }
    }
}
