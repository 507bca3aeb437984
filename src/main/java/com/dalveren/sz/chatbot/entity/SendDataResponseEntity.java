/*
 * Response holder with a raw Gson JsonObject payload, an int error code and an error message.
 */
package com.dalveren.sz.chatbot.entity;

import base.BaseEntity;

import com.google.gson.JsonObject;

public class SendDataResponseEntity extends BaseEntity {
  /**
   * An unset int field is 0, so a response whose error is never set reads as SUCCESS.
   */
  public static final int SUCCESS = 0;
  public static final int FAILURE = 1;
  private JsonObject data;

  private int error;

  private String errorMessage;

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
