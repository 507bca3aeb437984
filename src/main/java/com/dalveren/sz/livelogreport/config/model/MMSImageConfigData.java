/*
 * Plain data holder for image compression and upload settings, shaped for JSON binding with Gson.
 * The top level holds a version, an API timeout and a map from integer keys to Config entries.
 * Each Config groups Compress, Upload and Endpoint settings.
 */
package com.dalveren.sz.livelogreport.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class MMSImageConfigData {
    public int ver;
    public int apiTimeout;
    public HashMap<Integer,Config> configs;

    /**
     * The nested types are inner classes, not static ones, so each instance is tied to an
     * enclosing MMSImageConfigData instance.
     */
    public class Config implements Serializable {
        public Compress compress;
        public Upload upload;
        public Endpoint endpoint;

        @Override
        public String toString() {
            // Only endpoint is null-checked here and printed as "null"; compress and upload are
            // dereferenced directly.
            return "Config{" + "compress=" + compress.toString() +
                    ", upload=" + upload.toString() +
                    ", endpoint=" + (endpoint != null ? endpoint.toString() : "null") +
                    '}';
        }
    }

    public class Compress implements Serializable {
        public int type;
        public int quality;
        public float scale;

        @Override
        public String toString() {
            return "Compress{" +
                    "type=" + type +
                    ", quality=" + quality +
                    ", scale=" + scale +
                    '}';
        }
    }

    public class Upload implements Serializable {
        public int slice;
        public int retry_count;
        public int concurrency;
        public int backoff_time;
        public int default_img_count;

        @Override
        public String toString() {
            return "Upload{" +
                    "slice=" + slice +
                    ", retry_count=" + retry_count +
                    ", concurrency=" + concurrency +
                    ", backoff_time=" + backoff_time +
                    ", default_img_count=" + default_img_count +
                    '}';
        }
    }

    public class Endpoint implements Serializable {
        public String default_suffix;
        public String extend_suffix;
        /**
         * Maps the JSON key domain_rules onto this camel-case field; the other fields bind by
         * their own names.
         */
        @SerializedName("domain_rules")
        public DomainRules domainRules;
    }

    public class DomainRules implements Serializable {
        public String[] origin_domain;
        public String[] dest_domain;
    }

}
