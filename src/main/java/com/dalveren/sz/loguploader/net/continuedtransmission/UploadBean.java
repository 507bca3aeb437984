/*
 * Holds the JSON body that Gson writes for the upload_log_info requests: a config id, an upload id
 * and a log file URL, under the snake_case keys named by the annotations.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadBean {
    @SerializedName("config_id")
    private int mConfigId;

    @SerializedName("upload_id")
    private int mUploadId;

    @SerializedName("log_file_url")
    private String mUrl;

    public int getConfigId() {
        return mConfigId;
    }

    public int getUploadId() {
        return mUploadId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setConfigId(int configId) {
        mConfigId = configId;
    }

    public void setUploadId(int uploadId) {
        mUploadId = uploadId;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
