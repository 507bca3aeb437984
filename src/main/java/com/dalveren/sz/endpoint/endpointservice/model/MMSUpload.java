/*
 * Gson target for upload config: a status, an ab_test string and a data block holding VOD upload
 * settings and a protocol string map.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

@Keep
public class MMSUpload implements Serializable {

    public int status;
    @SerializedName("ab_test")
    public String abTest;

    @SerializedName("data")
    public MMSData data;

    @Keep
    public class MMSData {
        @SerializedName("VOD")
        public VodUpload vodUpload;
        public HashMap<String, String> protocol;

    }

}
