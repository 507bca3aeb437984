package com.pellavio.deliverynow.common.services.dtos.metadata;

import qm.c_2;

/**
 * Currency info. Only the suffix is read, and it becomes Currency's unit.
 */
public class CurrencyDTO {

    @c_2("suffix")
    public String suffix;

    public String getSuffix() {
        return suffix;
    }
}
