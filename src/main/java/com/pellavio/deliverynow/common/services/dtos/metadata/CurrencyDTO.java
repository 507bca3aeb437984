/*
 * Currency of a country; only the suffix is read, and it becomes the model's unit.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata;

import com.google.gson.annotations.SerializedName;

public class CurrencyDTO {

    @SerializedName("suffix")
    public String suffix;

    public String getSuffix() {
        return suffix;
    }
}
