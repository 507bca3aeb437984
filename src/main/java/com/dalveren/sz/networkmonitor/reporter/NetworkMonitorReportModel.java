/*
 * Serializable carrier for one domain's network measurements gathered into a single report. Ping,
 * DNS and download figures are whole numbers, while the route lists, route delay and MTR values
 * stay strings. It holds no logic beyond getters and setters, so each value is whatever the caller
 * last set: int fields read 0 and strings read null until then. Field names use snake_case, and
 * @Keep stops code shrinking from removing or renaming the class or its members.
 */
package com.dalveren.sz.networkmonitor.reporter;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NetworkMonitorReportModel implements Serializable {
    private String domain; // 域名
    private int ping_delay;    // ping 延迟数据，单位ms
    private String tr_routers; // 路由信息
    private String tr_delay; // 路由延迟，单位ms
    private int dns_delay;//dns延迟
    private String server_ip;//服务端ip
    /**
     * Kept as text, in the same form as BaseTraceContainer's MTR getters produce, such as "" or
     * "33.0%", rather than as numbers.
     */
    private String mtr_avg_delay;    // MTR 延迟信息，单位ms
    private String mtr_loss_rate;    // MTR 丢包率
    private String mtr_routers;    // 路由信息
    private int download_size;    // 下载大小
    private int download_speed;
    private int signal_strength;    // 网络信号强度

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getPing_delay() {
        return ping_delay;
    }

    public void setPing_delay(int ping_delay) {
        this.ping_delay = ping_delay;
    }

    public String getTr_routers() {
        return tr_routers;
    }

    public void setTr_routers(String tr_routers) {
        this.tr_routers = tr_routers;
    }

    public String getTr_delay() {
        return tr_delay;
    }

    public void setTr_delay(String tr_delay) {
        this.tr_delay = tr_delay;
    }

    public int getDns_delay() {
        return dns_delay;
    }

    public void setDns_delay(int dns_delay) {
        this.dns_delay = dns_delay;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public String getMtr_avg_delay() {
        return mtr_avg_delay;
    }

    public void setMtr_avg_delay(String mtr_avg_delay) {
        this.mtr_avg_delay = mtr_avg_delay;
    }

    public String getMtr_loss_rate() {
        return mtr_loss_rate;
    }

    public void setMtr_loss_rate(String mtr_loss_rate) {
        this.mtr_loss_rate = mtr_loss_rate;
    }

    public String getMtr_routers() {
        return mtr_routers;
    }

    public void setMtr_routers(String mtr_routers) {
        this.mtr_routers = mtr_routers;
    }

    public int getDownload_size() {
        return download_size;
    }

    public void setDownload_size(int download_size) {
        this.download_size = download_size;
    }

    public int getDownload_speed() {
        return download_speed;
    }

    public void setDownload_speed(int download_speed) {
        this.download_speed = download_speed;
    }

    public int getSignal_strength() {
        return signal_strength;
    }

    public void setSignal_strength(int signal_strength) {
        this.signal_strength = signal_strength;
    }

    @Override
    public String toString() {
        // Only the first six fields appear; the MTR, download and signal values are left out of
        // this text.
        return "NetworkMonitorReportModel{" +
                "domain='" + domain + '\'' +
                ", ping_delay=" + ping_delay +
                ", tr_routers='" + tr_routers + '\'' +
                ", tr_delay='" + tr_delay + '\'' +
                ", dns_delay=" + dns_delay +
                ", server_ip='" + server_ip + '\'' +
                '}';
    }
}
