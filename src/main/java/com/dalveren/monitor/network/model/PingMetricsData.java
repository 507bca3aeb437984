/*
 * Gson-mapped record of one network probe, holding the probed endpoint, its latency, its packet
 * loss rate and a carrier code, and reported by getType as type 0.
 */
package com.dalveren.monitor.network.model;

import com.google.gson.annotations.SerializedName;

public class PingMetricsData extends PerformanceData {
    /**
     * 探测地址
     */
    @SerializedName("endpoint")
    public String endpoint;
    /**
     * 延迟
     */
    @SerializedName("latency")
    public double latency;

    /**
     * 丢包率
     */
    @SerializedName("packet_loss_rate")
    public double packetLossRate;

    @SerializedName("network_provider_code")
    public String netWorkProviderCode;

    @Override
    public int getType() {
        return 0;
    }
}
