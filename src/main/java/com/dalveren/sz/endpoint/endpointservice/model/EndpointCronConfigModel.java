package com.dalveren.sz.endpoint.endpointservice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The "endpoint_cron" part of the endpoint config: how often the config is fetched again and how
 * a failed fetch is retried, in milliseconds and counts (EndRetriverCache reads them, with its
 * own defaults when the part is missing).
 */
@Keep
public class EndpointCronConfigModel implements Serializable {
    public long interval;
    public long network_switch_delay;
    public int max_retry_count;
    public int fail_retry_period;

    @Override
    public String toString() {
        return "EndpointCronConfigModel{" +
                "interval=" + interval +
                ", network_switch_delay=" + network_switch_delay +
                ", max_retry_count=" + max_retry_count +
                ", fail_retry_period=" + fail_retry_period +
                '}';
    }
}
