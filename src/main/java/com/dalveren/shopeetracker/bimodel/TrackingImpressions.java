/*
 * Gson model grouping TrackingImpression entries under a single target type, serialized as
 * "targetType" and "impressions".
 */
package com.dalveren.shopeetracker.bimodel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingImpressions {

    @SerializedName("targetType")
    public String targetType;

    @SerializedName("impressions")
    public List<TrackingImpression> impressions;

}
