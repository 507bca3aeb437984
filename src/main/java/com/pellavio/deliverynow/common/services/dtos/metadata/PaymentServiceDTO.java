/*
 * One payment option inside the services block; the mapper sorts these options by display order.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentServiceDTO {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("platform")
    public String platform;
    @SerializedName("display_order")
    public int displayOrder;
    @Expose
    @SerializedName("id")
    public int id;

    public String getCode() {
        return code;
    }

    /**
     * Boxes the primitive, so the result is never null and an absent key gives 0; the sort
     * comparator's null check therefore only matters for null list elements.
     */
    public Integer getDisplayOrder() {
        return new Integer(displayOrder);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }
}
