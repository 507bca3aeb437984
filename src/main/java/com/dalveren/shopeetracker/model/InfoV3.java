package com.dalveren.shopeetracker.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "info" part of a v3 tracking event, under the keys V3Formatter reads.
 */
public class InfoV3 {
    @SerializedName("operation")
    public String operation;

    @SerializedName("page_type")
    public String pageType;

    @SerializedName("page_section")
    public String pageSection;

    @SerializedName("target_type")
    public String targetType;

    @SerializedName("usage_id")
    public int usageId;

    /** A JSON object here is read back by Gson as a Map. */
    @SerializedName("data")
    public Object data;

    public InfoV3(String operation, String pageType, String pageSection, String targetType, int usageId, Object data) {
        this.operation = operation;
        this.pageType = pageType;
        this.pageSection = pageSection;
        this.targetType = targetType;
        this.usageId = usageId;
        this.data = data;
    }
}
