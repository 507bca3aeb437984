package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

/**
 * Click payload, serialized inside a click event's "info".
 */
@Deprecated
public class TrackingClick {
    @c_2("targetType")
    public String targetType;

    @c_2("targetData")
    public String targetData;

}
