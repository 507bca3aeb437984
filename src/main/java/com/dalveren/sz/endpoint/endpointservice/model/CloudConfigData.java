/*
 * Serializable holder for one raw configuration string.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CloudConfigData implements Serializable {

    /**
     * Public and unannotated, so Gson maps it from a key named configsData.
     */
    public String configsData;

    @Override
    public String toString() {
        return "CloudConfigData{" +
                ", configs=" + configsData +
                '}';
    }
}
