/*
 * Wraps the "reply" object of a confirm-password response.
 */
package com.pellavio.login.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.BaseApiResponse;

public class ConfirmPassResponseDTO extends BaseApiResponse {

    public static class Reply {
        @SerializedName("confirm_password_code")
        public String confirmPasswordCode;

        public String getConfirmPasswordCode() {
            return confirmPasswordCode;
        }
    }

    /* ==================== Properties ==================== */

    @Expose
    @SerializedName("reply")
    public Reply reply;

    /**
     * Returns null when the response had no reply, so callers must handle null.
     */
    public String getConfirmPasswordCode() {
        if (reply != null) {
            return reply.getConfirmPasswordCode();
        }
        return null;
    }
}
