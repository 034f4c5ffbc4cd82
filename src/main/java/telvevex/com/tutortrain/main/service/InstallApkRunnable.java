/*
 * Calls the service's installApk when run, so that onDownloadComplete can post the install to the
 * handler's thread.
 */
package telvevex.com.tutortrain.main.service;

class InstallApkRunnable implements Runnable {

    final UpdateAPKService updateAPKService;

    InstallApkRunnable(UpdateAPKService updateAPKService) {
        this.updateAPKService = updateAPKService;
    }

    @Override
    public void run() {
        updateAPKService.installApk();
    }
}
