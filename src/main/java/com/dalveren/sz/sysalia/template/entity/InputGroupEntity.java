/*
 * Groups an order value, an ordered list of InputEntity objects, and at most one SpliceEntity and
 * one TransitionEntity, on top of the state inherited from BaseEntity. The splice and transition
 * stay null until their setters are called, so readers must handle null.
 */
package com.dalveren.sz.sysalia.template.entity;

import java.util.ArrayList;
import java.util.List;

public class InputGroupEntity extends BaseEntity {
    private int order;

    private SpliceEntity spliceEntity;
    private TransitionEntity transitionEntity;
    private List<InputEntity> inputEntityList = new ArrayList<>();

    /**
     * Null inputs are skipped silently; any other input is appended in call order.
     */
    public void addInputEntity(InputEntity entity){
        if(entity == null){
            return;
        }
        inputEntityList.add(entity);
    }

    /**
     * Returns the live list and never null, because the list is created with the group and has no
     * setter.
     */
    public List<InputEntity> getInputEntityList() {
        return inputEntityList;
    }

    public int getOrder() {
        return order;
    }

    public SpliceEntity getSpliceEntity() {
        return spliceEntity;
    }

    public TransitionEntity getTransitionEntity() {
        return transitionEntity;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSpliceEntity(SpliceEntity spliceEntity) {
        this.spliceEntity = spliceEntity;
    }

    public void setTransitionEntity(TransitionEntity transitionEntity) {
        this.transitionEntity = transitionEntity;
    }
}
