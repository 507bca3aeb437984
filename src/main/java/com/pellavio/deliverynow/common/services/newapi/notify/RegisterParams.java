package com.pellavio.deliverynow.common.services.newapi.notify;

import qm.c_2;

public class RegisterParams {
    /**
     * JSON field names sent in the register request body.
     */
    @c_2("city_id")
    public Integer cityId;

    @c_2("device_token")
    public String deviceToken;

    @c_2("unique_id")
    public String uniqueId;

    @c_2("allow_push")
    public Boolean allowPush;

    @c_2("android_service_type")
    public Integer androidServiceType;
}
