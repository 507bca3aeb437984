package com.dalveren.shpssdk.core.risk.collector;

import com.dalveren.shpssdk.ShpsSdk;
import com.dalveren.shpssdk.device.report.Reporter;

import java.util.HashMap;

/**
 * Reports the security engine's own device description, stored under the class's name.
 */
public class DeviceInfoReporter implements Reporter {

    @Override
    public void prepare() {
    }

    @Override
    public String getKey() {
        return DeviceInfoReporter.class.getSimpleName();
    }

    @Override
    public Object collect() {
        return ShpsSdk.getDeviceInfo();
    }

    @Override
    public void appendParams(HashMap params) {
    }
}
