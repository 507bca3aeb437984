/*
 * Upload tuning values that Gson fills from snake_case keys matching the field names; absent keys
 * leave ints at 0.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Upload implements Serializable {

    /**
     * No unit or range checks are applied here; consumers must treat 0 as an unset value.
     */
    public int slice;
    public int retry_count;
    public int concurrency;
    public int backoff_time;
    public int default_img_count;

    @Override
    public String toString() {
        return "Upload{" +
                "slice=" + slice +
                ", retry_count=" + retry_count +
                ", concurrency=" + concurrency +
                ", backoff_time=" + backoff_time +
                ", default_img_count=" + default_img_count +
                '}';
    }
}
