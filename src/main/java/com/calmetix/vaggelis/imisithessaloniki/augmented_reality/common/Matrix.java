package com.calmetix.vaggelis.imisithessaloniki.augmented_reality.common;

// A 3x3 matrix of floats, used by Navigation for the device's rotation matrix

public class Matrix {

    /**
     * The nine values row by row: m[row * 3 + column]. Vector reads them directly.
     */
    final float[] m = new float[9];

    // A new matrix is the identity
    public Matrix() {
        m[0] = 1;
        m[4] = 1;
        m[8] = 1;
    }

    // Copy all nine values of another matrix
    public void set(Matrix other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    // Swap rows and columns in place, e.g. the value at row 0, column 1 moves to row 1, column 0
    public void transpose() {
        swap(1, 3);
        swap(2, 6);
        swap(5, 7);
    }

    private void swap(int i, int j) {
        float tmp = m[i];
        m[i] = m[j];
        m[j] = tmp;
    }
}
