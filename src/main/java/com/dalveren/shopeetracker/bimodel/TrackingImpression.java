package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

/**
 * One impression entry listed within TrackingImpressions.
 */
@Deprecated
public class TrackingImpression {

    @c_2("targetData")
    public String targetData;

}
