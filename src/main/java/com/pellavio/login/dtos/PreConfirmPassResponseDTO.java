/*
 * Gson response that wraps a reply holding a verify code and a salt.
 */
package com.pellavio.login.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.BaseApiResponse;

public class PreConfirmPassResponseDTO extends BaseApiResponse {
    public static class Reply {
        @SerializedName("verify_code")
        public String verifyCode;
        @SerializedName("salt")
        public String salt;

        public String getVerifyCode() {
            return verifyCode;
        }

        public String getSalt() {
            return salt;
        }
    }

    /* ==================== Properties ==================== */

    @Expose
    @SerializedName("reply")
    public Reply reply;

    /**
     * Both accessors return null when the reply object is absent. When the reply is present but a
     * key is missing, they also return null, from the Reply field.
     */
    public String getSalt() {
        if (reply != null) {
            return reply.getSalt();
        }
        return null;
    }

    public String getVerifyCode() {
        if (reply != null) {
            return reply.getVerifyCode();
        }
        return null;
    }
}
