/*
 * Holds an order, a timestamp, a duration, a repeat count and an ordered list of ActionEntity
 * objects for one transition. The numeric fields are stored independently, with no check that they
 * agree with each other or with the actions' own begin and end values.
 */
package com.dalveren.sz.sysalia.template.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransitionEntity implements Serializable {
    private int order;
    private long timestamp;
    private long duration;
    private int repeat;

    private List<ActionEntity> actionList = new ArrayList<>();

    /**
     * Skips null silently; any other action is appended in call order, duplicates included.
     */
    public void addActionEntity(ActionEntity entity){
        if(entity == null){
            return;
        }
        actionList.add(entity);
    }

    /**
     * Returns the live internal list, which is never null because it has no setter.
     */
    public List<ActionEntity> getActionList() {
        return actionList;
    }

    public long getDuration() {
        return duration;
    }

    public int getOrder() {
        return order;
    }

    public int getRepeat() {
        return repeat;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
