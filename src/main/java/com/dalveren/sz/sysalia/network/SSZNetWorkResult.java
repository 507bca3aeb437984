package com.dalveren.sz.sysalia.network;

/**
 * The outcome of one request made through app.sysalia.NetworkWorker: the HTTP status code and
 * the response body as text.
 */
public class SSZNetWorkResult {
    private final int code;
    private final String responseString;

    public SSZNetWorkResult(int code, String responseString) {
        this.code = code;
        this.responseString = responseString;
    }

    public int getCode() {
        return code;
    }

    public String getResponseString() {
        return responseString;
    }
}
