/*
 * Gson response whose reply holds a salt and a verify code.
 */
package com.pellavio.login.dtos;

import com.google.gson.annotations.SerializedName;

import api.BaseApiResponse;

public class PreLoginDTO extends BaseApiResponse {

    @SerializedName("reply")
    public Reply mReply;

    /**
     * Unlike UserDTO, this returns null when no reply was sent.
     */
    public Reply getReply() {
        return mReply;
    }

    public class Reply {

        @SerializedName("salt")
        private String mSalt;
        @SerializedName("verify_code")
        private String mVerifyCode;

        public String getSalt() {
            return mSalt;
        }

        public String getVerifyCode() {
            return mVerifyCode;
        }
    }
}
