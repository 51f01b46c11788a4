/*
 * Shows a single point of interest on an osmdroid map that uses Mapnik tiles. The point arrives as
 * the serializable intent extra "poi". onCreate sets the zoom range and centers the map on the
 * point's latitude and longitude strings, parsed as doubles. It then adds an icon overlay holding
 * one item, whose marker image is picked from the point's first_level value and scaled. If any of
 * those steps throws, the map centers on a fixed default coordinate and a toast says the
 * coordinates are unknown. onDestroy unbinds the view tree, drops the references and recycles the
 * scaled marker bitmap.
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
import android.widget.Toast;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;

import java.util.ArrayList;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class OfflineMap extends AppCompatActivity {

 private final  int minZoom=10;
    /**
     * setMaxZoomLevel adds 4 to this, so the map allows zoom levels 10 to 15, starting at minZoom.
     */
    private final int maxZoom=11;


    private PointOfInterest poi;

    // System components
    private MapView mMapView;
    private MapController mMapController;


    // needed for a new overlay
    private ResourceProxy resourceProxy;
    /**
     * Holds exactly one item, the point's location, and backs the overlay built in onCreate.
     */
    private ArrayList<OverlayItem> anotherOverlayItemArray;
    private ItemizedIconOverlay<OverlayItem> anotherItemizedIconOverlay;

    private Drawable marker; // the actual marker
    private Drawable sample;// just to get the image before scaling it

    /* in case we need to free memory */
    @Override
    protected void onDestroy() {
        // The view tree is unbound first, while the root view can still be found, and the fields
        // are nulled after.
        Rhodes.getInstance().unbindDrawables(findViewById(R.id.root));
        mMapView = null;
        mMapController = null;
        resourceProxy = null;
        anotherOverlayItemArray = null;
        anotherItemizedIconOverlay = null;

        // Only marker is recycled, because it wraps the bitmap made by createScaledBitmap; sample
        // comes from resources and is only dropped. The null check covers the fallback path, where
        // marker is set to null.
        if (marker != null && ((BitmapDrawable) marker).getBitmap() != null && !((BitmapDrawable) marker).getBitmap().isRecycled())
            ((BitmapDrawable) marker).getBitmap().recycle();

        sample = null;
        marker = null;
        // The superclass call comes last, after all cleanup.
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);


        setContentView(R.layout.offline_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable upArrow = toolbar.getNavigationIcon();
        // Tints the up arrow with the primary color.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        // The up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // If the extra is missing, poi is null, and the first getCustom_fields call inside the try
        // throws, which leads to the fallback.
        poi = (PointOfInterest)getIntent().getSerializableExtra("poi");



        mMapView = (MapView) this.findViewById(R.id.map);
        mMapView.setTileSource(TileSourceFactory.MAPNIK);
        mMapView.setBuiltInZoomControls(true);
        mMapView.setMultiTouchControls(true);
        mMapView.setMinZoomLevel(minZoom);
        mMapView.setMaxZoomLevel(maxZoom+4);
        // The cast assumes osmdroid's controller implementation; the zoom starts at the minimum.
        mMapController = (MapController) mMapView.getController();
        mMapController.setZoom(minZoom);
        try {
            // A non-numeric latitude or longitude throws NumberFormatException, and a missing
            // field throws NullPointerException; both land in the catch below.
            GeoPoint locationOfMonument = new GeoPoint(Double.parseDouble(poi.getCustom_fields().getLatitude()), Double.parseDouble(poi.getCustom_fields().getLongitude()));
            mMapController.setCenter(locationOfMonument);             //center the map on the monument
            mMapController.animateTo(locationOfMonument);
            anotherOverlayItemArray = new ArrayList<OverlayItem>();


        /* just a simple marker with a useless string instead of some description */
            anotherOverlayItemArray.add(new OverlayItem("0, 0", "0, 0", locationOfMonument));
            resourceProxy = new DefaultResourceProxyImpl(getApplicationContext());
            // Values "1" to "6" each pick their own marker, "7" and "8" share testclose, and any
            // other value uses markerproteinomena; a null first_level throws and goes to the
            // fallback.
            if (poi.getCustom_fields().getFirst_level().equals("1"))
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerpolitismikostourismos, null);
            else if (poi.getCustom_fields().getFirst_level().equals("2"))
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerthriskeftikostourismos, null);
            else if (poi.getCustom_fields().getFirst_level().equals("3"))
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeroikotourismos, null);
            else if (poi.getCustom_fields().getFirst_level().equals("4"))
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerperipatikos, null);
            else if (poi.getCustom_fields().getFirst_level().equals("5"))
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerthalassiostourismos, null);
            else if (poi.getCustom_fields().getFirst_level().equals("6"))
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeriamatikostourismos, null);
            else if (poi.getCustom_fields().getFirst_level().equals("7"))
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.testclose, null);
            else if (poi.getCustom_fields().getFirst_level().equals("8"))
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.testclose, null);
            else sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerproteinomena, null);
            // Scales the chosen image to 100 by 115 pixels with filtering; the cast requires the
            // resource to load as a BitmapDrawable.
            marker = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) sample).getBitmap(), 100, 115, true));


            // No gesture listener is passed, only the item list, the marker and the resource
            // proxy.
            anotherItemizedIconOverlay = new ItemizedIconOverlay<OverlayItem>(anotherOverlayItemArray,                //plotting the coordinates and markers
                    marker, null, resourceProxy);
            // adding the marker to the map
            mMapView.getOverlays().add(anotherItemizedIconOverlay);
        } catch (Exception ee) {
            ee.printStackTrace();
            // Fallback when the point cannot be placed: center on a fixed default coordinate and
            // tell the user.
            GeoPoint defaultgeopoint = new GeoPoint(40.63809, 22.94266);                                            //init mapview with default location
            mMapController.setCenter(defaultgeopoint);
            mMapController.animateTo(defaultgeopoint);
            Toast.makeText(getApplicationContext(), "Poi's coordinates aren't known", Toast.LENGTH_SHORT).show();
            // With marker null, onDestroy skips the recycle step.
            marker=null;


        }
    }
    private void ActionBarFuzz() {


    }
}
