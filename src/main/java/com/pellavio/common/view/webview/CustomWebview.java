/*
 * Extends the platform WebView so that every load path, whether raw data, data with a base URL, or
 * a URL with or without headers, first goes through the prepareLoad hook. Setting a chrome client
 * also switches JavaScript on and remembers the client when it can handle video.
 */
package com.pellavio.common.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.webview.VideoChromeClient;

import java.util.Map;

public class CustomWebview extends WebView {
    public boolean clearOnLoad = false;
    public VideoChromeClient chromeClient;

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Called before every load; currently does nothing.
    public final void prepareLoad() {
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        prepareLoad();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                                    String encoding, String historyUrl) {
        prepareLoad();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        prepareLoad();
        super.loadUrl(url);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebChromeClient(WebChromeClient client) {
        // JavaScript is enabled on every call, whatever client is passed, including null.
        getSettings().setJavaScriptEnabled(true);
        // Only a VideoChromeClient is stored; passing any other client leaves chromeClient
        // pointing at the previous video client.
        if (client instanceof VideoChromeClient) {
        	chromeClient = (VideoChromeClient) client;
		}
        super.setWebChromeClient(client);
    }

    @Override
    public void loadUrl(String url,
                        Map<String, String> additionalHttpHeaders) {
        prepareLoad();
        super.loadUrl(url, additionalHttpHeaders);
    }

}
