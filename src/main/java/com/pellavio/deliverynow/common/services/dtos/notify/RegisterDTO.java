/*
 * Result of device registration, holding the assigned device id inside a reply object.
 */
package com.pellavio.deliverynow.common.services.dtos.notify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.response.ApiResult2;

public class RegisterDTO extends ApiResult2 {

    @Expose
    @SerializedName("reply")
    public Reply mReply;

    /**
     * Creates an empty reply on first access when none was parsed, so getDeviceId returns null
     * instead of throwing.
     */
    public Reply getReply() {
        if (mReply == null) {
            mReply = new Reply();
        }
        return mReply;
    }

    public Integer getDeviceId() {
        return getReply().deviceId;
    }

    public class Reply {

        @SerializedName("device_id")
        public Integer deviceId;
    }
}
