package com.pellavio.deliverynow.common.services.dtos.notify;

import qm.a_2;
import qm.c_2;

import api2.ApiResult2;

/**
 * Register response. The device id sits under "reply".
 */
public class RegisterDTO extends ApiResult2 {

    @a_2
    @c_2("reply")
    public Reply mReply;

    /**
     * Creates an empty Reply on first access when none came back. getDeviceId then returns null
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

        @c_2("device_id")
        public Integer deviceId;
    }
}
