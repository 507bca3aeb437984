package com.dalveren.sz.sysalia.template.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an ordered list of ActionEntity objects together with a begin value and an index, and
 * inherits the rest of its state from BaseEntity.
 */
public class FilterEntity extends BaseEntity {
    private long begin;
    private int index;
    private List<ActionEntity> actionList = new ArrayList<>();

    /**
     * Appends exactly what it is given, null included, and keeps call order.
     */
    public void addActionEntity(ActionEntity entity) {
        actionList.add(entity);
    }

    /**
     * Returns the live internal list, so edits by the caller affect this filter.
     */
    public List<ActionEntity> getActionList() {
        return actionList;
    }

    public long getBegin() {
        return begin;
    }

    public int getIndex() {
        return index;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
