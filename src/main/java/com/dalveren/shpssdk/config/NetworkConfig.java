package com.dalveren.shpssdk.config;

import android.text.TextUtils;

import com.dalveren.shpssdk.device.DeviceInfo2;

import java.util.LinkedList;
import java.util.List;

public class NetworkConfig {

    public int timeoutMillis;

    public int retryCount;

    public int intervalMillis;

    public List<String> hosts;

    /**
     * Hosts from AppConstants.ENCODED_KEYS always come first. Builder hosts are appended after
     * them in array order, skipping empty entries and any host already in the list, so the result
     * has no duplicates.
     */
    public NetworkConfig(Builder builder) {
        hosts = new LinkedList<>();
        hosts.addAll(DeviceInfo2.arrayToList(AppConstants.ENCODED_KEYS));
        // A null or empty builder array leaves only the default hosts.
        if (Builder.getHosts(builder) != null && Builder.getHosts(builder).length > 0) {
            for (String host : Builder.getHosts(builder)) {
                if (!TextUtils.isEmpty(host) && !hosts.contains(host)) {
                    hosts.add(host);
                }
            }
        }
        // These values were already range-checked by the builder setters, so no further validation
        // happens here.
        this.timeoutMillis = Builder.getTimeoutMillis(builder);
        this.retryCount = Builder.getRetryCount(builder);
        this.intervalMillis = Builder.getIntervalMillis(builder);
    }

    /**
     * Each setter keeps the previous value when its argument is out of range, so bad input leaves
     * the defaults of 10000 ms timeout, 3 retries and 60000 ms interval.
     */
    public static class Builder {

        private String[] hosts;
        private int timeoutMillis = 10 * 1000;
        private int retryCount = 3;
        private int intervalMillis = 60 * 1000;

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static String[] getHosts(Builder builder) {
            return builder.hosts;
        }

        public static int getTimeoutMillis(Builder builder) {
            return builder.timeoutMillis;
        }

        public static int getIntervalMillis(Builder builder) {
            return builder.intervalMillis;
        }

        public NetworkConfig build() {
            return new NetworkConfig(this);
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            // Accepts 1 to 599999 ms, just under ten minutes. Zero or a negative value is ignored.
            if (timeoutMillis > 0 && timeoutMillis < 10 * 60 * 1000) {
                this.timeoutMillis = timeoutMillis;
            }
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            // Accepts 0 to 99. Zero is a valid setting.
            if (retryCount >= 0 && retryCount < 100) {
                this.retryCount = retryCount;
            }
            return this;
        }

        /**
         * The array is stored as given, and null is accepted.
         */
        public Builder setHosts(String[] hosts) {
            this.hosts = hosts;
            return this;
        }

        public Builder setIntervalMillis(int intervalMillis) {
            // Accepts 0 to 3599999 ms, just under one hour. Unlike the timeout, zero is accepted
            // here.
            if (intervalMillis >= 0 && intervalMillis < 60 * 60 * 1000) {
                this.intervalMillis = intervalMillis;
            }
            return this;
        }
    }
}
