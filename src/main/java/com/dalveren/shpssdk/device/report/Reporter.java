package com.dalveren.shpssdk.device.report;

import java.util.HashMap;

/**
 * One source of the risk report: prepared, collected under its key, and added to the request.
 */
public interface Reporter {
    void prepare();

    String getKey();

    Object collect();

    void appendParams(HashMap params);
}
