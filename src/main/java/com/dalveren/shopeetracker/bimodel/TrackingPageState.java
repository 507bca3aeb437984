/*
 * Gson model of a page state: an id, flags for whether it is the initial state or was reached by
 * going back, and the page type, URL and parameters as strings.
 */
package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TrackingPageState {

    @SerializedName("id")
    public String id;

    @SerializedName("initial")
    public boolean initial;

    @SerializedName("isBack")
    public boolean isBack;

    @SerializedName("pageType")
    public String pageType;

    @SerializedName("pageUrl")
    public String pageUrl;

    @SerializedName("pageParams")
    public String pageParams;

}
