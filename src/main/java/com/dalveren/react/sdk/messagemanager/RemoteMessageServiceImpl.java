/*
 * Resolves target apps, either one by name or the full list from PackageManagerService, and groups
 * them by the process each is running in. It then forwards one call per process to
 * MessageManagerService. The two public pairs differ only in payload: a JS event name with data,
 * or a numeric message id with a parameter string. Apps that are unknown or not running are
 * dropped with a warning instead of failing the call.
 */
package com.dalveren.react.sdk.messagemanager;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.packagemanager.PackageManagerService;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.processmanager.ProcessManagerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import annotation.RemoteCall;

public class RemoteMessageServiceImpl implements IRemoteMessageService{
    private static final String TAG = "RemoteMessageServiceImpl";

    private void emitJsEventInternal(String eventName, Object dataMap, List<AppRecord> appRecordList) {
        // appRecordList must be non-null, since its size is read for this log line.
        ReactLog.i(TAG, "emitJsEventInternal: eventName = " + eventName + " appRecordList.size = " + appRecordList.size());
        Set<Map.Entry<String, List<AppRecord>>> entries = wrapperProcessMap(appRecordList);
        for (Map.Entry<String, List<AppRecord>> entry : entries) {
            MessageManagerService.INSTANCE.emitJsEvent(entry.getKey(), entry.getValue(), eventName, dataMap);
        }
    }

    private void sendMessageInternal(int msgId, List<AppRecord> appRecordList, String params) {
        Set<Map.Entry<String, List<AppRecord>>> entries = wrapperProcessMap(appRecordList);
        for (Map.Entry<String, List<AppRecord>> entry : entries) {
            MessageManagerService.INSTANCE.sendMessage(entry.getKey(), entry.getValue(), msgId, params);
        }
    }

    /**
     * Builds a map from running process name to the apps in it; for example, apps A and B in
     * process p and C in process q give {p:[A,B], q:[C]}. Null entries and apps with no running
     * process are skipped, so an empty input or no running apps yields an empty set and nothing is
     * sent.
     */
    private Set<Map.Entry<String, List<AppRecord>>> wrapperProcessMap(List<AppRecord> appRecordList) {
        ArrayMap<String, List<AppRecord>> processMap = new ArrayMap<>();
        for (AppRecord ar : appRecordList) {
            if (ar == null) {
                continue;
            }
            String processName = ProcessManagerService.getInstance().getRunningProcessNameByAppName(ar);
            if (processName == null) {
                ReactLog.w(TAG, "wrapperProcessMap, processRecord is invalid");
                continue;
            }
            // Appends to the existing list, so each process receives one call covering all of its
            // apps.
            if (processMap.containsKey(processName)) {
                processMap.get(processName).add(ar);
            } else {
                List<AppRecord> recordList = new ArrayList<>();
                recordList.add(ar);
                processMap.put(processName, recordList);
            }
        }
        return processMap.entrySet();
    }

    @Override
    @RemoteCall
    public void emitJsEvent(String appName, String eventName, Object dataMap){
        AppRecord appRecord;
        List<AppRecord> appRecordList;
        // An empty or null name, or a name PackageManagerService does not know, ends the call with
        // only a warning.
        if (TextUtils.isEmpty(appName)) {
            ReactLog.w(TAG, "emitJsEvent, appName is invalid");
            return;
        }
        appRecord = PackageManagerService.getInstance().getApp(appName);
        if (appRecord == null) {
            ReactLog.w(TAG, "emitJsEvent, appRecord is invalid");
            return;
        }
        // A single-element list reuses the same grouping path as the broadcast variant.
        appRecordList = new ArrayList<>(1);
        appRecordList.add(appRecord);
        emitJsEventInternal(eventName, dataMap, appRecordList);
    }

    @Override
    @RemoteCall
    public void emitJsEventToAll(String eventName, Object dataMap){
        List<AppRecord> appRecordList;
        appRecordList = PackageManagerService.getInstance().getAppRecords();
        // Only a null list is rejected here; an empty list passes through and produces no calls.
        if (appRecordList == null) {
            ReactLog.w(TAG, "emitJsEventToAll, appRecords is invalid");
            return;
        }
        emitJsEventInternal(eventName, dataMap, appRecordList);
    }

    @Override
    @RemoteCall
    public void sendMessage(int msgId, String appName, String params){
        AppRecord appRecord;
        List<AppRecord> appRecordList;
        if (TextUtils.isEmpty(appName)) {
            ReactLog.w(TAG, "sendMessage, appName is invalid, msgId = " + msgId);
            return;
        }
        appRecord = PackageManagerService.getInstance().getApp(appName);
        if (appRecord == null) {
            ReactLog.w(TAG, "sendMessage, appRecord is invalid, msgId = " + msgId);
            return;
        }
        appRecordList = new ArrayList<>(1);
        appRecordList.add(appRecord);
        sendMessageInternal(msgId, appRecordList, params);
    }

    @Override
    @RemoteCall
    public void sendMessageToAll(int msgId, String params){
        List<AppRecord> appRecordList;
        appRecordList = PackageManagerService.getInstance().getAppRecords();
        if (appRecordList == null) {
            ReactLog.w(TAG, "emitJsEventToAll, appRecords is invalid");
            return;
        }
        sendMessageInternal(msgId, appRecordList, params);
    }
}
