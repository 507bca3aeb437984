/*
 * Request body for a password change; Gson writes its two fields under the current_password and
 * new_password keys.
 */
package com.pellavio.login.newapi;

import com.google.gson.annotations.SerializedName;

public class ChangePassParams {
    @SerializedName("current_password")
    private String oldPass;
    @SerializedName("new_password")
    private String newPass;

    public ChangePassParams(String oldPass, String newPass) {
        this.oldPass = oldPass;
        this.newPass = newPass;
    }
}
