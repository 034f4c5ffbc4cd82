/*
 * Runs download messages on the service's handler. A message with what 0 cancels notification
 * 1004. A message with what 1 raises the shared progress by one point and redraws the
 * notification.
 */
package telvevex.com.tutortrain.main.service;

import android.os.Handler;
import android.os.Message;

class DownloadHandlerCallback implements Handler.Callback {
    final UpdateAPKService service;

    DownloadHandlerCallback(UpdateAPKService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                service.notificationManager.cancel(1004);
                break;
            case 1:
                // Progress stops at 100, and each message adds exactly one point whatever its arg1
                // holds.
                if (service.progress < 100) {
                    service.progress++;
                    service.updateProgress(service.progress);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
