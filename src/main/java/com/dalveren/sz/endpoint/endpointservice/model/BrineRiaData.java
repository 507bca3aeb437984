/*
 * Gson target for a config payload whose sections arrive under fixed JSON keys; only endpoint_cron
 * is not deprecated.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class BrineRiaData implements Serializable {

    @SerializedName("endpoint_cron")
    public EndPointData endPointData;
    @Deprecated
    @SerializedName("mms_image")
    public BrineRia brineRia;
    @Deprecated
    @SerializedName("upload")
    public MMSUpload mmsUpload;
    @Deprecated
    @SerializedName("mms_vod")
    public MMSVod mmsVod;
    /**
     * Has no SerializedName, so Gson reads it from a JSON key named ver.
     */
    public int ver;

}
