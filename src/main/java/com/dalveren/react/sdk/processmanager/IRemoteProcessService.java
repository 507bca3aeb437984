package com.dalveren.react.sdk.processmanager;

import annotation.RemoteCall;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

/**
 * Contract for process allocation; getProcess returns null when no pooled process can be assigned
 * to the app.
 */
public interface IRemoteProcessService {
    /**
     * 分配一个进程
     * @param record 要运行的APP 实例
     * @return 进程实例
     */
    ProcessRecord getProcess(AppRecord record);

    /**
     * 初始化当前进程信息
     * @param processName 进程名称
     */
    void initProcess(@RemoteCall String processName);
}
