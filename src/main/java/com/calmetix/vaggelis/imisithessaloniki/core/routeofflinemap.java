/*
 * Sets up a toolbar whose up arrow acts as Back, then an osmdroid map limited to zoom levels 10 to
 * 15 and starting at 10. Route points from the intent become overlay items that share one scaled
 * marker, and the map centres on the first point. Any failure while building them leaves an empty
 * map centred on a fixed point.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.routes.MappedGeojson;

import java.util.ArrayList;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.ItemizedOverlayWithFocus;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * Shows the points of a route, passed as the Serializable extra "eleosre", as markers on an OSM
 * tile map centred on the first point. Tapping a marker shows its title.
 */
public class routeofflinemap extends AppCompatActivity {

    /**
     * The map opens at minZoom and may zoom in four levels beyond maxZoom, so the range is 10 to
     * 15.
     */
    private final int minZoom = 10, maxZoom = 11;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.totalmapofflinelayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = toolbar.getNavigationIcon();
        // Tints the up arrow that setDisplayHomeAsUpEnabled put on the toolbar to the primary
        // colour.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow does the same as the Back key instead of navigating to a parent
                // screen.
                onBackPressed();
            }
        });

        MapView mMapView = (MapView) findViewById(R.id.map);
        // Tiles come from the OpenStreetMap Mapnik source.
        mMapView.setTileSource(TileSourceFactory.MAPNIK);
        mMapView.setBuiltInZoomControls(true);
        mMapView.setMultiTouchControls(true);
        mMapView.setMinZoomLevel(minZoom);
        mMapView.setMaxZoomLevel(maxZoom + 4);
        MapController mMapController = (MapController) mMapView.getController();
        mMapController.setZoom(minZoom);

        // The extra is null when the route download failed; that, an empty route or a
        // non-numeric coordinate lands in the catch, which shows no markers.
        try {
            MappedGeojson[] points = (MappedGeojson[]) getIntent().getSerializableExtra("eleosre");

            Drawable sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerperipatikos, null);
            // The bitmap is scaled once to 70 by 85 pixels, and that one drawable is shared by
            // every item.
            Drawable marker = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) sample).getBitmap(), 70, 85, true));
            ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
            for (int i = 0; i < points.length; i++) {
                // Coordinates arrive as strings and are parsed here. The snippet is left empty, so
                // only the title is shown on focus.
                OverlayItem item = new OverlayItem(points[i].getLocation_title(), "",
                        new GeoPoint(Double.parseDouble(points[i].getLocation_latitude()), Double.parseDouble(points[i].getLocation_longitude())));
                item.setMarker(marker);
                items.add(item);
            }
            mMapController.setCenter(items.get(0).getPoint());

            ItemizedOverlayWithFocus<OverlayItem> mOverlay = new ItemizedOverlayWithFocus<OverlayItem>(this, items,
                    new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
                        @Override
                        public boolean onItemSingleTapUp(int index, OverlayItem item) {
                            // Returning true marks the tap as handled; setFocusItemsOnTap below
                            // makes the overlay focus the tapped item and draw its title.
                            return true;
                        }

                        @Override
                        public boolean onItemLongPress(int index, OverlayItem item) {
                            // Long presses are left unhandled, so they pass on to the map.
                            return false;
                        }
                    });
            mOverlay.setFocusItemsOnTap(true);
            mMapView.getOverlays().add(mOverlay);
        } catch (Exception e) {
            e.printStackTrace();
            // Markers built before the failure are discarded with the list, and the map opens on
            // this fixed point at zoom 10.
            mMapController.setCenter(new GeoPoint(40.63809, 22.94266));
        }
    }
}
