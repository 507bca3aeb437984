/*
 * Mutable record holding identifiers, a status and reason code, pending-task counts, queue start
 * timestamps, filtered IPs and a free-form extra-info map, read and written through plain getters
 * and setters. Fields start at sentinel values until set: -1 for the reason and both queue
 * timestamps, 0 for the status and counters, and empty strings for the IDs. Nothing is
 * synchronized.
 */
package com.dalveren.cronet.tag;

import java.util.HashMap;
import java.util.List;

public final class CronetTag {
    private int cronetComponentStatus = 0;
    private int cronetReason = -1;
    /**
     * Created eagerly and never replaced, since it has no setter; callers fill it in place through
     * the live map that getExtInfo returns.
     */
    private HashMap<Object, Object> extInfo = new HashMap<>();
    /**
     * Null until setHttpdnsFilterIps is called, unlike the other reference fields.
     */
    private List<String> httpdnsFilterIps;
    private long numberOfHostPendingTasks = 0;
    private long numberOfPendingTasks = 0;
    private long numberOfStartedTasksDuringPending = 0;
    private long okhttpQueueStartTime = -1;
    private long okhttpQueueStartUptime = -1;
    private String requestID = "";
    private String sourceID = "";

    public CronetTag() {
    }

    /**
     * Sets only sourceID; requestID stays the empty string.
     */
    public CronetTag(String sourceID) {
        this.sourceID = sourceID;
    }

    public int getCronetComponentStatus() {
        return this.cronetComponentStatus;
    }

    public int getCronetReason() {
        return this.cronetReason;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller show up in this tag.
     */
    public HashMap<Object, Object> getExtInfo() {
        return this.extInfo;
    }

    public List<String> getHttpdnsFilterIps() {
        return this.httpdnsFilterIps;
    }

    public long getNumberOfHostPendingTasks() {
        return this.numberOfHostPendingTasks;
    }

    public long getNumberOfPendingTasks() {
        return this.numberOfPendingTasks;
    }

    public long getNumberOfStartedTasksDuringPending() {
        return this.numberOfStartedTasksDuringPending;
    }

    public long getOkhttpQueueStartTime() {
        return this.okhttpQueueStartTime;
    }

    public long getOkhttpQueueStartUptime() {
        return this.okhttpQueueStartUptime;
    }

    public String getRequestID() {
        return this.requestID;
    }

    public String getSourceID() {
        return this.sourceID;
    }

    public void setCronetComponentStatus(int cronetComponentStatus) {
        this.cronetComponentStatus = cronetComponentStatus;
    }

    public void setCronetReason(int cronetReason) {
        this.cronetReason = cronetReason;
    }

    /**
     * Stores the given list reference as is, so later changes to that list are visible through the
     * getter.
     */
    public void setHttpdnsFilterIps(List<String> httpdnsFilterIps) {
        this.httpdnsFilterIps = httpdnsFilterIps;
    }

    public void setNumberOfHostPendingTasks(long numberOfHostPendingTasks) {
        this.numberOfHostPendingTasks = numberOfHostPendingTasks;
    }

    public void setNumberOfPendingTasks(long numberOfPendingTasks) {
        this.numberOfPendingTasks = numberOfPendingTasks;
    }

    public void setNumberOfStartedTasksDuringPending(long numberOfStartedTasksDuringPending) {
        this.numberOfStartedTasksDuringPending = numberOfStartedTasksDuringPending;
    }

    public void setOkhttpQueueStartTime(long okhttpQueueStartTime) {
        this.okhttpQueueStartTime = okhttpQueueStartTime;
    }

    public void setOkhttpQueueStartUptime(long okhttpQueueStartUptime) {
        this.okhttpQueueStartUptime = okhttpQueueStartUptime;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }
}
