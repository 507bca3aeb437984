/*
 * Groups compression, upload and deprecated endpoint settings, mapped by Gson from keys named
 * after the fields.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Config implements Serializable {

    public Compress compress;
    public Upload upload;
    @Deprecated
    public Endpoint endpoint;

    @Override
    public String toString() {
        // Builds its text from the nested objects' own toString output, printing null for absent
        // sections.
        return "Config{" +
                "compress=" + compress +
                ", upload=" + upload +
                ", endpoint=" + endpoint +
                '}';
    }
}
