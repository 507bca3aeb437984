/*
 * Immutable description of one download, covering source url, target directory and file name,
 * resume offset, expected total, resource type, uuid and md5. It is created through a Builder
 * whose setters chain. DownloadClient rebuilds one with a new startPosition each time it prepares
 * a Call.
 */
package com.dalveren.sz.sysalia.mediautils.download.core;

import android.text.TextUtils;
import android.util.Log;

public class DownloadRequest {

    private static final String TAG = DownloadRequest.class.getSimpleName();

    public final String url;
    public final String downloadDir;
    public final String fileName;
    public final long startPosition;
    /**
     * Read by DownloadCall only when it is constructed; stays 0 when the builder's total is never
     * set.
     */
    public final long total;
    public final int resType;
    public final String uuid;
    public final String md5;

    public DownloadRequest(Builder builder) {
        this.url = builder.url;
        this.downloadDir = builder.downloadDir;
        this.fileName = builder.fileName;
        this.startPosition = builder.startPosition;
        this.total = builder.total;
        this.resType = builder.resType;
        this.uuid = builder.uuid;
        this.md5 = builder.md5;
    }

    /**
     * Fields are public and default to null or 0 until set; build copies them as they are.
     */
    public static class Builder{
        public String url;
        public String downloadDir;
        public String fileName;
        public long startPosition;
        public long total;
        public int resType;
        public String uuid;
        public String md5;

        public DownloadRequest build(){
            // An empty or null url, directory or file name is only logged, and the request is
            // still built.
            if(isNotValid(url) || isNotValid(downloadDir) ||  isNotValid(fileName)){
                Log.e(TAG, "param is not valid");
            }
            return new DownloadRequest(this);
        }

        private boolean isNotValid(String param){
            return TextUtils.isEmpty(param);
        }

        public Builder downloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder startPosition(long startPosition) {
            this.startPosition = startPosition;
            return this;
        }


        public Builder total(long total) {
            this.total = total;
            return this;
        }
        public Builder resourceType(int resType) {
            this.resType = resType;
            return this;
        }
        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }
}
