/*
 * Gson target for the configuration's data object. It keeps only the version number and the
 * endpoint_cron scheduling section, and Gson drops every other key.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class ConfigModel implements Serializable{
    public int ver;

    @SerializedName("endpoint_cron")
    public EndpointCronConfigModel endpointCron;
}
