package com.pellavio.deliverynow.common.services.dtos.metadata;

import qm.c_2;

/**
 * A category that also carries a display group id. It is null when the key is absent.
 */
public class DeliveryCategoryDTO extends CategoryDTO {

    @c_2("display_group_id")
    public Integer displayGroupId;

    public Integer getDisplayGroupId() {
        return displayGroupId;
    }
}
