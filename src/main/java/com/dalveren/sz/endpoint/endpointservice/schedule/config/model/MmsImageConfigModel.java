package com.dalveren.sz.endpoint.endpointservice.schedule.config.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The endpoint service's "mms_image" config: per biz category (100 is the default) the image
 * endpoint that image URLs are built on.
 */
@Keep
public class MmsImageConfigModel implements Serializable {
    public int status;
    public Data data;

    @Keep
    public static class Data implements Serializable {
        public int ver;
        public HashMap<Integer, Config> configs;
    }

    @Keep
    public static class Config implements Serializable {
        public Endpoint endpoint;
    }

    /**
     * Field names and defaults as in the endpoint service's own Endpoint model
     * (com.dalveren.sz.endpoint.endpointservice.model.Endpoint).
     */
    @Keep
    public static class Endpoint implements Serializable {
        public static final String DEFAULT_DOMAIN = "mms.img.susercontent.com";

        public String default_suffix = "";
        public String extend_suffix = "";
        public boolean disable = false;
        public String[] domains = new String[]{DEFAULT_DOMAIN};
    }
}
