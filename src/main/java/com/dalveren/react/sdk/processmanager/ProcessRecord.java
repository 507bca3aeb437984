/*
 * Holds the state of one pooled slot or dedicated process: its id, optional dedicated name,
 * started flag, preload flag, assigned app and priority. ProcessManagerService changes these
 * through the setters. The record is Parcelable so that getProcess can return it across processes.
 * A record counts as in use while app is non-null, and as dedicated while processName is
 * non-empty.
 */
package com.dalveren.react.sdk.processmanager;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

/**
 * 进程实例。记录APP进程的信息
 *
 */
public class ProcessRecord implements Parcelable {
    public static final int NOT_START = 0;
    public static final int STARTED = 1;

    /**
     * Set when a slot was started ahead of any app; cleared by reset.
     */
    private boolean isPreLoad;
    /** 指定独立进程 **/
    private String processName;
    /** 进程ID **/
    private int id = -1;
    /** 进程开启状态 **/
    private int state = NOT_START;
    /** 当前运行的App**/
    private AppRecord app;
    /** 进程优先级 **/
    private int priority;

    /**
     * ProcessRecord 构造器
     *
     * @return ProcessRecord
     */
    public static ProcessRecord build() {
        return new ProcessRecord();
    }

    public ProcessRecord() {

    }

    /**
     * 重置信息
     */
    public void reset() {
        // Clears run state but keeps id and processName, so a slot stays at its index and a
        // dedicated record stays dedicated.
        this.state = NOT_START;
        this.app = null;
        this.priority = 0;
        this.isPreLoad = false;
    }

    @Override
    public String toString() {
        return " isPreLoad " + isPreLoad + " processName " + processName + " id " + id + " state " + state + " app " + app + " priority " + priority;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly (byte, string, int, int,
        // parcelable, int); changing only one side misreads every later field.
        dest.writeByte(this.isPreLoad ? (byte) 1 : (byte) 0);
        dest.writeString(this.processName);
        dest.writeInt(this.id);
        dest.writeInt(this.state);
        dest.writeParcelable(this.app, flags);
        dest.writeInt(this.priority);
    }

    /**
     * Leaves processName null and isPreLoad false, so a record built here is never dedicated.
     */
    public ProcessRecord(int pid, int state, AppRecord app, int priority) {
        this.id = pid;
        this.state = state;
        this.app = app;
        this.priority = priority;
    }

    public ProcessRecord(Parcel in) {
        this.isPreLoad = in.readByte() != 0;
        this.processName = in.readString();
        this.id = in.readInt();
        this.state = in.readInt();
        // AppRecord's class loader is used so that the nested app can be rebuilt in the receiving
        // process.
        this.app = in.readParcelable(AppRecord.class.getClassLoader());
        this.priority = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final android.os.Parcelable.Creator<ProcessRecord> CREATOR = new android.os.Parcelable.Creator<ProcessRecord>() {
        @Override
        public ProcessRecord createFromParcel(Parcel source) {
            return new ProcessRecord(source);
        }

        @Override
        public ProcessRecord[] newArray(int size) {
            return new ProcessRecord[size];
        }
    };

    public AppRecord getApp() {
        return app;
    }


    public int getId() {
        return id;
    }


    public int getPriority() {
        return priority;
    }

    public String getProcessName() {
        return processName;
    }

    public int getState() {
        return state;
    }

    public boolean isPreLoad() {
        return isPreLoad;
    }

    /**
     * A non-empty processName marks a record made by getSpecifiedProcess; pooled slots built by
     * the manager leave it null.
     */
    public boolean isSpecifiedProcess() {
        return !TextUtils.isEmpty(processName);
    }

    /**
     * 判断进程是否开启了
     *
     * @return true:已启动进程
     */
    public boolean isStarted() {
        return this.state == STARTED;
    }


    /**
     * 进程是否已经分配运行一个APP
     *
     * @return true:已分配APP
     */
    public boolean isUsing() {
        // Use depends only on app and not on state, so a started slot with no app is idle and can
        // be reassigned.
        return app != null;
    }

    /**
     * 设置APP
     *
     * @param app 运行的App实例
     * @return ProcessRecord
     */
    public ProcessRecord setApp(AppRecord app) {
        this.app = app;
        return this;
    }

    /**
     * 进程id
     *
     * @param id 进程id
     * @return ProcessRecord
     */
    public ProcessRecord setId(int id) {
        this.id = id;
        return this;
    }

    public void setPreLoad(boolean preLoad) {
        isPreLoad = preLoad;
    }

    public ProcessRecord setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * 修改进程开启状态
     *
     * @param state NOT_START or STARTED
     * @return ProcessRecord
     */
    public ProcessRecord setState(int state) {
        this.state = state;
        return this;
    }
}
