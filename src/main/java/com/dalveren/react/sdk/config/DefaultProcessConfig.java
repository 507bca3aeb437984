/*
 * Default ProcessConfig: preloading is off, getMaxProcess returns 100 and getRecyclingThreshold
 * returns 5. Both process-lookup methods return null rather than a name or a list, so callers must
 * check for null.
 */
package com.dalveren.react.sdk.config;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

import java.util.List;

public class DefaultProcessConfig implements ProcessConfig {
    @Override
    public boolean isEnablePreloadProcess() {
        return false;
    }

    @Override
    public int getMaxProcess() {
        return 100;
    }

    @Override
    public int getRecyclingThreshold() {
        return 5;
    }

    @Override
    public String specifyProcess(AppRecord appRecord) {
        return null;
    }

    @Override
    public List<String> allSpecifyProcess() {
        return null;
    }
}
