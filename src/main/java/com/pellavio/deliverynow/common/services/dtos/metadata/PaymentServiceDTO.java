package com.pellavio.deliverynow.common.services.dtos.metadata;

import qm.a_2;
import qm.c_2;

/**
 * A pay-now method listed in ServicesDTO.paynow.
 */
public class PaymentServiceDTO {

    @c_2("code")
    public String code;
    @c_2("name")
    public String name;
    @c_2("platform")
    public String platform;
    @c_2("display_order")
    public int displayOrder;
    @a_2
    @c_2("id")
    public int id;

    public String getCode() {
        return code;
    }

    /**
     * Boxes the primitive, so the result is never null. An absent display_order sorts as 0.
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
