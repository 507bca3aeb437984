/*
 * Gson model of the config-list response: a code, a message and a data block holding a list of
 * per-user upload configs. @Keep keeps these classes and their fields from being removed or
 * renamed by code shrinking, which Gson needs because it binds JSON keys to fields by reflection.
 * SerializedName maps the snake_case keys onto the Java field names. LogUploadManager reads only
 * data and the configs inside it.
 */
package com.dalveren.sz.loguploader;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
class UploadConfigParam implements Serializable {
    private int code;
    private String msg;
    private Data data;

    public UploadConfigParam() {
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Keep
    public static class Data implements Serializable {
        /**
         * Left null when the response has no configs key.
         */
        private List<Configs> configs;

        public List<Configs> getConfigs() {
            return configs;
        }

        public void setConfigs(List<Configs> configs) {
            this.configs = configs;
        }

        @Keep
        public static class Configs implements Serializable {
            /**
             * Kept as a string, but LogUploadManager parses it with Integer.parseInt, so it must
             * hold a decimal integer such as "3".
             */
            @SerializedName("log_level")
            private String logLevel;
            /**
             * Seconds since the epoch; formatTime multiplies by 1000 before formatting.
             */
            @SerializedName("end_time")
            private long endTime;
            @SerializedName("app_bundle_id")
            private String appBundleId;
            /**
             * Compared with the current user id; a config applies when either this or phone
             * matches.
             */
            @SerializedName("user_id")
            private String userId;
            /**
             * Seconds since the epoch, the start of the window of log files to collect.
             */
            @SerializedName("start_time")
            private long startTime;
            /**
             * Read from the JSON key "id" and passed to the uploader with the zip.
             */
            @SerializedName("id")
            private int configId;
            /**
             * Compared with the current user's phone as an alternative to user_id.
             */
            @SerializedName("phone")
            private String phone;
            @SerializedName("extend")
            private String extend;

            public Configs() {
            }

            public String getAppBundleId() {
                return appBundleId;
            }

            public int getConfigId() {
                return configId;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getExtend() {
                return extend;
            }

            public String getLogLevel() {
                return logLevel;
            }

            public String getPhone() {
                return phone;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setAppBundleId(String appBundleId) {
                this.appBundleId = appBundleId;
            }

            public void setConfigId(int configId) {
                this.configId = configId;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setExtend(String extend) {
                this.extend = extend;
            }

            public void setLogLevel(String logLevel) {
                this.logLevel = logLevel;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
