/*
 * SimpleWebView event listener used by ProtocolDialog. Progress, error, page-start and page-finish
 * events each only print an empty line to standard output. URL override requests get false. It
 * keeps a dialog reference that none of its methods read.
 */
package telvevex.com.tutortrain.utils;

import android.graphics.Bitmap;
import android.webkit.WebView;

class NoOpWebViewListener implements SimpleWebView.WebViewEventListener {
    final ProtocolDialog dialog;

    NoOpWebViewListener(ProtocolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        System.out.println();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        System.out.println();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        System.out.println();
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        System.out.println();
    }
}
