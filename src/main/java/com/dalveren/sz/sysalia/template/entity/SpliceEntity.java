/*
 * Holds only an ordered list of ActionEntity objects for a splice. The list starts empty and is
 * never replaced.
 */
package com.dalveren.sz.sysalia.template.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpliceEntity implements Serializable {

    private List<ActionEntity> actionList = new ArrayList<>();

    /**
     * Null is ignored silently, and every other entry is appended in call order.
     */
    public void addActionEntity(ActionEntity entity){
        if(entity == null){
            return;
        }
        actionList.add(entity);
    }

    /**
     * Returns the internal list rather than a copy.
     */
    public List<ActionEntity> getActionList() {
        return actionList;
    }
}
