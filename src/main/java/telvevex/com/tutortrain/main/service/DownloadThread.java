/*
 * Downloads a file over HTTP GET into tutortrain.apk in external storage, sending progress
 * messages to the service's handler as bytes arrive. When reading ends it calls
 * onDownloadComplete. That call also follows an IOException, after the catch block has stopped the
 * service and cancelled the notification.
 */
package telvevex.com.tutortrain.main.service;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {

    final String url;
    final UpdateAPKService service;

    DownloadThread(UpdateAPKService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Connecting and reading each give up after ten seconds, raising an IOException that
            // is handled below.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            // getContentLength returns -1 when the server sends no length.
            int fileLength = conn.getContentLength();
            File apkfile = new File(Environment.getExternalStorageDirectory(),
                    "tutortrain.apk");
            // An existing file is reused. If creating a new one fails, the thread returns without
            // calling onDownloadComplete.
            if (!apkfile.exists()) {
                if (!apkfile.createNewFile()) return;
            }
            int attempt = 0;
            while (true) {
                attempt++;
                // A later pass appends: the stream is not reopened, so truncating would wipe what was read.
                FileOutputStream fos = new FileOutputStream(apkfile, attempt > 1);

                byte[] bytes = new byte[1024];
                int bytesSinceProgress = 0;
                while (true) {
                    int count = bis.read(bytes);
                    if (count == -1) break;
                    Log.i("-------ch", count + "");
                    fos.write(bytes, 0, count);
                    bytesSinceProgress = bytesSinceProgress + count;
                    // 调整进度更新频率
                    if (bytesSinceProgress > (fileLength / 100)) {
                        Message message = service.handler.obtainMessage();
                        message.what = 1;
                        message.arg1 = 1;
                        service.handler.sendMessage(message);
                        bytesSinceProgress = 0;
                    }
                }
                fos.flush();
                fos.close();
                // Passes repeat until the file size equals the reported length or five passes have
                // run.
                if (apkfile.length() == fileLength || attempt >= 5) {
                    break;
                }
            }

            bis.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            service.stopSelf();
            service.notificationManager.cancel(1004);
            e.printStackTrace();
        }
        // 安装应用
        service.onDownloadComplete();
    }
}
