/*
 * Gson parses each chunk-upload reply into this shape: a result code, a message and an
 * UploadStatus. UploadStatus holds part progress, the upload id, the stored file URL and whether
 * the server treats the upload as finished. UploadManager reads only the code, the upload id, the
 * URL and the finished flag.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadFileRsp {
    /**
     * Only a code of 0 counts as success; any other code makes the uploader save its current
     * progress and report failure without moving on.
     */
    public static final int SUCCESS_CODE  = 0;

    private int code;

    private String msg;
    private UploadStatus data;

    public int getCode() {
        return code;
    }

    public UploadStatus getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UploadStatus data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class UploadStatus {
        @SerializedName("part_index")
        public int partIndex;

        @SerializedName("part_number")
        public int partNumber;

        @SerializedName("uploaded_part")
        public List<Integer> uploadedParts;

        @SerializedName("upload_id")
        public int uploadId;

        @SerializedName("url")
        public String url;

        /**
         * When true, the uploader sends no more chunks and passes url to finishUpload, even if its
         * own chunk count says more remain.
         */
        @SerializedName("is_finished")
        public boolean finished;

    }
}
