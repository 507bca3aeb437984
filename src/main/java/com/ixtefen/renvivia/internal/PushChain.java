/*
 * Wraps a pushed packet's response as it passes from one push interceptor to the next.
 */
package com.ixtefen.renvivia.internal;

import com.ixtefen.renvivia.TCPResponse;

public class PushChain {
    private TCPResponse response;

    public PushChain(TCPResponse response) {
        this.response = response;
    }
    /** Returns this chain's response. */
    public final TCPResponse response() {
        return response;
    }

}
