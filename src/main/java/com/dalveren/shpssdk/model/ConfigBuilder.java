package com.dalveren.shpssdk.model;

import com.dalveren.shpssdk.device.report.ReportCache;
import com.dalveren.shpssdk.annotation.RenamedMember;

import java.util.List;

/**
 * Fluent builder whose setters ignore null or empty input, so an earlier value survives a later
 * empty call.
 */
public class ConfigBuilder {

    @RenamedMember(name = "T2")
    public List<ConfigParam> params;

    @RenamedMember(name = "T3")
    private List<SensorSample> headers;

    @RenamedMember(name = "T5")
    public String[] hosts;

    /**
     * Stores only whether the limit is positive, not the limit itself; null, zero and negatives
     * all record false.
     */
    public ConfigBuilder setLimit(Integer limit) {
        ReportCache.getInstance().put(4173, limit != null && limit > 0);
        return this;
    }

    public ConfigBuilder setHeaders(List<SensorSample> headers) {
        if (headers != null && !headers.isEmpty()) {
            this.headers = headers;
        }
        return this;
    }

    public ConfigBuilder setHosts(String[] hosts) {
        if (hosts != null && hosts.length > 0) {
            this.hosts = hosts;
        }
        return this;
    }

    public ConfigBuilder setParams(List<ConfigParam> params) {
        if (params != null && !params.isEmpty()) {
            this.params = params;
        }
        return this;
    }

    /**
     * Hands this builder to the shared cache by reference, so later setter calls change what was
     * stored.
     */
    public void report() {
        ReportCache.getInstance().put(4139, this);
    }
}
