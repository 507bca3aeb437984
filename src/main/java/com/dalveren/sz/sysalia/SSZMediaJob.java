/*
 * Per-job record that SSZMediaManager keeps in its job map, keyed by the job id. createMediaJob
 * fills in the id and the global config. registerObserver and registerEditPageObserver set the two
 * callback slots, and the unregister methods set them back to null. Each slot holds one callback,
 * so a new registration replaces the old one.
 */
package com.dalveren.sz.sysalia;

import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;

import app.resource.MediaEditToolCallback;

import net.torbeto.UploadTask;

public class SSZMediaJob {
    private String jobId;
    private SSZMediaCallBack mediaCallBack;
    private MediaEditToolCallback mediaEditPageCallBack;
    private UploadTask mediaUploadTask;
    private SSZMediaGlobalConfig globalConfig;
    private int status;

    public SSZMediaGlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * Null until registerObserver runs, and null again after unregisterObserver.
     */
    public SSZMediaCallBack getMediaCallBack() {
        return mediaCallBack;
    }

    public MediaEditToolCallback getMediaEditPageCallBack() {
        return mediaEditPageCallBack;
    }

    public UploadTask getMediaUploadTask() {

        return null;
    }

    public int getStatus() {
        return status;
    }

    public void setGlobalConfig(SSZMediaGlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMediaCallBack(SSZMediaCallBack mediaCallBack) {
        this.mediaCallBack = mediaCallBack;
    }

    public void setMediaEditPageCallBack(MediaEditToolCallback mediaEditPageCallBack) {
        this.mediaEditPageCallBack = mediaEditPageCallBack;
    }

    public void setMediaUploadTask(UploadTask uploadTask) {

    }

    public void setStatus(int status) {
        this.status = status;
    }
}
