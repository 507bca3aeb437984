/*
 * Callback contract that delivers a message id and a parameter string to a process's app records.
 */
package com.dalveren.react.sdk.messagemanager;

import annotation.RemoteCall;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

import java.util.List;

public interface IMessageHandle {

    void handleMessage(@RemoteCall String processName, List<AppRecord> appRecordList, int msgId, String params);
}
