/*
 * Listener with three methods: completion, an error given as an int code and message, and a URL
 * string.
 */
package com.dalveren.shpssdk.callback;

public interface PageLoadListener {
    void onComplete();
    void onPageError(int errorCode, String message);
    void onUrlReady(String url);
}
