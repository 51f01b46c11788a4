/*
 * Abstract source of Marker objects; each subclass supplies its list through getMarkers.
 */
package com.calmetix.vaggelis.imisithessaloniki.augmented_reality.data;

import com.calmetix.vaggelis.imisithessaloniki.augmented_reality.ui.Marker;

import java.util.List;

// An abstract data source

public abstract class DataSource {

    public abstract List<Marker> getMarkers();
}
