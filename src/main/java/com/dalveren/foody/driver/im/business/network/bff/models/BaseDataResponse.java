/*
 * A BFF response whose payload of type T is read from the JSON "data" key.
 */
package com.dalveren.foody.driver.im.business.network.bff.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BaseDataResponse<T> extends BffBaseResponse {
  @SerializedName("data")
  public T data;
}
