/*
 * Carries one business entry from the package list response: an id, a display name, a version
 * string and a nested bundle-archive detail. Gson fills it from the response, or setters fill it
 * when the list is rebuilt from local records.
 */
package com.dalveren.react.sdk.debug.business;

import com.google.gson.annotations.SerializedName;

public class BusinessItem {

    /**
     * Read from the JSON key biz_id; the other fields bind by their own names.
     */
    @SerializedName("biz_id")
    private String bizId;

    private BusinessDetailItem detail;
    private String name;
    private String version;

    public String getBizId() {
        return bizId;
    }

    public BusinessDetailItem getDetail() {
        return detail;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setDetail(BusinessDetailItem detail) {
        this.detail = detail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
