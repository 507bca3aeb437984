package com.dalveren.sz.sysalia.template.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds an asset order, an index and an ordered list of ActionEntity objects for one input. None
 * of these values are checked when stored.
 */
public class InputEntity implements Serializable {
    private int assetOrder;
    private int index;

    private List<ActionEntity> actionList = new ArrayList<>();

    /**
     * A null argument is skipped silently; other entries, duplicates included, are appended in
     * call order.
     */
    public void addActionEntity(ActionEntity entity){
        if(entity == null){
            return;
        }
        actionList.add(entity);
    }

    /**
     * Returns the internal list itself, so changes made by the caller are visible here.
     */
    public List<ActionEntity> getActionList() {
        return actionList;
    }

    public int getAssetOrder() {
        return assetOrder;
    }

    public int getIndex() {
        return index;
    }

    public void setAssetOrder(int assetOrder) {
        this.assetOrder = assetOrder;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
