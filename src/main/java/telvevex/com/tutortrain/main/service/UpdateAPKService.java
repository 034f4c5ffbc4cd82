/*
 * A started service that shows an ongoing download notification and starts a DownloadThread on the
 * URL in the apkDownloadAddress extra. Handler messages keep notification 1004 updated with the
 * progress. When the thread finishes, onDownloadComplete posts the install to the handler and
 * stops the service. The install cancels the notification and opens the installer only for a file
 * that parses as this app's own package.
 */
package telvevex.com.tutortrain.main.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.File;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.main.MainActivity;

/**
 * 下载安装新版本APK的服务
 */
public class UpdateAPKService extends Service {

	private Context context = this;
	private NotificationCompat.Builder notificationBuilder;
	final private String apkFileName = "tutortrain.apk";
	NotificationManager notificationManager;
	/**
	 * Starts at 1 and rises only through handler messages, up to 100. A second start command does
	 * not reset it.
	 */
	int progress = 1;
	/**
	 * The handler is built while the service is constructed, so it belongs to that thread.
	 * Progress updates and the install run there, not on the download thread.
	 */
	Handler handler = new Handler(new DownloadHandlerCallback(this));

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The notification must be built before the download starts, because progress messages
		// reuse notificationBuilder.
		showDownloadNotification();
		String apkDownloadAddress = intent.getStringExtra("apkDownloadAddress");
		startDownload(apkDownloadAddress);

		// Redelivered after a kill, so a restart never comes with a null intent.
		return START_REDELIVER_INTENT;
	}

	/**
	 * 更新下载进度
	 */
	void updateProgress(int progress) {
		// For example, progress 37 shows 正在下载37% with the bar at 37 of 100.
		notificationBuilder.setContentText("正在下载" + progress + "%").setProgress(100, progress, false);
		notificationManager.notify(1004, notificationBuilder.build());
	}

	/**
	 * 启动下载线程
	 */
	private void startDownload(String apkDownloadAddress) {
		new DownloadThread(this, apkDownloadAddress).start();
	}

	/**
	 * 显示下载的Notification
	 */
	private void showDownloadNotification() {
		notificationBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon))
				.setTicker(getPackageName() + "开始下载").setContentText("正在下载+0%").setWhen(System.currentTimeMillis())
				.setAutoCancel(false).setProgress(100, 0, false);
		Notification notification = notificationBuilder.build();
		// Assigning the flags marks the first notification as ongoing.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
		notification.contentIntent = contentIntent;
		notificationManager.notify(1004, notification);
	}

	/**
	 * 下载结束
	 */
	void onDownloadComplete() {
		handler.post(new InstallApkRunnable(this));
		// The install runnable is already queued on the handler, so it still runs after the
		// service stops itself.
		stopSelf();
	}

	/**
	 * 安装APK
	 */
	void installApk() {
		notificationManager.cancel(1004);
		File f = new File(Environment.getExternalStorageDirectory(), apkFileName);
		// A missing file, or one whose package name differs from this app's, skips the install.
		// The notification is cancelled either way.
		if (f.exists() && isOwnPackageArchive(f)) {
			Log.i("-------local length", f.length() + "");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + f.toString()), "application/vnd.android.package-archive");
			startActivity(intent);// 执行更新
		}
	}

	/**
	 * 确认APK是本应用的安装包（系统安装器会校验同一包名的签名一致）
	 */
	private boolean isOwnPackageArchive(File f) {
		PackageInfo info = getPackageManager().getPackageArchiveInfo(f.getPath(), 0);
		return info != null && getPackageName().equals(info.packageName);
	}
}
