package com.dalveren.react.sdk.processmanager;

import annotation.CacheCleaner;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

public class RemoteProcessServiceImpl implements IRemoteProcessService {
    @Override
    @CacheCleaner
    public ProcessRecord getProcess(AppRecord record) {
        // Runs getProcessByAppName in whatever process hosts this implementation.
        return ProcessManagerService.getInstance().getProcessByAppName(record);
    }

    @Override
    public void initProcess(@CacheCleaner String processName) {
    }
}
