/*
 * WebView that configures itself at construction and forwards page and progress events to one
 * optional listener. Each constructor runs setupWebView unless the view is in layout-editor mode.
 * That setup enables JavaScript, DOM storage, database and file access and cookies, loads only
 * from the network, and turns zoom off. Two inner clients read the shared eventListener field at
 * event time, so a listener set after construction still receives later events; ProtocolDialog
 * sets one before loadUrl. Without a listener, link loads are handled by calling loadUrl on this
 * view.
 */
package telvevex.com.tutortrain.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 覆盖默认WebView，方便设置并集成事件监听
 */
public class SimpleWebView extends WebView {
    /**
     * Every callback checks this field before forwarding, so setting null turns forwarding off.
     */
    private WebViewEventListener eventListener = null;

    public SimpleWebView(Context context) {
        super(context);
        /* 非编辑模式下初始化Webview属性以及行为 */
        if (!isInEditMode()) {
            setupWebView(context);
        }
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /* 非编辑模式下初始化Webview属性以及行为 */
        if (!isInEditMode()) {
            setupWebView(context);
        }
    }

    public SimpleWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        /* 非编辑模式下初始化Webview属性以及行为 */
        if (!isInEditMode()) {
            setupWebView(context);
        }
    }

    /**
     * 初始化WebView的行为
     *
     * @param context 关联的上下文
     */
    private void setupWebView(Context context) {
        // CookieManager is process-wide, so this turns on cookie acceptance for every WebView in
        // the app, not only this one.
        CookieManager.getInstance().setAcceptCookie(true);
        /* web的基本设置信息，如是否支持JavaScript */
        WebSettings webSettings = getSettings();
        /* 设置可以执行js脚本 */
        webSettings.setJavaScriptEnabled(true);
        /* 开启应用缓存 */
        webSettings.setAppCacheEnabled(true);
        /* 不使用缓存，直接从网络加载 */
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /* 开启DOM缓存 */
        webSettings.setDomStorageEnabled(true);
        /* 强制开启 允许浏览应用内部文件 */
        webSettings.setAllowFileAccess(true);
        /* 启用或禁用访问数据库 */
        webSettings.setDatabaseEnabled(true);
        /* 设置默认缩放方式尺寸尽可能地大 */
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        /* 不使用内置缩放控件 */
        webSettings.setBuiltInZoomControls(false);
        /* 设置插件可以使用 */
        webSettings.setPluginState(WebSettings.PluginState.ON);
        /* 取消支持缩放 */
        webSettings.setSupportZoom(false);
        /* 获取焦点 */
        requestFocus();
        /* web 事件监听 */
        setWebViewClient(new EventWebViewClient());
        /* 自定义进度条监听 */
        setWebChromeClient(new ProgressChromeClient());
    }

    /***
     * 设置WebView的事件监听
     *
     * @param listener 监听的回调实现
     */
    public void setOnWebViewEventListener(WebViewEventListener listener) {
        // Replaces any earlier listener; only one is held at a time.
        this.eventListener = listener;
    }

    /***
     * 基本WebView事件监听接口
     */
    public interface WebViewEventListener {
        /**
         * newProgress is the load progress WebChromeClient reports, from 0 to 100.
         */
        void onProgress(WebView view, int newProgress);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        boolean shouldOverrideUrl(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }

    /***
     * 自定义进度监听事件
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (eventListener != null)
                eventListener.onProgress(view, newProgress);
            // The listener runs before the default handling here and in the page callbacks below.
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

    }

    /**
     * 自定义web的事件输出
     */
    private class EventWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            if (eventListener != null)
                eventListener.onPageFinished(view, url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (eventListener != null)
                eventListener.onPageStarted(view, url, favicon);
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Unlike the other callbacks, this one forwards without calling the superclass.
            if (eventListener != null)
                eventListener.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (eventListener != null)
                eventListener.shouldOverrideUrl(view, url);
            else
                loadUrl(url);
            // True tells WebView this client handled the URL. With no listener, the link opens in
            // this same view through loadUrl. With a listener, the link is only passed to it.
            return true;
        }
    }

}
