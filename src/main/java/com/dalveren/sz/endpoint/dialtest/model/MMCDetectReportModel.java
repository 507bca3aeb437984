/*
 * Mutable result record for one detection task: loop number, operation, domain and server IP, DNS
 * and ping costs, MTR cost with per-hop trace data, routers and loss rate, and HTTP download speed
 * and response code.
 */
package com.dalveren.sz.endpoint.dialtest.model;

import androidx.annotation.Keep;

import com.dalveren.sz.networkmonitor.ping.BaseTraceContainer;

import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class MMCDetectReportModel {

    public  int loop;
    public  String oper;
    public String domain = "";
    public String serverIp = "";

    public  int dnsCost;
    public  int pingCost;

    public  String mtrCost;
    /**
     * CopyOnWriteArrayList lets readers iterate the trace list while it is still being filled
     * without ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<BaseTraceContainer> mtrData;
    public String mtrRouters;
    public String mtrLostRate;

    public int httpDownloadSpeed;
    public int httpDownloadCode;

    public MMCDetectReportModel() {
    }

    @Override
    public String toString() {
        // mtrData and the two HTTP fields are left out of this text.
        return "MMCDetectReportModel {"
            + "loop =" + loop
            + ", oper =" + oper
            + ", domain =" + domain
            + ", server_ip =" + serverIp
            + ", dns_cost =" + dnsCost
            + ", ping_cost =" + pingCost
            + ", mtr_cost =" + mtrCost
            + ", mtr_routers =" + mtrRouters
            + ", mtr_lost_rate =" + mtrLostRate
            + "}";
    }


}
