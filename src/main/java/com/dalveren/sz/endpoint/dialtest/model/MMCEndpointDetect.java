package com.dalveren.sz.endpoint.dialtest.model;

import androidx.annotation.Keep;

import er.c;

import java.io.Serializable;
import java.util.List;

/**
 * Detection task settings read from JSON; the c annotations give the JSON key names.
 */
@Keep
public class MMCEndpointDetect implements Serializable {

    /**
     * A value of -1 means the key was missing from the JSON.
     */
    @c("delay")
    public int delay = -1;
    @c("loop")
    public int loop = -1;
    @c("enable")
    public int enable = -1;
    @c("timegap")
    public int gap = -1;
    @c("taskid")
    public String taskId = null;

    @c("tasks")
    public List<MMCDialTaskModel> tasks = null;

    /**
     * This is a non-static inner class, so every instance holds a reference to an enclosing
     * MMCEndpointDetect.
     */
    @Keep
    public class MMCDialTaskModel {
        @c("domain")
        public String domain = null;
        @c("url")
        public String url = null;
        @c("oper")
        public String operation = null;
        @c("mtr_count")
        public int mtrCount = -1;

        public MMCDialTaskModel() {
        }

        @Override
        public String toString() {
            return "MMCDialTaskModel {"
                + "domain = " + domain
                + ", src = " + url
                + ", operation = " + operation
                + ", mtrCount = " + mtrCount
                + "}";
        }
    }

    public MMCEndpointDetect() {
    }

    @Override
    public String toString() {
        return "MMCEndpointDetect {"
            + "delay = " + delay
            + ","
            + "loop = " + loop
            + ","
            + "gap= " + gap
            + ", enable= " + enable
            + ","
            + "taskId = " + taskId
            + ","
            + "tasks = " + (tasks == null ? "null" : tasks.toString() + "}");
    }
}
