package com.dalveren.react.sdk.processmanager;

import annotation.CacheCleaner;

/**
 * Each call reports on or kills the process that serves it; processName is passed but ignored by
 * the shown implementation.
 */
public interface ISingleProcessService {
    boolean isAllActivityExit(@CacheCleaner String processName);
    void killSelf(@CacheCleaner String processName);
}
