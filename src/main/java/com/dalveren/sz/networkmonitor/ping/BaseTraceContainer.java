/*
 * Holds one hop or ping target's result: host name, IP, a single traceroute delay, the raw ping
 * text and MTR samples built up call by call. Callers feed each MTR probe through addDelay and
 * addSucessCount or addFailCount, then read the rounded average delay and the loss percentage back
 * as strings. Those strings stay empty until a sample has arrived. Flags record whether the data
 * came from a successful probe, an MTR-style run or a matched traceroute line. It is Serializable
 * and marked @Keep, so code shrinking leaves it intact.
 */
package com.dalveren.sz.networkmonitor.ping;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Keep
public class BaseTraceContainer implements Serializable {
    private static final long serialVersionUID = 1034744411998219581L;
    private String hostname;
    private String ip;
    private float traceDelayMs;    //纯粹的补充traceroute并推送的延迟数据
    private float mtrAvgDelayMs;    //mtr 的延迟数据
    private float mtrLossRate;    //mtr 的丢包率
    private String pingRes;//ping



    /**
     * Samples in milliseconds that only getMtrAvgDelay reads; nothing removes entries, so a reused
     * container averages over every sample ever added.
     */
    private List<Float> mtrDelayList = new ArrayList<>();
    /**
     * The success and failure counters are kept apart from mtrDelayList, and the loss rate is
     * built from these two counts alone.
     */
    private int mtrSuccCount = 0;
    private int mtrFailCount = 0;
    private boolean isSuccessful;
    private boolean isMtr = false;//判断是用携带mtr参数的traceroute指令得出的数据结构
    private boolean isTraceRoute = false;//判断是否匹配traceroute结果

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setSuccessful(boolean successful) {
        this.isSuccessful = successful;
    }

    public boolean isTraceRoute() {
        return isTraceRoute;
    }

    public void setIsTraceRoute(boolean traceRoute) {
        isTraceRoute = traceRoute;
    }

    public void addSucessCount(){
        mtrSuccCount++;
    }

    public void addDelay(float delay){
        mtrDelayList.add(delay);
    }

    public void addFailCount(){
        mtrFailCount++;
    }

    public BaseTraceContainer(String hostname, String ip, float traceDelayMs) {
        this.hostname = hostname;
        this.ip = ip;
        this.traceDelayMs = traceDelayMs;
    }

    public BaseTraceContainer(String hostname, String ip) {
        this.hostname = hostname;
        this.ip = ip;
    }

    /**
     * The isSuccessful argument is stored as the initial success state; setSuccessful can change it
     * later.
     */
    public BaseTraceContainer(String hostname, String ip, float traceDelayMs, boolean isSuccessful, String pingRes) {
        this.hostname = hostname;
        this.ip = ip;
        this.traceDelayMs = traceDelayMs;
        this.isSuccessful = isSuccessful;
        this.pingRes = pingRes;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setPingRes(String pingRes) {
        this.pingRes = pingRes;
    }

    public String getPingRes() {
        return pingRes;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Rounds half up to a whole millisecond, e.g. 12.5 gives 13 and 12.4 gives 12.
     */
    public int getTraceDelayMs() {
        return Math.round(traceDelayMs);
    }

    public void setTraceDelayMs(float delayMs) {
        this.traceDelayMs = delayMs;
    }

    public String getMtrAvgDelay(){
        // An empty string rather than 0 means no samples, so callers can tell a missing value from
        // a zero delay.
        if (mtrDelayList.isEmpty())   return "";
        float delay = 0;
        for (Float temp : mtrDelayList)
            delay += temp;
        // Mean over all samples, rounded: e.g. 10, 11 and 13 sum to 34, and 34/3 = 11.33 gives
        // "11".
        return String.valueOf(Math.round(delay / mtrDelayList.size()));
    }

    public String getMtrLossRate(){
        // With no probes counted this returns an empty string, which also keeps the division below
        // from dividing by zero.
        if (mtrSuccCount+mtrFailCount == 0) return "";
        // A fixed locale keeps the decimal separator the same on every device.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        df.applyPattern("0.0");
        // The division is done on integers before the cast, e.g. 1 failure out of 3 probes gives
        // 100/3 = 33, formatted as "33.0%".
        float loss = (float) (mtrFailCount*100/(mtrSuccCount+mtrFailCount));
        return df.format(loss) + "%";
    }

    @Override
    public String toString() {
        // The MTR values come from the getters, so they print as empty strings when there are no
        // samples, while traceDelayMs prints unrounded.
        return "TracerouteContainer{" +
                "hostname = '" + hostname + '\'' +
                ", ip = '" + ip + '\'' +
                ", ms =" + traceDelayMs +
                ", mtrAvgDelayMs = " + getMtrAvgDelay() +
                ", mtrLossRate = " + getMtrLossRate() +
                '}';
    }

    public boolean isMtr() {
        return isMtr;
    }

    public void setIsMtr(boolean isMtr) {
        this.isMtr = isMtr;
    }
}
