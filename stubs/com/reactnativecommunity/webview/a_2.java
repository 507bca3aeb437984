// Stand-in for react-native-webview's URL handler hook (minified name; the npm bridge is not served by a Maven registry).
package com.reactnativecommunity.webview;

import android.app.Activity;

import kotlin.jvm.functions.Function2;

public class a_2 {
    public static final a_2 a = new a_2();

    private Function2<? super Activity, ? super String, Boolean> urlHandler;

    /** Sets the handler asked first for each URL a web view opens; it returns true when it took the URL. */
    public void f(Function2<? super Activity, ? super String, Boolean> handler) {
        urlHandler = handler;
    }
}
