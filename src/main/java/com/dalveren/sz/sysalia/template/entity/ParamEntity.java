/*
 * Holds eight float slots, all starting at 0.0f, with plain getters and setters and no range
 * checks. AnimationEntity reads param1 to param4 as X, Y, Z and W, and param5 to param8 as P5 to
 * P8. It interpolates each slot between a begin and an end ParamEntity. A slot left unset
 * therefore takes part as 0: for example, a begin param1 of 6 with an unset end gives 0 + 6 × 0.5
 * = 3 at percent 0.5.
 */
package com.dalveren.sz.sysalia.template.entity;

import java.io.Serializable;

public class ParamEntity implements Serializable {
    private float param1 = 0.0f;
    private float param2 = 0.0f;
    private float param3 = 0.0f;
    private float param4 = 0.0f;
    private float param5 = 0.0f;
    private float param6 = 0.0f;
    private float param7 = 0.0f;
    private float param8 = 0.0f;

    public float getParam1() {
        return param1;
    }

    public float getParam2() {
        return param2;
    }

    public float getParam3() {
        return param3;
    }

    public float getParam4() {
        return param4;
    }

    public float getParam5() {
        return param5;
    }

    public float getParam6() {
        return param6;
    }

    public float getParam7() {
        return param7;
    }

    public float getParam8() {
        return param8;
    }

    public void setParam1(float param1) {
        this.param1 = param1;
    }

    public void setParam2(float param2) {
        this.param2 = param2;
    }

    public void setParam3(float param3) {
        this.param3 = param3;
    }

    public void setParam4(float param4) {
        this.param4 = param4;
    }

    public void setParam5(float param5) {
        this.param5 = param5;
    }

    public void setParam6(float param6) {
        this.param6 = param6;
    }

    public void setParam7(float param7) {
        this.param7 = param7;
    }

    public void setParam8(float param8) {
        this.param8 = param8;
    }
}
