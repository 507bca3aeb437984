/*
 * Immutable value set once in the constructor that Gson writes as is_initial, is_back and
 * history_id.
 */
package com.dalveren.shopeetracker.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class ViewCommon {
    @SerializedName("is_initial")
    private final boolean isInitial;
    @SerializedName("is_back")
    private final boolean isBack;
    @SerializedName("history_id")
    private final String historyId;

    public ViewCommon(boolean isInitial, boolean isBack, String historyId) {
        this.isInitial = isInitial;
        this.isBack = isBack;
        this.historyId = historyId;
    }
}
