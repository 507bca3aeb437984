/*
 * Gson model of one impression, holding only the seen target's data string.
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingImpression {

    @SerializedName("targetData")
    public String targetData;

}
