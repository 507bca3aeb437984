/*
 * Request body naming the target app, serialized by Gson as target_app.
 */
package com.pellavio.login.newapi;

import com.google.gson.annotations.SerializedName;

public class ExchangeTokenParams {
    @SerializedName("target_app")
    public Integer targetApp;

    public ExchangeTokenParams(Integer targetApp) {
        this.targetApp = targetApp;
    }
}
