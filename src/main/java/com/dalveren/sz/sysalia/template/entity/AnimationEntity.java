/*
 * Holds one animation step, given by a transform type, begin and end values, and two ParamEntity
 * snapshots, and interpolates between the snapshots. Each getPercent* accessor reads one
 * ParamEntity field from both snapshots and passes the pair to getPercent. Both snapshots must be
 * set before any of those accessors is called, or dereferencing the null field throws
 * NullPointerException.
 */
package com.dalveren.sz.sysalia.template.entity;

import java.io.Serializable;

public class AnimationEntity implements Serializable {
    private String transformType;
    private long begin;
    private long end;
    private ParamEntity beginParamEntity;
    private ParamEntity endParamEntity;

    public long getBegin() {
        return begin;
    }

    public ParamEntity getBeginParamEntity() {
        return beginParamEntity;
    }

    public long getEnd() {
        return end;
    }

    public ParamEntity getEndParamEntity() {
        return endParamEntity;
    }

    /**
     * Returns endParam when percent is 0 and beginParam when percent is 1; percent is not clamped,
     * so values outside 0..1 extrapolate. For example, begin 10, end 2 and percent 0.25 give 2 + 8
     * × 0.25 = 4. The equality shortcut returns endParam directly, so two equal infinite values
     * yield that infinity instead of NaN from inf − inf.
     */
    public float getPercent(float percent, float beginParam, float endParam){
        return beginParam == endParam ? endParam:(endParam + (beginParam - endParam) * percent);
    }

    public float getPercentP5(float percent){
        return getPercent(percent, beginParamEntity.getParam5(), endParamEntity.getParam5());
    }

    public float getPercentP6(float percent){
        return getPercent(percent, beginParamEntity.getParam6(), endParamEntity.getParam6());
    }

    public float getPercentP7(float percent){
        return getPercent(percent, beginParamEntity.getParam7(), endParamEntity.getParam7());
    }

    public float getPercentP8(float percent){
        return getPercent(percent, beginParamEntity.getParam8(), endParamEntity.getParam8());
    }

    /**
     * W reads param4, while X, Y and Z below read param1 to param3; P5 to P8 above read param5 to
     * param8.
     */
    public float getPercentW(float percent){
        return getPercent(percent, beginParamEntity.getParam4(), endParamEntity.getParam4());
    }

    public float getPercentX(float percent){
        return getPercent(percent, beginParamEntity.getParam1(), endParamEntity.getParam1());
    }

    public float getPercentY(float percent){
        return getPercent(percent, beginParamEntity.getParam2(), endParamEntity.getParam2());
    }

    public float getPercentZ(float percent){
        return getPercent(percent, beginParamEntity.getParam3(), endParamEntity.getParam3());
    }

    public String getTransformType() {
        return transformType;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setBeginParamEntity(ParamEntity beginParamEntity) {
        this.beginParamEntity = beginParamEntity;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setEndParamEntity(ParamEntity endParamEntity) {
        this.endParamEntity = endParamEntity;
    }

    public void setTransformType(String transformType) {
        this.transformType = transformType;
    }
}
