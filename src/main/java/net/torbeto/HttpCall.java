/*
 * Holds an OkHttp client and a typed payload, plus optional response, progress and cancel handles,
 * for one HTTP call.
 */
package net.torbeto;

import okhttp3.OkHttpClient;

import app.callback2.ProgressCallback;
import app.callback2.ResponseCallback2;

/**
 * 请求
 * @param <T>
 */
public class HttpCall<T> {
    /**
     * Http 客户端
     */
    public OkHttpClient client;

    /**
     * 请求体
     */
    public T payload;

    /**
     * 请求监听
     */
    public ResponseCallback2 listener;

    /**
     * 进度监听
     */
    public ProgressCallback progressCallback;

    /**
     * Stays null until setCancelHandle is called, so getCancelHandle can return null.
     */
    public UploadTask cancelHandle;

    /**
     * Only client and payload are set at construction; listener, progress callback and cancel
     * handle are attached later through setters and are null until then.
     */
    public HttpCall(OkHttpClient client, T payload) {
        this.client = client;
        this.payload = payload;
    }

    public UploadTask getCancelHandle() {
        return cancelHandle;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public ResponseCallback2 getListener() {
        return listener;
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }


    public T getPayload() {
        return payload;
    }

    public void setCancelHandle(UploadTask cancelHandle) {
        this.cancelHandle = cancelHandle;
    }

    public void setListener(ResponseCallback2 listener) {
        this.listener = listener;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }
}
