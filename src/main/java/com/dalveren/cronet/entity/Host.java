/*
 * Carries one server host name with its QUIC port and alternate port. Ports left at 0 mean no QUIC
 * hint is added for that host. toString joins the three values with commas, e.g.
 * "example.com,443,443".
 */
package com.dalveren.cronet.entity;

import androidx.annotation.Keep;

/**
 * 服务器host 和 quic使用的端口
 */
@Keep
public class Host {

    public String host;

    public int quicPort = 0; //quic port
    public int quicAlternatePort = 0; //quic alternate port

    private Host() {
    }

    public Host(String host) {
        this.host = host;
    }

    public Host(String host, int quicPort, int quicAlternatePort) {
        this.host = host;
        this.quicPort = quicPort;
        this.quicAlternatePort = quicAlternatePort;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(host).append(",").append(quicPort).append(",").append(quicAlternatePort);
        return builder.toString();
    }
}
