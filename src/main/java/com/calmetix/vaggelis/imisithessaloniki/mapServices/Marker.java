package com.calmetix.vaggelis.imisithessaloniki.mapServices;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A point on the clustered map: its position, the poi title and the drawable id of its icon.
 */
public class Marker implements ClusterItem {

    public final String title;
    public final int image;
    private final LatLng mPosition;

    public Marker(LatLng position, String title, int image) {
        this.mPosition = position;
        this.title = title;
        this.image = image;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Markers carry no snippet.
     */
    @Override
    public String getSnippet() {
        return null;
    }
}
