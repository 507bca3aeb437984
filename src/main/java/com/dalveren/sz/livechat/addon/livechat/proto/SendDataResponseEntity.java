package com.dalveren.sz.livechat.addon.livechat.proto;

import base.BaseEntity;

import com.google.gson.JsonObject;

/**
 * Response wrapper whose error code is compared with SUCCESS or FAILURE; data is kept as a raw JsonObject
 * tree.
 */
public class SendDataResponseEntity extends BaseEntity {
    private int error;
    private String errorMessage;
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
