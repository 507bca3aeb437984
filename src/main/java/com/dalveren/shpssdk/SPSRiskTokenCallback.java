package com.dalveren.shpssdk;

/**
 * Receives the risk token once it is generated.
 */
public interface SPSRiskTokenCallback {
    void onResult(String token);
}
