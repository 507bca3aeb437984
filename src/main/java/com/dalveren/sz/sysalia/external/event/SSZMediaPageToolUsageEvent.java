/*
 * Track event for a job that also carries a tool-usage record, which stays null until
 * setMediaToolUsage is called and is returned unchanged by the getter.
 */
package com.dalveren.sz.sysalia.external.event;

import com.dalveren.sz.sysalia.data.SSZMediaToolUsage;

public class SSZMediaPageToolUsageEvent extends SSZMediaBaseTrackEvent {
    private SSZMediaToolUsage mMediaToolUsage;

    public SSZMediaPageToolUsageEvent(String jobId) {
        super(jobId);
    }

    public SSZMediaToolUsage getMediaToolUsage() {
        return mMediaToolUsage;
    }

    public void setMediaToolUsage(SSZMediaToolUsage mediaToolUsage) {
        mMediaToolUsage = mediaToolUsage;
    }
}
