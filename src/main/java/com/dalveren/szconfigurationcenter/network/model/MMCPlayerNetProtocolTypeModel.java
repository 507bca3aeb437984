/*
 * Keeps a per-version split between the two protocol codes declared below, and each share starts
 * at 50. Callers fill a PercentageVersionModel through its setters and register it under a version
 * string with addVersionModel. size reports how many version keys are held.
 */
package com.dalveren.szconfigurationcenter.network.model;

import java.util.HashMap;

public class MMCPlayerNetProtocolTypeModel {

    public final static String DEFAULT_VERSION = "1.0";

    public final static int PROTOCOL_TYPE_HTTP_NATIVE = 0;
    public final static int PROTOCOL_TYPE_HTTP = 1;

    public static class PercentageVersionModel {
        // 版本号
        private String version = DEFAULT_VERSION;
        // http native
        private int httpNativePercentage = 50;
        // http
        private int httpPercentage = 50;

        public void setHttpNativePercentage(int httpNativePercentage) {
            this.httpNativePercentage = httpNativePercentage;
        }

        public void setHttpPercentage(int httpPercentage) {
            this.httpPercentage = httpPercentage;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    private HashMap<String, PercentageVersionModel> mVersionPercentageModelMap;

    public MMCPlayerNetProtocolTypeModel() {
        mVersionPercentageModelMap = new HashMap<String, PercentageVersionModel>();
    }

    /**
     * The map key is the version argument, not the model's own version field, so the two can
     * differ. Adding under a key that already exists replaces the earlier model.
     */
    public void addVersionModel(String version, PercentageVersionModel versionModel) {
         mVersionPercentageModelMap.put(version, versionModel);
    }

    public int  size() {
        return mVersionPercentageModelMap.size();
    }

}
