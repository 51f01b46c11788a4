package com.calmetix.vaggelis.imisithessaloniki.augmented_reality.common;

// A 3D vector of floats, used by Navigation to turn viewing directions by a rotation matrix

public class Vector {

    private float x = 0;
    private float y = 0;
    private float z = 0;

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Multiplies this vector, taken as a row, by the matrix: this = this * M, so
     * x' = x*m00 + y*m10 + z*m20 and so on. That equals M transposed times the vector as a column,
     * which is why Navigation transposes the rotation matrix R first: the product then is R times
     * the vector, the device direction turned into world coordinates.
     */
    public void prod(Matrix matrix) {
        float[] m = matrix.m;
        float xTemp = x * m[0] + y * m[3] + z * m[6];
        float yTemp = x * m[1] + y * m[4] + z * m[7];
        float zTemp = x * m[2] + y * m[5] + z * m[8];
        x = xTemp;
        y = yTemp;
        z = zTemp;
    }

    // Copy x, y and z into the first three places of the array
    public void get(float[] array) {
        array[0] = x;
        array[1] = y;
        array[2] = z;
    }
}
