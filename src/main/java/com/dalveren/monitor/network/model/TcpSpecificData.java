/*
 * Gson-mapped result of one TCP attempt, holding start and end times, an error code and message,
 * and the carrier code; getType reports it as type 3. Both constructors look up the carrier code
 * from the tracker's context.
 */
package com.dalveren.monitor.network.model;

import com.google.gson.annotations.SerializedName;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.utils.Logger;
import com.dalveren.shopeetracker.utils.NetworkUtils;

public class TcpSpecificData extends PerformanceData {

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("error")
    public int error;

    @SerializedName("error_message")
    public String errorMessage;

    public TcpSpecificData(long startTime, long endTime, int error, String errorMessage) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.error = error;
        this.errorMessage = errorMessage;
        // The carrier lookup needs the tracker's context; an Exception from it is logged and
        // leaves netWorkProviderCode null instead of failing the constructor.
        try {
            netWorkProviderCode = NetworkUtils.getNetworkOperator(ShopeeTracker.getInstance().getContext());
        } catch (Exception e) {
           Logger.error(e);
        }
    }

    /**
     * The no-argument form leaves the times and the error at zero and the message null, but it
     * still tries to fill in the carrier code.
     */
    public TcpSpecificData() {
        try {
            netWorkProviderCode = NetworkUtils.getNetworkOperator(ShopeeTracker.getInstance().getContext());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public int getType() {
        return 3;
    }

    @SerializedName("network_provider_code")
    public String netWorkProviderCode;
}
