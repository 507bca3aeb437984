/*
 * Gson model of a tracked action: an action name plus related data, both strings.
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingAction {

    @SerializedName("action")
    public String action;

    /**
     * Data related to the action.
     */
    @SerializedName("data")
    public String data;

}
