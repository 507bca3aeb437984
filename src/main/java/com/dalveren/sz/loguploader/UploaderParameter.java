/*
 * Carries the uploader settings: user id, environment code, log name prefix, log directory name,
 * OkHttpClient and the two service hosts. Builder collects them with chained setters, and build
 * copies each one into a new instance through the static apply helpers. An instance made directly
 * leaves prefix and path null, which UploaderConfig's setters also turn into "splvsdk"; no other
 * field gets a default.
 */
package com.dalveren.sz.loguploader;

import okhttp3.OkHttpClient;

/**
 * Settings handed to UploaderConfig.prepare; build it with Builder to get the default prefix and
 * path.
 */
public class UploaderParameter {
    public String userId;
    /**
     * Environment code as produced by LogEnvironment.parseEnv, 1 to 4; it stays 0 when never set,
     * which neither isLive nor isUat matches.
     */
    public int env;
    public String logNamePrefix;
    /**
     * A directory name under the app's files directory rather than a full path; UploaderConfig
     * passes it to setLogDirName.
     */
    public String logPath;
    /**
     * Used for the config request: requestUpload hands it to LogUploadManager, which sets it on
     * its HttpRequester.
     */
    public OkHttpClient okHttpClient;
    /**
     * Base of the config request; "app/get_log_config_list" is appended to it directly.
     */
    public String logConfigHost;
    /**
     * Returned as is by LogEnvironment.getUploadConfigUrl.
     */
    public String uploadLogHost;

    public UploaderParameter() {
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setEnv(int env) {
        this.env = env;
    }

    public final void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public final void setLogConfigHost(String logConfigHost) {
        this.logConfigHost = logConfigHost;
    }

    public final void setUploadLogHost(String uploadLogHost) {
        this.uploadLogHost = uploadLogHost;
    }

    public final void setLogNamePrefix(String logNamePrefix) {
        this.logNamePrefix = logNamePrefix;
    }

    public final void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getEnv() {
        return this.env;
    }

    public OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    public String getLogConfigHost() {
        return this.logConfigHost;
    }

    public String getUploadLogHost() {
        return this.uploadLogHost;
    }

    public String getLogNamePrefix() {
        return this.logNamePrefix;
    }

    public String getLogPath() {
        return this.logPath;
    }

    @Override
    public String toString() {
        // Lists every field, the user id and both hosts included, under labels that carry an m
        // prefix the field names lack.
        return "UploaderParameter{mUserId='" + this.userId + '\'' + ", mEnv=" + this.env + ", mLogNamePrefix='" + this.logNamePrefix + '\'' + ", mLogPath='" + this.logPath + '\'' + ", mOkHttpClient=" + this.okHttpClient + ", mLogConfigHost='" + this.logConfigHost + '\'' + ", mUploadLogHost='" + this.uploadLogHost + '\'' + '}';
    }

    /**
     * The apply helpers each forward to one instance setter and are what Builder.build uses to
     * fill a new instance.
     */
    public static void applyUserId(UploaderParameter parameter, String userId) {
        parameter.setUserId(userId);
    }

    public static void applyEnv(UploaderParameter parameter, int env) {
        parameter.setEnv(env);
    }

    public static void applyOkHttpClient(UploaderParameter parameter, OkHttpClient okHttpClient) {
        parameter.setOkHttpClient(okHttpClient);
    }

    public static void applyLogConfigHost(UploaderParameter parameter, String logConfigHost) {
        parameter.setLogConfigHost(logConfigHost);
    }

    public static void applyUploadLogHost(UploaderParameter parameter, String uploadLogHost) {
        parameter.setUploadLogHost(uploadLogHost);
    }

    public static void applyLogNamePrefix(UploaderParameter parameter, String logNamePrefix) {
        parameter.setLogNamePrefix(logNamePrefix);
    }

    public static void applyLogPath(UploaderParameter parameter, String logPath) {
        parameter.setLogPath(logPath);
    }

    /**
     * Has no setters for prefix and path, so built parameters carry "splvsdk" for both unless the
     * public fields are assigned directly or the instance setters are called after build.
     */
    public static class Builder {
        public String userId;
        /**
         * Stays 0 when setEnv is never called.
         */
        public int env;
        public String logNamePrefix = "splvsdk";
        public String logPath = "splvsdk";
        public OkHttpClient okHttpClient;
        public String logConfigHost;
        public String uploadLogHost;

        public Builder() {
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setEnv(int env) {
            this.env = env;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setLogConfigHost(String logConfigHost) {
            this.logConfigHost = logConfigHost;
            return this;
        }

        public Builder setUploadLogHost(String uploadLogHost) {
            this.uploadLogHost = uploadLogHost;
            return this;
        }

        /**
         * The order of the apply calls does not matter, since each one sets a different field.
         */
        public UploaderParameter build() {
            UploaderParameter parameter = new UploaderParameter();
            UploaderParameter.applyEnv(parameter, this.env);
            UploaderParameter.applyUserId(parameter, this.userId);
            UploaderParameter.applyLogNamePrefix(parameter, this.logNamePrefix);
            UploaderParameter.applyLogPath(parameter, this.logPath);
            UploaderParameter.applyOkHttpClient(parameter, this.okHttpClient);
            UploaderParameter.applyUploadLogHost(parameter, this.uploadLogHost);
            UploaderParameter.applyLogConfigHost(parameter, this.logConfigHost);
            return parameter;
        }
    }
}
