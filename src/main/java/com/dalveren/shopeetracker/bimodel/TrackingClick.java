/*
 * Gson model of a click, holding the clicked target's type and data as strings.
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingClick {
    @SerializedName("targetType")
    public String targetType;

    @SerializedName("targetData")
    public String targetData;

}
