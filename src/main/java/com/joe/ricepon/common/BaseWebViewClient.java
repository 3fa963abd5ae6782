/*
 * Cancels the load on every SSL certificate error, so such a page never loads in a WebView using
 * this client.
 */
package com.joe.ricepon.common;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();

    }
}
