/*
 * Extends WebView so that the page client and chrome client it was given can be read back. Each
 * setter stores the client in a field and also installs it on the WebView. Each getter returns
 * that field, which is null until its setter has run. BrowserChromeClient keeps the view it was
 * made for so that subclasses can use it.
 */
package com.evraria.lib_base.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that keeps the clients installed on it, so screens can read them back.
 */
public class BrowserView extends WebView {
    private BrowserViewClient browserViewClient;
    private BrowserChromeClient browserChromeClient;

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserViewClient getBrowserViewClient() {
        return browserViewClient;
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        browserViewClient = client;
        setWebViewClient(client);
    }

    public BrowserChromeClient getBrowserChromeClient() {
        return browserChromeClient;
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        browserChromeClient = client;
        setWebChromeClient(client);
    }

    public static class BrowserViewClient extends WebViewClient {
    }

    public static class BrowserChromeClient extends WebChromeClient {
        protected final BrowserView browserView;

        public BrowserChromeClient(BrowserView view) {
            browserView = view;
        }
    }
}
