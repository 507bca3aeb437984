/*
 * Holds the state that DownloadClient and a DownloadProcessor worker thread share for one
 * download: the current DownloadRequest, the OkHttp Call that fetches it, live byte progress and
 * total, and a user-cancel flag. DownloadClient creates it, attaches a Call in prepareCall and
 * queues it. The worker then updates progress and total while the client reads them for callbacks.
 * Both a pause and a cancel end with the Call being cancelled, so the worker uses the cancel flag
 * to tell them apart.
 */
package com.dalveren.sz.sysalia.mediautils.download.core;

import android.content.Context;

import okhttp3.Call;

public class DownloadCall {

    private DownloadClient downloadClient;

    private DownloadRequest downloadRequest;

    /**
     * 用户主动取消标识
     */
    private boolean cancel;
    private long    progress;
    private long    total;
    private Call    call;

    private DownloadCall(DownloadClient downloadClient, DownloadRequest downloadRequest) {
        this.downloadClient = downloadClient;
        this.downloadRequest = downloadRequest;
        // The total is read only here, so later setDownloadRequest calls leave it unchanged,
        // including prepareCall's rebuilt request that carries no total.
        this.total = downloadRequest.total;
    }

    public void cancel() {
        cancel = true;
    }

    /**
     * Unlike cancel(), this also asks the client to drop the call by key, which cancels a running
     * Call and can delete the file.
     */
    public void cancel(boolean clearFile) {
        cancel = true;
        downloadClient.cancel(getKey(), clearFile);
    }

    public static DownloadCall newDownloadCall(DownloadClient downloadClient,
                                               DownloadRequest downloadRequest) {
        return new DownloadCall(downloadClient, downloadRequest);
    }


    public Call getCall() {
        return call;
    }

    public Context getContext(){
        return downloadClient.getContext();
    }

    public String getDownloadDir() {
        return downloadRequest.downloadDir;
    }

    public String getFileName() {
        return downloadRequest.fileName;
    }

    /**
     * Lookup key: url, directory and file name joined with no separator, e.g. "u", "d" and "f"
     * give "udf".
     */
    public String getKey() {
        return downloadRequest.url + downloadRequest.downloadDir + downloadRequest.fileName;
    }

    public String getMD5() {
        return downloadRequest.md5;
    }

    public long getProgress() {
        return progress;
    }

    public int getResType() {
        return downloadRequest.resType;
    }

    public long getStartPosition() {
        return downloadRequest.startPosition;
    }

    public long getTotal() {
        return total;
    }

    public String getUUID() {
        return downloadRequest.uuid;
    }

    public String getUrl() {
        return downloadRequest.url;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void setDownloadRequest(DownloadRequest downloadRequest) {
        this.downloadRequest = downloadRequest;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
