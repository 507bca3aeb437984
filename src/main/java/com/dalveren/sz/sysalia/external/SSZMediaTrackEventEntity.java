/*
 * Holds five string fields that describe a tracked page event, and is Serializable so instances
 * can be passed or stored whole. Each getter turns a null field into an empty string, so callers
 * reading through getters never see null. toString instead prints the raw fields, so unset ones
 * appear as "null".
 */
package com.dalveren.sz.sysalia.external;

import java.io.Serializable;

public class SSZMediaTrackEventEntity implements Serializable {

    private String operation;
    private String page_id;
    private String page_section;
    private String page_type;
    private String target_type;

    public String getOperation() {
        return operation == null ? "" : operation;
    }

    public String getPage_id() {
        return page_id == null ? "" : page_id;
    }

    public String getPage_section() {
        return page_section == null ? "" : page_section;
    }

    public String getPage_type() {
        return page_type == null ? "" : page_type;
    }

    public String getTarget_type() {
        return target_type == null ? "" : target_type;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setPage_section(String page_section) {
        this.page_section = page_section;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    @Override
    public String toString() {
        // Prints one "name : value" line per field, ordered page_id, page_type, operation,
        // page_section, target_type, which differs from declaration order; the last line also ends
        // with a newline.
        return
                "page_id" + " : " + page_id + "\n" +
                        "page_type" + " : " + page_type + "\n" +
                        "operation" + " : " + operation + "\n" +
                        "page_section" + " : " + page_section + "\n" +
                        "target_type" + " : " + target_type + "\n";
    }
}
