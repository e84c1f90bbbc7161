/*
 * Stand-in for the xinlan image editor's Matrix3: a 3x3 matrix of nine floats.
 */
package com.xinlan.imageeditlibrary.editimage.utils;

import android.graphics.Matrix;

public class Matrix3 {
    private final float[] values = new float[9];

    public Matrix3(float[] values) {
        System.arraycopy(values, 0, this.values, 0, 9);
    }

    /** The inverse matrix (the matrix itself when it has none). */
    public Matrix3 inverseMatrix() {
        Matrix m = new Matrix();
        m.setValues(values);
        Matrix inverse = new Matrix();
        if (!m.invert(inverse)) return new Matrix3(values);
        float[] v = new float[9];
        inverse.getValues(v);
        return new Matrix3(v);
    }

    /** A copy of the nine values. */
    public float[] getValues() {
        return values.clone();
    }
}
