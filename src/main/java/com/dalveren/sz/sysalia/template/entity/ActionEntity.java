/*
 * Holds one action's settings as plain serializable fields, together with an ordered list of
 * AnimationEntity steps that belong to it. Every setter stores its value unchanged with no checks,
 * so begin and end may hold any order or sign. Animations can only be attached through
 * addAnimationEntity, and they are read back through getAnimationList.
 */
package com.dalveren.sz.sysalia.template.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionEntity implements Serializable {
    private String name;
    private String fillRule;
    private String fShader;
    private int repeat;
    private long begin;
    private long end;
    private String attenment;
    private int order;
    private String nodeType;
    private String transformType;

    /**
     * Created along with the object and never replaced, because there is no setter for it, so
     * getAnimationList never returns null; a new action simply has an empty list.
     */
    private List<AnimationEntity> animationList = new ArrayList<>();

    /**
     * Null entries are ignored silently, so a null argument leaves the list unchanged; other
     * entries are kept in call order, and duplicates are allowed.
     */
    public void addAnimationEntity(AnimationEntity entity){
        if(entity == null){
            return;
        }
        animationList.add(entity);
    }

    /**
     * Returns the internal list itself rather than a copy, so any change the caller makes to it
     * changes this action's animations.
     */
    public List<AnimationEntity> getAnimationList() {
        return animationList;
    }

    public String getAttenment() {
        return attenment;
    }

    public long getBegin() {
        return begin;
    }

    public long getEnd() {
        return end;
    }

    public String getFillRule() {
        return fillRule;
    }

    public String getName() {
        return name;
    }

    public String getNodeType() {
        return nodeType;
    }

    public int getOrder() {
        return order;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getTransformType() {
        return transformType;
    }

    public String getfShader() {
        return fShader;
    }

    public void setAttenment(String attenment) {
        this.attenment = attenment;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setFillRule(String fillRule) {
        this.fillRule = fillRule;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setTransformType(String transformType) {
        this.transformType = transformType;
    }

    public void setfShader(String fShader) {
        this.fShader = fShader;
    }

}
