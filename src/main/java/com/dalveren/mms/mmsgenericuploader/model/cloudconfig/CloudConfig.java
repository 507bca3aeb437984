/*
 * Maps a cloud configuration response with Gson. It holds a status and a data block with an
 * upload_config section plus an array of domain strings under apply_congestion_quic_domains.
 * UploadConfig carries retry counts, connect and read/write timeouts, a per-megabyte upload
 * timeout, a record expiry duration and tolerable consecutive failure counts. Each of these starts
 * at -1, so a reader can tell a key the response left out from one it sent.
 */
package com.dalveren.mms.mmsgenericuploader.model.cloudconfig;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class CloudConfig implements Serializable {
    @SerializedName("status")
    public int status;
    @SerializedName("data")
    public Data data;

    @Keep
    public static class Data {
        @SerializedName("upload_config")
        public UploadConfig uploadConfig;
        /**
         * Has no initializer, so it stays null when the key is absent.
         */
        @SerializedName("apply_congestion_quic_domains")
        public String[] applyCongestionQuicDomains;
    }

    @Keep
    public static class UploadConfig {
        @SerializedName("ab_test")
        public String abTest;
        /**
         * UploadConfig has only the implicit no-argument constructor, which Gson runs, so these -1
         * initializers survive for missing keys. A key present with 0 overwrites the -1 with 0.
         */
        @SerializedName("signaling_retry_count")
        public int signalingRetryCount = -1;
        @SerializedName("signaling_connect_timeout")
        public int signalingConnectTimeout = -1;
        @SerializedName("signaling_rw_timeout")
        public int signalingRWTimeout = -1;
        @SerializedName("upload_retry_count")
        public int uploadRetryCount = -1;
        @SerializedName("upload_connect_timeout")
        public int uploadConnectTimeout = -1;
        @SerializedName("upload_rw_timeout")
        public int uploadRWTimeout = -1;
        @SerializedName("upload_timeout_for_each_MB")
        public int uploadTimeoutOfEachMB = -1;
        @SerializedName("upload_record_expired_duration")
        public int uploadRecordExpiredDuration = -1;
        @SerializedName("tolerable_continuous_connect_fail_count")
        public int tolerableContinuousConnectFailCount = -1;
        @SerializedName("tolerable_continuous_upload_fail_count")
        public int tolerableContinuousUploadFailCount = -1;

        /**
         * Lists every field, so any field added to the class needs a matching entry here to show
         * up in logs.
         */
        @Override
        public String toString() {
            return "UploadConfig{" +
                    "abTest='" + abTest + '\'' +
                    ", signalingRetryCount=" + signalingRetryCount +
                    ", signalingConnectTimeout=" + signalingConnectTimeout +
                    ", signalingRWTimeout=" + signalingRWTimeout +
                    ", uploadRetryCount=" + uploadRetryCount +
                    ", uploadConnectTimeout=" + uploadConnectTimeout +
                    ", uploadRWTimeout=" + uploadRWTimeout +
                    ", uploadTimeoutOfEachMB=" + uploadTimeoutOfEachMB +
                    ", uploadRecordExpiredDuration=" + uploadRecordExpiredDuration +
                    ", tolerableContinuousConnectFailCount=" + tolerableContinuousConnectFailCount +
                    ", tolerableContinuousUploadFailCount=" + tolerableContinuousUploadFailCount +
                    '}';
        }
    }
}
