/*
 * Shows an osmdroid map of the points of interest held in the Rhodes singleton, each drawn with a
 * scaled icon chosen by its first-level category. onCreate sets up the toolbar, the MAPNIK tile
 * source and zoom limits, then walks the POI list. Each entry whose first level is "1" to "6"
 * becomes an OverlayItem with its category icon and its parsed coordinates. All the items go into
 * one focus-capable overlay whose tap listener keeps the last tapped title in temptitle. onDestroy
 * drops the map references and recycles the bitmap the marker field points to, if it has one.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calmetix.vaggelis.imisithessaloniki.R;

import java.util.ArrayList;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.ItemizedOverlayWithFocus;
import org.osmdroid.views.overlay.OverlayItem;

public class totalmapoffline extends AppCompatActivity {

    private MapController mMapController;
    private MapView mMapView;
    private ResourceProxy resourceProxy;

    private Drawable sample, marker;

    /**
     * The map starts at zoom 10, and zooming is limited to the range 10 to maxZoom + 4, which is
     * 15.
     */
    private final int minZoom = 10, maxZoom=11;

    private ArrayList<OverlayItem> anotherOverlayItemArray;
    private ItemizedIconOverlay<OverlayItem> anotherItemizedIconOverlay;

/**
 * Holds the title of the most recently tapped item. Because it starts as "nn", the first tap opens
 * an article only if an item's title is itself "nn".
 */
