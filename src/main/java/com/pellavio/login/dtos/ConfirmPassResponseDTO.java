package com.pellavio.login.dtos;

import json.Exported;
import json.SerializedName;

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

    @Exported
    @SerializedName("reply")
    public Reply reply;

    /**
     * Returns null when the reply object is absent, so callers must null-check.
     */
    public String getConfirmPasswordCode() {
        if (reply != null) {
            return reply.getConfirmPasswordCode();
        }
        return null;
    }
}
