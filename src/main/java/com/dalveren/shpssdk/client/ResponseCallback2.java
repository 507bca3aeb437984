package com.dalveren.shpssdk.client;

import com.dalveren.shpssdk.http.net.HttpResponse2;

/**
 * onFailure receives -1 or -919 for client-side errors, or otherwise the HTTP status.
 */
public interface ResponseCallback2 {

    void onStart();

    void onResponse(HttpResponse2 response);

    void onFailure(int code, String errMsg);

}
