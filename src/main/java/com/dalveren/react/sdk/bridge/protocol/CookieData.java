package com.dalveren.react.sdk.bridge.protocol;

/** A cookie that JS sets through GACookies: the Set-Cookie header value. */
public class CookieData {
    private String cookieString;

    public String getCookieString() {
        return cookieString;
    }
}
