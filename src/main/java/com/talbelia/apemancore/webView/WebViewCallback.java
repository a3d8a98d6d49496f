package com.talbelia.apemancore.webView;

/**
 * Page-load events of a CommWebView; override the ones of interest (all do nothing here).
 */
public class WebViewCallback {

    public void onStart() {
    }

    public void onProgress(int progress) {
    }

    public void onError(int errorCode, String description, String failingUrl) {
    }

    public void onPageFinished() {
    }
}
