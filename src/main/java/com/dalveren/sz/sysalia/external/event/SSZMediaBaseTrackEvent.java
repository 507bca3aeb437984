/*
 * Base of the track events, carrying a job id set in the constructor and readable through the
 * public field or the getter.
 */
package com.dalveren.sz.sysalia.external.event;

import java.io.Serializable;

public class SSZMediaBaseTrackEvent implements Serializable {
    public String jobId;

    public SSZMediaBaseTrackEvent(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }
}
