/*
 * Gson model of a tracked request: target, target type, error message and a nullable error code.
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingRequest {

    @SerializedName("requestTarget")
    public String requestTarget;

    /**
     * This JSON key uses snake case, unlike the others.
     */
    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("error")
    public Integer error;

    @SerializedName("targetType")
    public String targetType;
}
