package com.calmetix.vaggelis.imisithessaloniki.augmented_reality.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Navigation is plain Java, so a plain JUnit test; the device orientation stays at ARData's 0. */
public class NavigationTest {

    private static final float EPS = 1e-4f;

    /** A rotation matrix given row by row, as the sensors give it. */
    private static Matrix rows(float... values) {
        Matrix matrix = new Matrix();
        System.arraycopy(values, 0, matrix.m, 0, 9);
        return matrix;
    }

    private static void assertAngles(float azimuth, float roll, float pitch) {
        assertEquals(azimuth, Navigation.getAzimuth(), EPS);
        assertEquals(roll, Navigation.getRoll(), EPS);
        assertEquals(pitch, Navigation.getPitch(), EPS);
    }

    @Test
    public void calcPitchBearingTurnsTheViewingDirectionsByTheRotation() {
        // identity: looking (-1, 1, 0) gives atan2(0, -1) = 180 and roll -(90 - 0); (0, 0, 1) gives pitch -(90 - 90)
        Navigation.calcPitchBearing(new Matrix());
        assertAngles(180, -90, 0);

        // a 90° tilt the other way about x, R = [1 0 0; 0 0 1; 0 -1 0]: R(-1, 1, 0) = (-1, 0, -1),
        // so azimuth atan2(-1, -1) = -135 -> 225 and roll -(90 - 90); R(0, 0, 1) = (0, 1, 0), pitch -(90 - 0)
        Navigation.calcPitchBearing(rows(1, 0, 0, 0, 0, 1, 0, -1, 0));
        assertAngles(225, 0, -90);

        // no matrix keeps the last angles
        Navigation.calcPitchBearing(null);
        assertAngles(225, 0, -90);
    }

    @Test
    public void getAngleIsTheDirectionFromCenterToPostInDegrees() {
        assertEquals(45, Navigation.getAngle(0, 0, 1, 1), EPS);
        assertEquals(180, Navigation.getAngle(1, 1, 0, 1), EPS);
        assertEquals(-90, Navigation.getAngle(2, 3, 2, 1), EPS);
        assertEquals(0, Navigation.getAngle(2, 3, 2, 3), EPS);
    }
}
