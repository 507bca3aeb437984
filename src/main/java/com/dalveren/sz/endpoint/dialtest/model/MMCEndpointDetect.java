/*
 * Gson-mapped description of an endpoint detection job: delay, loop count, enable flag, time gap
 * and task id, plus a list of tasks that each give a domain, URL, operation and MTR count. The
 * SerializedName keys, not the Java names, must match the JSON, so a Java field can be renamed
 * without affecting parsing, while changing a key stops that value from being read.
 */
package com.dalveren.sz.endpoint.dialtest.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class MMCEndpointDetect implements Serializable {

    /**
     * Numbers start at -1 and strings at null, so a key absent from the JSON stays distinguishable
     * from an explicit 0 or empty string.
     */
    @SerializedName("delay")
    public int delay = -1;
    @SerializedName("loop")
    public int loop = -1;
    @SerializedName("enable")
    public int enable = -1;
    @SerializedName("timegap")
    public int gap = -1;
    @SerializedName("taskid")
    public String taskId = null;

    @SerializedName("tasks")
    public List<MMCDialTaskModel> tasks = null;

    @Keep
    public class MMCDialTaskModel implements Serializable {
        @SerializedName("domain")
        public String domain = null;
        @SerializedName("url")
        public String url = null;
        @SerializedName("oper")
        public String operation = null;
        @SerializedName("mtr_count")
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
