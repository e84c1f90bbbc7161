/*
 * Stand-in for the xinlan image editor's Matrix3 (minified as f.i.a.b.a.a): a 3x3 matrix of nine
 * floats; c() is its inverse, b() its values.
 */
package f.i.a.b.a;

import android.graphics.Matrix;

public class a {
    private final float[] values = new float[9];

    public a(float[] values) {
        System.arraycopy(values, 0, this.values, 0, 9);
    }

    /** The inverse matrix (the matrix itself when it has none). */
    public a c() {
        Matrix m = new Matrix();
        m.setValues(values);
        Matrix inverse = new Matrix();
        if (!m.invert(inverse)) return new a(values);
        float[] v = new float[9];
        inverse.getValues(v);
        return new a(v);
    }

    /** A copy of the nine values. */
    public float[] b() {
        return values.clone();
    }
}
