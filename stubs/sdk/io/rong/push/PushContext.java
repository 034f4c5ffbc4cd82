/*
 * Stand-in for the RongCloud IM SDK (io.rong.push.PushContext): plain local work. It exists once
 * RongIMClient.init(Context) (stand-in) has run; its app key is the application's manifest
 * meta-data "RONG_CLOUD_APP_KEY", or the package name when there is none.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PushContext {
    private static PushContext instance;

    private final Version currentVersion;

    private PushContext(String appKey) {
        currentVersion = new Version(appKey);
    }

    /** Called by the stand-in RongIMClient.init. */
    public static synchronized void init(Context context) {
        String appKey = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) appKey = info.metaData.getString("RONG_CLOUD_APP_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            // The own package is always found.
        }
        instance = new PushContext(appKey != null ? appKey : context.getPackageName());
    }

    /** Null until RongIMClient.init(Context). */
    public static synchronized PushContext getInstance() {
        return instance;
    }

    public Version getCurrentVersion() {
        return currentVersion;
    }

    public static class Version {
        private final String appKey;

        Version(String appKey) {
            this.appKey = appKey;
        }

        public String getAppKey() {
            return appKey;
        }
    }
}
