package com.dalveren.shopeetracker.bimodel;

import java.util.List;

import pm.c_2;

@Deprecated
public class TrackingImpressions {

    /**
     * Shared target type for all listed impressions.
     */
    @c_2("targetType")
    public String targetType;

    @c_2("impressions")
    public List<TrackingImpression> impressions;

}
