/*
 * Request body for device registration, in which Gson serializes each field under the snake_case
 * key named in its annotation.
 */
package com.pellavio.deliverynow.common.services.newapi.notify;

import com.google.gson.annotations.SerializedName;

public class RegisterParams {
    @SerializedName("city_id")
    public Integer cityId;

    @SerializedName("device_token")
    public String deviceToken;

    @SerializedName("unique_id")
    public String uniqueId;

    @SerializedName("allow_push")
    public Boolean allowPush;

    @SerializedName("android_service_type")
    public Integer androidServiceType;
}
