package com.dalveren.shpssdk;

import java.util.List;

/**
 * Receives the extended risks found by an asynchronous check.
 */
public interface SPSExtResultCallback {
    void result(List<SPSExtType> types);
}
