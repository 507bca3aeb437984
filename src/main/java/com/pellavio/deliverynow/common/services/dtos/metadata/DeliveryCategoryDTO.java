/*
 * Category with a nullable display group id; base class of each service entry.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata;

import com.google.gson.annotations.SerializedName;

public class DeliveryCategoryDTO extends CategoryDTO {

    @SerializedName("display_group_id")
    public Integer displayGroupId;

    public Integer getDisplayGroupId() {
        return displayGroupId;
    }
}
