package com.dalveren.sz.math;

/**
 * A point or direction in 3D space, used for camera positions and rotation axes.
 */
public class SSZVector3 {
    /** The z axis (0, 0, 1): the axis of in-plane rotations. */
    public static final SSZVector3 Z = new SSZVector3(0f, 0f, 1f);

    public float x;
    public float y;
    public float z;

    public SSZVector3() {
    }

    public SSZVector3(float x, float y, float z) {
        set(x, y, z);
    }

    public SSZVector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
