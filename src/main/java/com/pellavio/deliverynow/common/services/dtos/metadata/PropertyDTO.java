/*
 * Shared fields for every category and service entry: id, name, code, active flag, display order,
 * parent id and type. Ints read as 0 and booleans as false when their JSON keys are missing.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PropertyDTO {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("code")
    public String code;

    @SerializedName("is_active")
    public boolean isActive;

    @SerializedName("display_order")
    public int displayOrder;

    @Expose
    @SerializedName("parent_category_id")
    public int parentCategoryId;

    @SerializedName("type")
    public int type;

    public String getCode() {
        return code;
    }

    /**
     * Autoboxes the int, so it never returns null; the mapper's service sort calls compareTo on it
     * without a null check.
     */
    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public int getId() {
        return id;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public int getType() {
        return type;
    }
}
