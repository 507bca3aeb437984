/*
 * Request body whose single value Gson serializes under the password key.
 */
package com.pellavio.login.newapi;

import com.google.gson.annotations.SerializedName;

public class ConfirmPassParams {
    @SerializedName("password")
    public String passwordHash;

    public ConfirmPassParams(String passwordHash) {
        this.passwordHash = passwordHash;
    }
}
