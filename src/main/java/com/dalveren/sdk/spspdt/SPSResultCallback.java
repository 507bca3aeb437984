package com.dalveren.sdk.spspdt;

import java.util.List;

/**
 * Receives the risks an asynchronous check of the deprecated SPSSDK facade found.
 */
public interface SPSResultCallback {
    void result(List<SPSType> types);
}
