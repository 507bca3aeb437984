/*
 * Carries the response through the response interceptors. Before each interceptResponse, Call sets
 * requestChain to the chain that the same interceptor produced while sending.
 */
package com.ixtefen.renvivia.internal;

import com.ixtefen.renvivia.TCPResponse;

public class ResponseChain {
    private TCPResponse response;
    private RequestChain requestChain;

    public ResponseChain(TCPResponse response) {
        this.response = response;
    }

    public final RequestChain requestChain() {
        return requestChain;
    }

    public final TCPResponse response() {
        return response;
    }

    public final void setRequestChain(RequestChain requestChain) {
        this.requestChain = requestChain;
    }
}
