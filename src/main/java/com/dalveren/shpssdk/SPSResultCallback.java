package com.dalveren.shpssdk;

import java.util.List;

/**
 * Receives the risks found by an asynchronous check.
 */
public interface SPSResultCallback {
    void result(List<SPSType> types);
}
