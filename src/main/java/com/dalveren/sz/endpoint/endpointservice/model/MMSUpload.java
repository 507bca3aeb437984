package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;

import pm.c_2;

@Keep
public class MMSUpload implements Serializable {

    public int status;
    @c_2("ab_test")
    public String abTest;

    @c_2("data")
    public MMSData data;

    /**
     * An inner, non-static class, so each instance holds a reference to its MMSUpload.
     */
    @Keep
    public class MMSData {
        @c_2("VOD")
        public VodUpload vodUpload;
        public HashMap<String, String> protocol;

    }

}
