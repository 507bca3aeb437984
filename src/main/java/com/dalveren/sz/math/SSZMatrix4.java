package com.dalveren.sz.math;

import android.opengl.Matrix;

/**
 * A 4x4 transform matrix in column-major order, the layout glUniformMatrix4fv takes: val[12],
 * val[13] and val[14] hold the translation. translate, scale and rotate multiply on the right, so
 * the operation called last is the first one applied to a point.
 */
public class SSZMatrix4 {
    public final float[] val = new float[16];

    /** A new matrix is the identity. */
    public SSZMatrix4() {
        idt();
    }

    /** Resets to the identity. */
    public SSZMatrix4 idt() {
        Matrix.setIdentityM(val, 0);
        return this;
    }

    public SSZMatrix4 translate(float x, float y, float z) {
        Matrix.translateM(val, 0, x, y, z);
        return this;
    }

    public SSZMatrix4 scale(float scaleX, float scaleY, float scaleZ) {
        Matrix.scaleM(val, 0, scaleX, scaleY, scaleZ);
        return this;
    }

    /** Rotates by degrees, counter-clockwise seen from the tip of the axis. */
    public SSZMatrix4 rotate(SSZVector3 axis, float degrees) {
        Matrix.rotateM(val, 0, degrees, axis.x, axis.y, axis.z);
        return this;
    }

    /** The backing array itself, not a copy. */
    public float[] getValues() {
        return val;
    }

    /**
     * Moves the result of the transform so that the unit square (texture coordinates 0..1) is
     * mapped back onto itself: after a rotation or a flip the image of the square lies beside the
     * origin, and this shifts it so its lowest x and y are 0 again. Only exact for quarter turns
     * and flips, the transforms a texture matrix takes.
     */
    public SSZMatrix4 adjustOrigin() {
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        for (int corner = 0; corner < 4; corner++) {
            float u = corner & 1;
            float v = corner >> 1;
            minX = Math.min(minX, val[0] * u + val[4] * v + val[12]);
            minY = Math.min(minY, val[1] * u + val[5] * v + val[13]);
        }
        val[12] -= minX;
        val[13] -= minY;
        return this;
    }
}
