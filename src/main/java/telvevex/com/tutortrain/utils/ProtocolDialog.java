/*
 * Cancelable dialog that shows, in a SimpleWebView, the page named by the url_register_protocol
 * string, with a confirm button that dismisses it. The constructor applies the dialog style and
 * then builds the content at once, so the dialog is ready to show when construction returns. Its
 * size comes from the screen width held by MyApplication. The page address is the base_address
 * string followed by the protocol path string.
 */
package telvevex.com.tutortrain.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;

public class ProtocolDialog extends Dialog {
    private Activity activity;

    /**
     * 创建内容实例
     */
    public ProtocolDialog(Activity activity) {
        super(activity, R.style.AlertDialogStyle);
        // activity must be set before setupContent, which inflates from it and reads its
        // application and strings.
        this.activity = activity;
        setupContent();
    }

    /***
     * 设置显示内容
     */
    private void setupContent() {
        this.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(activity);
        /*容器*/
        final View contentView = inflater.inflate(R.layout.simple_webview_layout, null);
        // Width is screenWidth * 53 / 75 and height is screenWidth. For example, 750 gives 39750 /
        // 75 = 530 wide by 750 high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((MyApplication) activity.getApplication()).screenWidth * 53 / 75, ((MyApplication) activity.getApplication()).screenWidth);
        // This must come before the findViewById calls below, which search the content set here.
        this.setContentView(contentView, params);
        /*确定*/
        findViewById(R.id.confirm).setOnClickListener(new DismissDialogListener(this));
        SimpleWebView webView = (SimpleWebView) findViewById(R.id.webview);
        webView.setOnWebViewEventListener(new NoOpWebViewListener(this));
        webView.loadUrl(activity.getString(R.string.base_address) + activity.getString(R.string.url_register_protocol));
    }
}
