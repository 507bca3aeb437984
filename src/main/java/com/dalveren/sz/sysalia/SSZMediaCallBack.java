/*
 * Declares the notifications one media job sends to its observer: page completion, first-frame and
 * full compression results, upload progress and completion, tracking events and named events.
 * Observers are attached per job through SSZMediaManager.registerObserver, which keeps one per
 * job.
 */
package com.dalveren.sz.sysalia;

import com.dalveren.sz.sysalia.data.SSZMediaResult;
import com.dalveren.sz.sysalia.data.SSZMediaResultFile;
import com.dalveren.sz.sysalia.external.event.SSZMediaBaseTrackEvent;

public interface SSZMediaCallBack {
    void mediaDidCompleteFromPage(String jobId, SSZMediaResult result);
    void mediaDidCompressFirstFrame(String jobId, int index, boolean isVideoFinish, String firstPath);
    void mediaDidReceiveAlbeDorEvent(int from, String businessId, SSZMediaBaseTrackEvent trackEvent);
    void mediaDidCompleteCompress(String jobId, SSZMediaResultFile mediaResultFile, int processIndex);
    void mediaDidCompleteUpload(String jobId, SSZMediaComposeModel model);
    void mediaDidReceiveUploadProcess(String businessId, String jobId, float process);
    void mediaDidReceiveEvent(String businessId, String event, Object obj);
}
