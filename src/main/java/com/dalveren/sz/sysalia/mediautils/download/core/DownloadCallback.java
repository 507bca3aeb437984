/*
 * Listener for one download's lifecycle; DownloadClient posts each method to the main thread, with
 * the url and byte counts.
 */
package com.dalveren.sz.sysalia.mediautils.download.core;

/**
 * 下载回调
 */
public interface DownloadCallback {

    void onStart(String url);

    void onProgress(String url, long progress, long total);

    void onPause(String url, long progress, long total);

    void onCompleted(String url, long total);

    void onCancel(String url, long progress, long total);

    void onError(String url, long progress, long total, Exception e);

}
