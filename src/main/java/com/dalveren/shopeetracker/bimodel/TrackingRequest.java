package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

@Deprecated
public class TrackingRequest {

    @c_2("requestTarget")
    public String requestTarget;

    @c_2("error_msg")
    public String errorMsg;

    /**
     * Boxed so a missing error code stays null instead of 0.
     */
    @c_2("error")
    public Integer error;

    @c_2("targetType")
    public String targetType;
}
