/*
 * Interceptor that, for each request and response, assembles a text line with the request name and
 * the message rendered as Gson JSON, then returns the chain unchanged.
 */
package com.dalveren.app.network.tcp;

import com.ixtefen.renvivia.Interceptor;
import com.ixtefen.renvivia.TCPRequest;
import com.ixtefen.renvivia.internal.RequestChain;
import com.ixtefen.renvivia.internal.ResponseChain;
import com.google.gson.Gson;

public class TcpLoggingInterceptor implements Interceptor {
    public final Gson gson;

    public TcpLoggingInterceptor(Gson gson) {
        this.gson = gson;
    }

    @Override
    public RequestChain interceptRequest(RequestChain chain) {
        TCPRequest request = chain.request();
        // Expects the packet to be a RequestPacket; any other type throws ClassCastException here.
        RequestPacket packet = (RequestPacket) request.packet();
        StringBuilder builder = new StringBuilder();
        builder.append("Request-> ")
                .append(request.getName())
                .append(" | Data-> ");

        // Falls back to "(in binary)" when no Gson was supplied or the packet carries no message.
        if (gson != null && packet.getMessage() != null) {
            builder.append(gson.toJson(packet.getMessage()));
        } else {
            builder.append("(in binary)");
        }

        return chain;
    }

    @Override
    public ResponseChain interceptResponse(ResponseChain chain) {
        // The response packet is also cast to RequestPacket, and the name is taken from the
        // originating request chain.
        RequestPacket packet = (RequestPacket) chain.response().packet();
        StringBuilder builder = new StringBuilder();
        builder.append("Response-> ")
                .append(chain.requestChain().request().getName())
                .append(" | Data-> ");
        if (gson != null && packet.getMessage() != null) {
            builder.append(gson.toJson(packet.getMessage()));
        } else {
            builder.append("(in binary)");
        }

        return chain;
    }
}