private String temptitle = "nn";
private int temptouch=0;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.totalmapofflinelayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Turning on the Up arrow gives the toolbar a navigation icon, which the next line reads
        // and tints.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Drawable upArrow = toolbar.getNavigationIcon();
        // SRC_ATOP keeps the arrow's shape and replaces its colour with colorPrimary.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up behaves exactly like Back, returning to whichever screen launched this one.
                totalmapoffline.this.onBackPressed();
            }
        });

        // Only logs the titles of level "8" POIs. It has no effect on the map.
        for (int i = 0; i < Rhodes.getInstance().getPois().size(); i++) {
            if (Rhodes.getInstance().getPois().get(i).getCustom_fields().getFirst_level().equals("8")) {
                Log.e("pos:", "pos:" + Rhodes.getInstance().getPois().get(i).getPost_title());
            }
        }


        mMapView = (MapView) findViewById(R.id.map);
        mMapView.setTileSource(TileSourceFactory.MAPNIK);

        mMapView.setBuiltInZoomControls(true);
        mMapView.setMultiTouchControls(true);
        mMapView.setMinZoomLevel(minZoom);
        // With maxZoom = 11 the upper limit is 15, so the built-in and pinch controls can zoom in
        // five levels from the start.
        mMapView.setMaxZoomLevel(maxZoom + 4);

        mMapController = (MapController) mMapView.getController();
        mMapController.setZoom(minZoom);

        // A POI whose latitude, longitude or level does not parse or is missing is left out (the
        // catch in the loop).
        // A marker drawable that is not a BitmapDrawable throws here, and the catch below then
        // recenters the map and shows no markers at all.
        try {

            // This centre is used when every marker builds. The catch block uses a different
            // point.
            GeoPoint locationOfMonument = new GeoPoint(40.662128, 22.731537);

            mMapController.setCenter(locationOfMonument);
            mMapController.animateTo(locationOfMonument);

            anotherOverlayItemArray = new ArrayList<OverlayItem>();

            // Markers are added in POI-list order, so the index handed to the tap listener counts
            // positions in this list, not in the POI list.
            ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

            for (int i = 0; i < Rhodes.getInstance().getPois().size(); i++) {
                // A NumberFormatException or NullPointerException stops work on the current POI
                // only, and the loop carries on with the next one.
                try {

                // The level is compared as a string, so " 1" or "01" would not match and would
                // fall through to the last branch.
                if (Rhodes.getInstance().getPois().get(i).getCustom_fields().getFirst_level().equals("1")) {

                    sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerpolitismikostourismos, null);
                    // Each POI gets a new 70x85 pixel filtered copy of its icon. The marker field
                    // ends up pointing at the bitmap of the last POI built.
                    marker = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) sample).getBitmap(), 70, 85, true));
                    // The title is the POI's post title, which the tap handler later matches. A
                    // latitude of "40.64" parses to 40.64, while an empty or non-numeric string
                    // throws NumberFormatException and skips this POI.
                    OverlayItem item = new OverlayItem(Rhodes.getInstance().getPois().get(i).getPost_title(), "Tap Icon",
                            new GeoPoint(Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLatitude()), Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLongitude())));
                    item.setMarker(marker);
                    items.add(item);

                } else if (Rhodes.getInstance().getPois().get(i).getCustom_fields().getFirst_level().equals("2")) {

                    // Levels "2" to "6" repeat the same steps, each with its own icon resource.
                    sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerthriskeftikostourismos, null);
                    marker = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) sample).getBitmap(), 70, 85, true));
                    OverlayItem item = new OverlayItem(Rhodes.getInstance().getPois().get(i).getPost_title(), "Tap Icon",
                            new GeoPoint(Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLatitude()), Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLongitude())));
                    item.setMarker(marker);
                    items.add(item);

                } else if (Rhodes.getInstance().getPois().get(i).getCustom_fields().getFirst_level().equals("3")) {

                    sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeroikotourismos, null);
                    marker = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) sample).getBitmap(), 70, 85, true));
                    OverlayItem item = new OverlayItem(Rhodes.getInstance().getPois().get(i).getPost_title(), "Tap Icon",
                            new GeoPoint( Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLatitude()), Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLongitude())));
                    item.setMarker(marker);
                    items.add(item);

                } else if (Rhodes.getInstance().getPois().get(i).getCustom_fields().getFirst_level().equals("4")) {

                    sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerperipatikos, null);
                    marker = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) sample).getBitmap(), 70, 85, true));
                    OverlayItem item = new OverlayItem(Rhodes.getInstance().getPois().get(i).getPost_title(), "Tap Icon",
                            new GeoPoint(Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLatitude()), Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLongitude())));
                    item.setMarker(marker);
                    items.add(item);


                } else if (Rhodes.getInstance().getPois().get(i).getCustom_fields().getFirst_level().equals("5")) {

                    sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerthalassiostourismos, null);
                    marker = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) sample).getBitmap(), 70, 85, true));
                    OverlayItem item = new OverlayItem(Rhodes.getInstance().getPois().get(i).getPost_title(), "Tap Icon",
                            new GeoPoint(Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLatitude()), Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLongitude())));
                    item.setMarker(marker);
                    items.add(item);

                } else if (Rhodes.getInstance().getPois().get(i).getCustom_fields().getFirst_level().equals("6")) {

                    sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeriamatikostourismos, null);
                    marker = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) sample).getBitmap(), 70, 85, true));
                    OverlayItem item = new OverlayItem(Rhodes.getInstance().getPois().get(i).getPost_title(), "Tap Icon",
                            new GeoPoint(Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLatitude()), Double.parseDouble(Rhodes.getInstance().getPois().get(i).getCustom_fields().getLongitude())));
                    item.setMarker(marker);
                    items.add(item);          sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeriamatikostourismos, null);


                } else if (Rhodes.getInstance().getPois().get(i).getCustom_fields().getFirst_level().equals("7")) {

                    // Level "7" only loads a drawable into sample and adds no item, so these POIs
                    // are not shown on the map.
                    sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeriamatikostourismos, null);

                } else if (Rhodes.getInstance().getPois().get(i).getCustom_fields().getFirst_level().equals("8")) {

                    // Level "8" POIs, the ones logged above, are likewise loaded into sample but
                    // never added.
                    sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeriamatikostourismos, null);

                } else {

                    // Any other level also adds no item. A null level throws NullPointerException
                    // at the first equals call and is caught below.
                    sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerproteinomena, null);

                }
                } catch (NumberFormatException | NullPointerException e) { e.printStackTrace(); }

            }

             ItemizedOverlayWithFocus<OverlayItem> mOverlay;

            // The overlay takes the finished items list. Building it after the loop means every
            // successful marker is included.
            mOverlay = new ItemizedOverlayWithFocus<OverlayItem>(this, items,
                    new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
                        @Override
                        public boolean onItemSingleTapUp(int index, OverlayItem item) {

                            Log.e("onItemSingleTapUp", "onItemSingleTapUp" + item.getTitle());
                            // A second tap on the same item opens its article
                            if (item.getTitle().equals(temptitle))
                            {
                                Log.e("simainei oti", "simainei oti patise defteri fora anoixe google place");
                                // Scans the whole list and starts an Article for every POI whose
                                // title matches, so two POIs with the same title launch two
                                // screens.
                                for (int i = 0; i < Rhodes.getInstance().getPois().size(); i++) {
                                    if (Rhodes.getInstance().getPois().get(i).getPost_title().equals(item.getTitle()))
                                    {
                                        Intent mainIntent = new Intent(getApplicationContext(), Article.class);
                                        // The POI object itself is passed as an extra, so its type
                                        // must be Serializable or Parcelable for this putExtra
                                        // overload to compile.
                                        mainIntent.putExtra("poi", Rhodes.getInstance().getPois().get(i));
                                        // Forwards the "code" extra this activity received, or -1
                                        // when it was not given.
                                        mainIntent.putExtra("code",getIntent().getIntExtra("code",-1));
                                        startActivityForResult(mainIntent, 0);

                                    }
                                }

                            }
                            // This is set after the check, so a first tap only records the title.
                            // For example, tapping A records A, tapping A again opens A's article,
                            // and tapping B then records B.
                            temptitle=item.getTitle();

                            // Returning true tells the overlay the tap was handled.
                            return true;
                        }

                        @Override
                        public boolean onItemLongPress(int i, OverlayItem item) {
                            Log.e("onItemLongPress", "onItemLongPress");
                            Log.e("onItemSingleTapUp", "onItemSingleTapUp" + item.getTitle());


                            // Returning false leaves the long press unconsumed, so osmdroid can
                            // pass it on.
                            return false;
                        }
                    });

            // A tapped item becomes the focused item, and ItemizedOverlayWithFocus draws its title
            // and "Tap Icon" description.
            mOverlay.setFocusItemsOnTap(true);

            mMapView.getOverlays().add(mOverlay);


        }catch (Exception e)
        {
            e.printStackTrace();
            // This is the fallback centre, reached when something outside the per-POI catch
            // throws, such as a cast to BitmapDrawable failing.
            GeoPoint locationOfMonument = new GeoPoint(40.63809, 22.94266);

            mMapController.setCenter(locationOfMonument);
            mMapController.animateTo(locationOfMonument);
            Toast.makeText(getApplicationContext(),"Poi's coordinates aren't known",Toast.LENGTH_SHORT).show();
            // Clearing marker means onDestroy will not recycle a bitmap from a half-built overlay.
            marker = null;

        }
    }


    @Override
    public void onDestroy() {
        mMapView = null;
        mMapController = null;
        resourceProxy = null;
        anotherOverlayItemArray = null;
        anotherItemizedIconOverlay = null;
        // Recycles only when marker is set, has a bitmap, and that bitmap is not already recycled.
        // The cast holds because marker is only ever assigned a BitmapDrawable or null.
        if(marker!=null && ((BitmapDrawable)marker).getBitmap()!=null &&  !((BitmapDrawable)marker).getBitmap().isRecycled())
        ((BitmapDrawable)marker).getBitmap().recycle();
        sample = null;
        marker = null;
        // The superclass teardown runs last, after the fields have been released.
        super.onDestroy();
    }
}
