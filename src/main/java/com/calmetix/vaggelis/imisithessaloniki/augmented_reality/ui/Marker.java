package com.calmetix.vaggelis.imisithessaloniki.augmented_reality.ui;

// A point shown on the augmented reality screen; DataSource supplies lists of them

public class Marker {
}
