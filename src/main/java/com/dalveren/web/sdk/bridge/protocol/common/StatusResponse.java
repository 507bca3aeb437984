package com.dalveren.web.sdk.bridge.protocol.common;

/**
 * A bridge reply that carries only a status: 1 success, 0 failure.
 */
public class StatusResponse {
    private final int status;

    public StatusResponse(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
