package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import pm.c_2;

@Keep
public class BrineRiaData implements Serializable {

    /**
     * The serialized names match the key constants in MMSEndpointData.
     */
    @c_2("endpoint_cron")
    public EndPointData endPointData;
    @Deprecated
    @c_2("mms_image")
    public BrineRia brineRia;
    @Deprecated
    @c_2("upload")
    public MMSUpload mmsUpload;
    @Deprecated
    @c_2("mms_vod")
    public MMSVod mmsVod;
    public int ver;

}
