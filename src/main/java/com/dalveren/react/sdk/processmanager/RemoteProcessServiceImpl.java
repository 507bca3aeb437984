/*
 * Serves IRemoteProcessService lookups by handing them to the ProcessManagerService singleton,
 * which returns the ProcessRecord assigned to the app.
 */
package com.dalveren.react.sdk.processmanager;

import annotation.RemoteCall;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

public class RemoteProcessServiceImpl implements IRemoteProcessService {
    @Override
    @RemoteCall
    public ProcessRecord getProcess(AppRecord record) {
        return ProcessManagerService.getInstance().getProcessByAppName(record);
    }

    @Override
    public void initProcess(@RemoteCall String processName) {
    }
}
