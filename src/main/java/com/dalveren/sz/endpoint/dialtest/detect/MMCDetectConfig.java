/*
 * Holds the options for one detection run: which probes (DNS, ping, MTR, traceroute, HTTP) are
 * switched on, the target URLs, and how many MTR rounds to run.
 */
package com.dalveren.sz.endpoint.dialtest.detect;

import androidx.annotation.Keep;

@Keep
public class MMCDetectConfig {
    public boolean enableDns = false;
    public boolean enablePing = false;
    public boolean enableMtr = false;
    public boolean enableTraceroute = false;
    public boolean enableHttp = false;
    public String url = null;

    public String dnsUrl = null;

    public int mtrCount = 10;

    public MMCDetectConfig() {
    }

    @Override
    public String toString() {
        // enableHttp and url are not part of this text.
        return "MMCDetectConfig {"
            + "enableDns = " + enableDns
            + ", enablePing = " + enablePing
            + ", enableMtr = " + enableMtr
            + ", enableTraceroute = " + enableTraceroute
            + ", dnsUrl = " + dnsUrl
            + ", mtrCount = " + mtrCount
            + "}";
    }
}
