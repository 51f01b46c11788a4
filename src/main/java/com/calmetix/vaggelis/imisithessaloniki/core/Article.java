/*
 * Shows one point of interest, which arrives as the Serializable "poi" extra, together with its
 * title, content, contact info and first local photo. onCreate also centres an osmdroid map on the
 * point with a category marker, and loads the point's virtual tour URL into a web view when a
 * network is connected. Touch listeners decide whether a drag scrolls the outer ScrollView, the
 * content text or the map. The language from Rhodes.getInstance() picks English or other label
 * texts and toasts. Handlers taking a View open the offline map, the gallery, turn-by-turn
 * navigation or a share chooser, or return a result and finish.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.agallerylibrary.GalleryActivity;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.calmetix.vaggelis.imisithessaloniki.slideArticle.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

//Activity that shows the info about the POI that we have selected in Rhodes activity


public class Article extends AppCompatActivity implements LocationListener, View.OnTouchListener {
    private TextView title;
    private TextView content;
    private TextView stoixeiaepikoi;
    private ScrollView scrollView;
    private ImageView photo;
    /**
     * The shown point: read from the intent in onCreate, replaced by saved state if any, and
     * passed on as the "poi" extra to OfflineMap and GalleryActivity.
     */
    private PointOfInterest poi;
    private ProgressBar myprogresbar;
    /**
     * The map zoom is clamped between minZoom and maxZoom (10 to 11) and starts at 10.
     */
    private final int minZoom=10;
    private final int maxZoom=11;
    private MapController mMapController;
    private ResourceProxy resourceProxy;
    ImageView imganti360;
    private ArrayList<OverlayItem> anotherOverlayItemArray;
    private ItemizedIconOverlay<OverlayItem> anotherItemizedIconOverlay;
    /**
     * Set by the web view client when a load fails and cleared when a page starts; onPageFinished
     * shows the web view only while it is false.
     */
    boolean error;
    WebView webviewThreeSixty;
    MapView myoflinemaparticle;  //for offline map
    /**
     * sample is the full-size category marker; marker1 is its 60x65 scaled copy used as the
     * overlay icon, whose bitmap onDestroy recycles.
     */
    private Drawable sample;
    private Drawable marker1;

    private SlidingUpPanelLayout slidingLayout;
    private ImageView imgofsliding;

    /**
     * Releases the web view and the map tile cache inside a try, so a failure there, including a
     * null map, is only logged; the fields after the catch are cleared either way.
     */
    @Override
    public void onDestroy()
    {
        try{
            super.onDestroy();
            if (webviewThreeSixty!=null)
            {
                webviewThreeSixty.clearHistory();
                webviewThreeSixty.clearFormData();
                webviewThreeSixty.clearCache(true);
                webviewThreeSixty.removeAllViews();
                webviewThreeSixty.destroy();
            }
            webviewThreeSixty=null;
            myoflinemaparticle.getTileProvider().clearTileCache();
            System.gc();
            myoflinemaparticle=null;

        }catch(Exception e){
            e.printStackTrace();
            Log.e("eEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE","eEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
        }

        mMapController=null;
        resourceProxy=null;
        anotherOverlayItemArray=null;
        anotherItemizedIconOverlay=null;
        // marker1 is always built as a BitmapDrawable in onCreate, so the cast holds; the bitmap
        // is recycled only if it exists and isn't recycled yet.
        if (marker1!=null)
            if (( (BitmapDrawable) marker1).getBitmap()!=null)
                if ((((BitmapDrawable) marker1).getBitmap() != null && (!(((BitmapDrawable) marker1).getBitmap().isRecycled()))))
                    ((BitmapDrawable) marker1).getBitmap().recycle();
        sample=null;
        marker1=null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Swaps the handle image imgofsliding between the ...up drawable when the panel collapses and
     * the ...down drawable when it expands; slide, anchor and hide events do nothing.
     */
    private SlidingUpPanelLayout.PanelSlideListener onSlideListener()
    {  return new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {

        }

        @Override
        public void onPanelCollapsed(View panel) {
            Picasso.with(getApplicationContext()).load(R.drawable.thessarowseemoreup).placeholder(R.drawable.thessarowseemoreup).into(imgofsliding);
        }

        @Override
        public void onPanelExpanded(View panel) {
            Picasso.with(getApplicationContext()).load(R.drawable.thessarowseemoredown).placeholder(R.drawable.thessarowseemoredown).into(imgofsliding);

        }

        @Override
        public void onPanelAnchored(View panel) {
        }

        @Override
        public void onPanelHidden(View panel) {
        }
    };
    }


    /**
     * The web view client is attached before any loadUrl call so that its callbacks also see the
     * first load.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The tint follows setDisplayHomeAsUpEnabled(true), which gives the toolbar its navigation
        // icon; before that call getNavigationIcon may return null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = toolbar.getNavigationIcon();
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        myprogresbar=(ProgressBar)findViewById(R.id.myprogressbararticle);
        myprogresbar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#103278"), PorterDuff.Mode.MULTIPLY);

        scrollView =(ScrollView) findViewById(R.id.scrollView1);

        photo = (ImageView) findViewById(R.id.photo);
        title = (TextView)findViewById(R.id.title);
        content = (TextView) findViewById(R.id.contents1);
        // ScrollingMovementMethod lets these TextViews scroll their own text; the touch listeners
        // below depend on this.
        content.setMovementMethod(new ScrollingMovementMethod());
        stoixeiaepikoi =(TextView) findViewById(R.id.stoixeiaepikoinnias);
        stoixeiaepikoi.setMovementMethod(new ScrollingMovementMethod());

        myoflinemaparticle = (MapView)findViewById(R.id.oflinemaparticle);

        // The map setup below needs the coordinates, so poi is read from the intent here; saved
        // state replaces it only further down.
        poi =(PointOfInterest) getIntent().getSerializableExtra("poi");



        myoflinemaparticle.setTileSource(TileSourceFactory.MAPNIK);
        myoflinemaparticle.setMultiTouchControls(true);
        myoflinemaparticle.setMinZoomLevel(minZoom);
        myoflinemaparticle.setMaxZoomLevel(maxZoom);

        // Starting at minZoom puts the map at the outermost allowed level.
        mMapController = (MapController) myoflinemaparticle.getController();
        mMapController.setZoom(minZoom);

        try {
            // Latitude and longitude are strings; a parse failure or missing field jumps to the
            // catch, which centres on fixed coordinates, shows a toast and adds no marker.
            GeoPoint locationOfMonument = new GeoPoint(Double.parseDouble(poi.getCustom_fields().getLatitude()), Double.parseDouble(poi.getCustom_fields().getLongitude()));
            Log.e("",">>>>? "+locationOfMonument.toString());
            mMapController.setCenter(locationOfMonument);
            mMapController.animateTo(locationOfMonument);
            anotherOverlayItemArray = new ArrayList<OverlayItem>();
            anotherOverlayItemArray.add(new OverlayItem("0, 0", "0, 0", locationOfMonument));

            resourceProxy = new DefaultResourceProxyImpl(getApplicationContext());


            // The category code first_level picks the marker: codes 1 to 6 each have their own
            // drawable, 7 and 8 reuse the drawable of 6, and any other value, empty included, gets
            // the last one.
            if (poi.getCustom_fields().getFirst_level().equals("1")) {
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerpolitismikostourismos, null);
            } else if (poi.getCustom_fields().getFirst_level().equals("2")) {
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerthriskeftikostourismos, null);
            } else if (poi.getCustom_fields().getFirst_level().equals("3")) {
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeroikotourismos, null);
            } else if (poi.getCustom_fields().getFirst_level().equals("4")) {
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerperipatikos, null);
            } else if (poi.getCustom_fields().getFirst_level().equals("5")) {
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerthalassiostourismos, null);
            } else if (poi.getCustom_fields().getFirst_level().equals("6")) {
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeriamatikostourismos, null);
            }
            else if (poi.getCustom_fields().getFirst_level().equals("7")) {
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeriamatikostourismos, null);
            }
            else if (poi.getCustom_fields().getFirst_level().equals("8")) {
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markeriamatikostourismos, null);
            }else
                sample = ResourcesCompat.getDrawable(getResources(), R.drawable.markerproteinomena, null);


            // The marker is rescaled with filtering to 60x65 pixels; if the drawable isn't a
            // BitmapDrawable the cast throws and the catch runs instead.
            marker1 =
                    new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) sample).getBitmap(), 60, 65, true));

            // A null gesture listener means taps on the marker are not handled here.
            anotherItemizedIconOverlay = new ItemizedIconOverlay<OverlayItem>(
                    anotherOverlayItemArray, marker1, null, resourceProxy);
            myoflinemaparticle.getOverlays().add(anotherItemizedIconOverlay);


        }catch(Exception e){
            e.printStackTrace();
            // Fallback centre used only when the point's position can't be built.
            GeoPoint locationOfMonument = new GeoPoint(40.63809, 22.94266);         //Default when we absolutely have to
            mMapController.setCenter(locationOfMonument);
            mMapController.animateTo(locationOfMonument);
            Toast.makeText(getApplicationContext(),"Poi's coordinates aren't known", Toast.LENGTH_SHORT).show();
        }


        //Touching the outer Scrollview lets it intercept touches again
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Returning false lets the ScrollView handle the touch as usual, once interception has
            // been turned back on for both children's parents.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                content.getParent().requestDisallowInterceptTouchEvent(false);
                myoflinemaparticle.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        //And this is here for content Scrollview to have the priority over scrollview if we touch content
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This stops the parent from intercepting, so a drag on the text scrolls the text;
                // the ScrollView listener above undoes this on its next touch.
                content.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        //And this is here for map to have the priority over scrollview if we touch map
        myoflinemaparticle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same rule for the map: panning moves the map instead of the page until the outer
                // ScrollView is touched again.
                myoflinemaparticle.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        webviewThreeSixty = (WebView)findViewById(R.id.mywebview360);
        imganti360 = (ImageView) findViewById(R.id.imganti360);
        // The tour page runs with JavaScript and DOM storage on, laid out to a wide viewport and
        // zoomed out to fit.
        webviewThreeSixty.getSettings().setJavaScriptEnabled(true);
        webviewThreeSixty.getSettings().setLoadWithOverviewMode(true);
        webviewThreeSixty.getSettings().setUseWideViewPort(true);
        webviewThreeSixty.getSettings().setDomStorageEnabled(true);   //To anoigei


        webviewThreeSixty.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Clearing the flag on each start lets a later load that succeeds make the web
                // view visible again after a failure.
                error = false;
                myprogresbar.setVisibility(View.VISIBLE);
                Log.e("","onPageStarted onPageStarted");
            }
            @Override
            public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
                // A failed load hides the web view until a load finishes without error.
                // onPageFinished still hides the progress bar.
                error = true;
                System.out.println("description error"+description);
                view.setVisibility(View.GONE);
                Log.e("","onReceivedError onReceivedError");
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                myprogresbar.setVisibility(View.INVISIBLE);
                if (!error)
                    view.setVisibility(View.VISIBLE);
                Log.e("","onPageFinished onPageFinished");
            }
        });

        // A virtual_tour value longer than 5 characters is treated as a URL and loaded only when
        // online; offline, a toast appears and the static imganti360 image is shown instead.
        if (poi.getCustom_fields().getVirtual_tour().length()>5) {
            if(isConnectionPossible()) {
                webviewThreeSixty.loadUrl(poi.getCustom_fields().getVirtual_tour());
            }
            else {
                // Any language other than "GR" gets the English text.
                if (Rhodes.getInstance().getLang().equals("GR")) {Toast.makeText(this,"Μη διαθέσιμο δίκτυο",Toast.LENGTH_LONG).show();}
                else {Toast.makeText(this,"No internet Connection",Toast.LENGTH_LONG).show();}
                imganti360.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Without a tour URL the static image is shown regardless, and the toast appears only
            // when offline.
            if (!isConnectionPossible()) {
                if (Rhodes.getInstance().getLang().equals("GR")) {Toast.makeText(this,"Μη διαθέσιμο δίκτυο",Toast.LENGTH_LONG).show();}
                else {Toast.makeText(this,"No internet Connection",Toast.LENGTH_LONG).show();}
            }
            imganti360.setVisibility(View.VISIBLE);
        }

        // Only the code after this point (texts, photo, sharing and the intents) uses the restored
        // point; the map and tour above were set from the intent's extra.
        if (savedInstanceState != null){ //Not the first time that the activity saves a state
            poi = (PointOfInterest) savedInstanceState.getSerializable("poi");
        }


        title.setText(poi.getPost_title());
        content.setText(poi.getPost_content());
        Log.e("eisai malakas??","eisai malakas??:"+poi.getCustom_fields().toString());
        // Contact info longer than one character is shown with each comma turned into a line
        // break, so "a,b" becomes two lines; otherwise "---" is shown.
        if(poi.getCustom_fields().getContact_info().length()>1)
        {
            String s = poi.getCustom_fields().getContact_info();
            s = s.replace(",","\n");
            stoixeiaepikoi.setText(s);
        }else
        {
            stoixeiaepikoi.setText("---");
        }
        // Only "EN" replaces these layout texts with English; any other language loads the
        // thessarticlesharegr image into the nadoume view instead.
        if(Rhodes.getInstance().getLang().equals("EN"))
        {
            TextView titlestoixeiaepikoin = findViewById(R.id.titlestoixeiaepikoin);
            titlestoixeiaepikoin.setText("CONTACT INFORMATION");
            TextView txttitleofsliding = findViewById(R.id.txttitleofsliding);
            txttitleofsliding.setText("SEE MORE");
        }else
        {
            ImageView shareImage = findViewById(R.id.nadoume);
            Picasso.with(this).load(R.drawable.thessarticlesharegr).into(shareImage);
        }

        Log.e("eeee","den bainei edo???1");
        // Only the first local photo is shown; Glide uses the logo drawable as placeholder and on
        // error. An empty list leaves photo as the layout set it.
        if (!poi.getLocalPhotosUrl().isEmpty()) {
            Log.e("eeee","den bainei edo???1"+ poi.getLocalPhotosUrl().get(0));
            Glide.with(getApplicationContext())
                    .load(poi.getLocalPhotosUrl().get(0))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.thesslogoforlist)
                            .error(R.drawable.thesslogoforlist)
                    )
                    .into(photo);
        }



        if(Rhodes.getInstance().getLang().equals("EN")) {
            TextView txt = findViewById(R.id.seeforeoffline);
            txt.setText("SHOW IN THE MAP");
        }

        // ----- Initialize Sliding Panel -------

        slidingLayout = findViewById(R.id.sliding_layout);
        // The panel can be dragged only by the elapana layout; imgofsliding is assigned after the
        // listener is set, and the listener reads it only on collapse or expand.
        slidingLayout.setPanelSlideListener(onSlideListener());
        LinearLayout ela = (LinearLayout) findViewById(R.id.elapana);
        slidingLayout.setDragView(ela);
        imgofsliding = findViewById(R.id.imgofsliding);
    }

    /**
     * Retries the virtual tour: clears the cache and the shown page, reloads, then loads the
     * virtual_tour URL again; onPageStarted resets the error flag, so a successful load shows the
     * view again.
     */
    public void skasepia(View v) {
        Log.e("","mounua click");
        webviewThreeSixty.clearCache(true);
        webviewThreeSixty.clearView();
        webviewThreeSixty.reload();
        Log.e("","To url einai::"+poi.getCustom_fields().getVirtual_tour());
        webviewThreeSixty.loadUrl(poi.getCustom_fields().getVirtual_tour());
    }



    @Override
    public void onSaveInstanceState(Bundle outstate){
        super.onSaveInstanceState(outstate);
        //Quite simple, this just puts the poi as serializable
        outstate.putSerializable("poi",poi);
    }



    public void multimediaSelected(View v) {
    }

    /**
     * Opens OfflineMap with the current point as the "poi" extra; seemoreoffline does the same.
     */
    public void offlineSelected(View v) {
        Intent intent = new Intent (this,OfflineMap.class);
        intent.putExtra("poi",poi);
        startActivity(intent);

    }

    /**
     * When online, starts ACTION_VIEW on a google.navigation URI built as q=latitude,longitude
     * from the point's strings, such as q=1.5,2.5. When offline, mandatoryInternetConnection leads
     * to settings. Exceptions, such as no app handling the URI, are only printed.
     */
    public void drivemeclick(View v) {
        try {
            if (isConnectionPossible()) {
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+poi.getCustom_fields().getLatitude()+","+poi.getCustom_fields().getLongitude());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                startActivity(mapIntent);
            } else {
                mandatoryInternetConnection();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens GalleryActivity with the point, started for a result with request code 0.
     */
    public void galleryclick(View v){
        Log.e("gallery selected","gallery selected");
        Intent intent = new Intent (getApplicationContext(),GalleryActivity.class);
        intent.putExtra("poi",poi);
        startActivityForResult(intent,0);
    }

    /**
     * Returns RESULT_OK with the extra code=1 to the caller, then closes this screen.
     */
    public void homeSelected( View v ){
        Intent intent=new Intent();
        intent.putExtra("code",1);
        setResult(RESULT_OK,intent);
        finish();
    }

    public void seemoreoffline(View v){
        Log.e("","openoffline map");
        Intent intent = new Intent (this,OfflineMap.class);
        intent.putExtra("poi",poi);
        startActivity(intent);
    }

    public void shareclick(View v){
        Log.e("","Bainei re sto share??");
        try{
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            File imageFileToShare = new File(poi.getLocalPhotosUrl().get(0));
            Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", imageFileToShare);
            sharingIntent.putExtra(Intent.EXTRA_STREAM,photoURI);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, poi.getPost_title());
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }catch(Exception e){
            if (Rhodes.getInstance().getLang().equals("GR")) {Toast.makeText(getApplicationContext(),"Προς το παρόν μη διαθέσιμο περιεχόμενο για κοινοποίηση",Toast.LENGTH_SHORT).show();}
            else {Toast.makeText(getApplicationContext(),"Currently There Is No Content to share",Toast.LENGTH_SHORT).show();}
            Log.e("to lathos:","to lathos:"+e.toString());
            e.printStackTrace();
        }
    }



    /*------------------------- Checking for internet connection ------------------------------*/
    private void mandatoryInternetConnection(){
        // Show a message to user and switch on the  setting page

        Toast.makeText(getApplicationContext(), "Enable wifi or mobile internet", Toast.LENGTH_LONG).show();

        // A background thread waits 3 seconds after the toast, then opens the system settings
        // screen so the user can turn on a connection.
        new Thread(new Runnable() {
            public void run() {
                try {
                        Thread.sleep(3000);
                        Article.this.startActivity(new Intent(Settings.ACTION_SETTINGS));  //Navigate user to the setting page to switch on the internet
                        finalize();
                } catch (Exception e) {
                    e.printStackTrace();


                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

        }).start();

    }

    /**
     * Counts as connected when either the Wi-Fi or the mobile network reports isConnected; a null
     * NetworkInfo for a type counts as not connected.
     */
    private boolean isConnectionPossible(){
        // Check if there is connection and decides what to do

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfoMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        return (networkInfoWifi != null && networkInfoWifi.isConnected()) || (networkInfoMobile != null && networkInfoMobile.isConnected());

    }

    /**
     * These LocationListener callbacks are empty, and nothing in this class registers the activity
     * for location updates.
     */
    @Override
    public void onLocationChanged(Location location) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}

    /**
     * Returning false leaves every touch unconsumed, so views keep their normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) { return false;}
}
