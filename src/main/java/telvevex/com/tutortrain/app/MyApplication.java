/*
 * Process-wide application object that holds the logged-in user's profile, a string cache with
 * change listeners, and a lazily built ApiClient. onCreate runs first: it creates the cache and
 * listener set, measures the screen width, loads the stored profile and starts the RongIM client
 * with a connection listener. setUserInfo keeps the in-memory profile and the default
 * SharedPreferences in step, and getUserInfo falls back to reading preferences. putValue stores a
 * value and then calls every registered listener on the caller's thread.
 */
package telvevex.com.tutortrain.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.rong.imlib.RongIMClient;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import telvevex.com.tutortrain.common.util.ScreenUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

public class MyApplication extends Application {

    public int screenWidth;
    public final String userTypeKey = "userType";

    private ConcurrentHashMap<String, String> stringCache;
    /**
     * Because this is a set, registering the same listener twice keeps a single entry.
     */
    private Set<ValueChangeListener> listeners;

    private UserInfoEntity userInfo;

    ApiClient apiClient = null;

    /**
     * Listeners are called one by one on the calling thread, in HashSet iteration order, which is
     * not the order they were added.
     */
    private void notifyListeners(String key, String value) {
        for (ValueChangeListener listener : listeners) {
            listener.onValueChanged(key, value);
        }
    }

    /**
     * The keys here must match loadUserInfo, for example the thumbnail is stored under
     * "AVA_THUMB". apply() writes to disk asynchronously. A null argument fails on the first field
     * access.
     */
    private void saveUserInfo(UserInfoEntity userInfo) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("USER_ID", userInfo.USER_ID);
        editor.putString("TYPE", userInfo.TYPE);
        editor.putString("TEACHER_STATUS", userInfo.TEACHER_STATUS);
        editor.putString("AVA", userInfo.AVA);
        editor.putString("STATUS", userInfo.STATUS);
        editor.putString("LAST_LOGIN_TIME", userInfo.LAST_LOGIN_TIME);
        editor.putString("AVA_THUMB", userInfo.AVATAR_THUMBNAIL);
        editor.putString("NICKNAME", userInfo.NICKNAME);
        editor.putString("RONGYUN_TOKEN", userInfo.RONGYUN_TOKEN);
        editor.putString("ALIPAY", userInfo.ALIPAY);
        editor.apply();
    }

    /**
     * Any key not yet stored reads back as an empty string, so before the first save every field
     * is "" rather than null.
     */
    private UserInfoEntity loadUserInfo() {
        UserInfoEntity userInfo = new UserInfoEntity();
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        userInfo.USER_ID = mPreferences.getString("USER_ID", "");
        userInfo.TYPE = mPreferences.getString("TYPE", "");
        userInfo.TEACHER_STATUS = mPreferences.getString("TEACHER_STATUS", "");
        userInfo.AVA = mPreferences.getString("AVA", "");
        userInfo.STATUS = mPreferences.getString("STATUS", "");
        userInfo.LAST_LOGIN_TIME = mPreferences.getString("LAST_LOGIN_TIME", "");
        userInfo.AVATAR_THUMBNAIL = mPreferences.getString("AVA_THUMB", "");
        userInfo.NICKNAME = mPreferences.getString("NICKNAME", "");
        userInfo.RONGYUN_TOKEN = mPreferences.getString("RONGYUN_TOKEN", "");
        userInfo.ALIPAY = mPreferences.getString("ALIPAY", "");
        return userInfo;
    }

    public UserInfoEntity getUserInfo() {
        if (userInfo == null) {
            userInfo = loadUserInfo();
        }
        return userInfo;
    }

    /**
     * The value is stored before listeners run, so a listener sees the map already updated.
     */
    public void putValue(String key, String value) {
        stringCache.put(key, value);
        notifyListeners(key, value);
    }

    public void addListener(ValueChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ValueChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Updates memory first and then preferences, so getUserInfo returns the new profile at once.
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        saveUserInfo(userInfo);
    }

    /**
     * Built once from the application context and reused on later calls.
     */
    public ApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = ApiClient.getInstance(getApplicationContext());
        }
        return apiClient;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These must exist before any addListener or putValue call, because both are used without
        // null checks.
        stringCache = new ConcurrentHashMap<>();
        listeners = Collections.synchronizedSet(new HashSet<ValueChangeListener>());
        screenWidth = ScreenUtil.getScreenWidth(getApplicationContext());
        userInfo = loadUserInfo();  //程序加载的时候，去本地加载一下用户信息
        RongIMClient.init(this);  //初始化融云SDK
        // The listener receives this application instance.
        RongIMClient.setConnectionStatusListener(new ImConnectionStatusListener(this));
    }

    public interface ValueChangeListener {
        void onValueChanged(String key, String value);
    }
}
