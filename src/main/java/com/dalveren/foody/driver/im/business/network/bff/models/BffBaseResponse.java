/*
 * The common error fields of a BFF JSON response, plus a success test over them.
 */
package com.dalveren.foody.driver.im.business.network.bff.models;

import androidx.annotation.Keep;

import com.dalveren.protocol.action.Errcode;

import com.google.gson.annotations.SerializedName;

@Keep
public class BffBaseResponse {
    @SerializedName("error")
    public Integer errorCode = -1;

    @SerializedName("error_msg")
    public String errorMsg;

    public boolean isSuccess(){
        // The null check runs first because the comparison unboxes errorCode; a null code counts
        // as success.
        return errorCode == null || errorCode == Errcode.OK.getValue();
    }
}
