/*
 * Maps VOD cloud service names to their protocol and upload domain, as read by Gson from the
 * services object.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

@Keep
public class VodUpload implements Serializable {

    @SerializedName("services")
    public HashMap<String, CloudService> services;

    @Keep
    public class CloudService {
        public String protocol;
        public String upload_domain;
    }

}
