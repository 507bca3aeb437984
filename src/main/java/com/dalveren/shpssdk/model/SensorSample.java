/*
 * One timed three-axis reading with optional extra values, duplicated through copy.
 */
package com.dalveren.shpssdk.model;

import com.dalveren.shpssdk.annotation.RenamedMember;

public class SensorSample {

    @RenamedMember(name = "t")
    public long timestamp;
    @RenamedMember(name = "x")
    public float xAxis;
    @RenamedMember(name = "y")
    public float yAxis;
    @RenamedMember(name = "z")
    public float zAxis;
    public float[] extraValues;

    /**
     * Delegates to copy instead of super.clone, so no CloneNotSupportedException arises even
     * though the class does not implement Cloneable.
     */
    @Override
    public Object clone() {
        return copy();
    }

    public SensorSample copy() {
        SensorSample copyTo = new SensorSample();
        copyTo.xAxis = xAxis;
        copyTo.yAxis = yAxis;
        copyTo.zAxis = zAxis;
        // The extra array is cloned so the copy can change its values without touching the
        // original; null stays null.
        copyTo.extraValues = extraValues != null ? extraValues.clone() : null;
        copyTo.timestamp = timestamp;
        return copyTo;
    }

}
