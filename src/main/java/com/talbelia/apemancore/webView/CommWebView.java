/*
 * Lets one caller follow a single page load. setCurWebUrl only stores the url, and startCallback
 * reads it at its last step, so the url must be set before startCallback runs. startCallback turns
 * on JavaScript and installs a WebViewClient and a WebChromeClient. Each of their overrides
 * forwards exactly one event to the given callback, then startCallback loads the stored url.
 * Setting a new url later has no effect until startCallback is called again.
 */
package com.talbelia.apemancore.webView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that loads one url set with setCurWebUrl and reports the load's start, progress, errors
 * and end to a WebViewCallback. Links open inside the view, so canGoBack/goBack walk its history.
 */
public class CommWebView extends WebView {

    /**
     * Read only at the loadUrl call in startCallback, and null until setCurWebUrl is called.
     */
    private String curWebUrl;

    public CommWebView(Context context) {
        super(context);
    }

    public CommWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurWebUrl(String url) {
        this.curWebUrl = url;
    }

    /**
     * Attaches the callback and starts loading the current url.
     */
    public void startCallback(final WebViewCallback callback) {
        getSettings().setJavaScriptEnabled(true);
        // Each override calls super before notifying the callback, so the default client behaviour
        // still runs.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                callback.onStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                callback.onPageFinished();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                callback.onError(errorCode, description, failingUrl);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                callback.onProgress(newProgress);
            }
        });
        // Calling startCallback again replaces both clients with ones bound to the new callback
        // and reloads the stored url.
        loadUrl(curWebUrl);
    }
}
