/*
 * Singleton that forwards grouped app records to the remote React runtime service obtained from
 * RpcServiceManager, either as a numbered message or as a JS event.
 */
package com.dalveren.react.sdk.messagemanager;

import app.rpc.provider.RpcServiceManager;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.reactmanager.IRemoteReactRuntimeService;

import java.util.List;

public enum MessageManagerService {
    INSTANCE;

    public void sendMessage(String processName, List<AppRecord> appRecordList, int msgId, String params) {
        // The literal process name "main_process" is replaced with null before forwarding; every
        // other name, null included, passes through unchanged.
        if ("main_process".equals(processName)) {
            processName = null;
        }
        ((IMessageHandle) RpcServiceManager.getInstance().getService(ReactSDK.INSTANCE.getContext(), IRemoteReactRuntimeService.class)).handleMessage(processName, appRecordList, msgId, params);

    }

    public void emitJsEvent(String processName, List<AppRecord> appRecordList, String eventName, Object dataMap) {
        if ("main_process".equals(processName)) {
            processName = null;
        }
        RpcServiceManager.getInstance().getService(ReactSDK.INSTANCE.getContext(), IRemoteReactRuntimeService.class).emitJsEvent(processName, appRecordList, eventName, dataMap);
    }
}
