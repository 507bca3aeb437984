/*
 * Data holder for an upload configuration response, mapped with Gson. @SerializedName ties the
 * JSON keys VOD and ab_test to vodUpload and abTest, while fields without it are matched by their
 * own names. Data carries a map of protocol strings and a VOD block, whose services map names to a
 * protocol and an upload domain. Each toString prints its nested tree for logging.
 */
package com.dalveren.sz.picuploadsdk.strategy.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadConfigModel implements Serializable {

    @Keep
    public static class ServiceConfig {

        public String protocol;

        public String upload_domain;

        @Override
        public String toString() {
            return "ServiceConfig{"
                   + "protocol='" + protocol + '\'' + ", upload_domain='" + upload_domain + '\'' + '}';
        }
    }

    @Keep
    public static class VODConfig implements Serializable {

        @SerializedName("services")
        public HashMap<String, ServiceConfig> services;

        @Override
        public String toString() {
            return "VODConfig{" + "services=" + services + '}';
        }
    }

    @Keep
    public static class Data implements Serializable {
        @SerializedName("protocol")
        public HashMap<String, String> protocol;

        @SerializedName("VOD")
        public VODConfig vodUpload;

        @Override
        public String toString() {
            return "Data{" + "protocol=" + protocol + ", vodUpload=" + vodUpload + '}';
        }
    }

    public Data data;

    @SerializedName("ab_test")
    public String abTest;

    @Override
    public String toString() {
        return "UploadConfigModel{" + "data=" + data + ", abTest='" + abTest + '\'' + '}';
    }
}
