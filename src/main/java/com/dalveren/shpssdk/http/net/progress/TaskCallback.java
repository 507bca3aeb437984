package com.dalveren.shpssdk.http.net.progress;

import com.dalveren.shpssdk.http.net.HttpResponse2;

/**
 * 请求的回调，接收请求结果
 */
public interface TaskCallback {
    /**
     * 请求成功,结果在response中
     */
    void onSuccess(HttpResponse2 response);

    /**
     * 请求失败,失败原因在exception中
     */
    void onError(Exception exception);
}
