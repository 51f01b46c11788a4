/*
 * Acts as the process-wide holder of the app's shared state. onCreate stores the single instance
 * in a static field, which getInstance returns, and resolves the photo, offline-data and map
 * directories. The point-of-interest list is loaded lazily from offlineData/<lang>.json by fixPois
 * the first time any getter needs it, and most getters then filter it by the first_level custom
 * field parsed as an int. setPois replaces that list and saves the language under "language" in
 * the "Rhodes" shared preferences, which fixPois and fixTranslator read back, so the choice
 * survives a restart. The class also keeps weather and forecast objects, map mode and coordinates
 * for other screens, listens for location fixes, and offers bitmap, file, connectivity, settings
 * and restart helpers.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calmetix.vaggelis.imisithessaloniki.forecast.forecast;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.calmetix.vaggelis.imisithessaloniki.languages.English;
import com.calmetix.vaggelis.imisithessaloniki.languages.German;
import com.calmetix.vaggelis.imisithessaloniki.languages.Greek;
import com.calmetix.vaggelis.imisithessaloniki.languages.Translator;
import com.calmetix.vaggelis.imisithessaloniki.weather.JsonRequestMapping;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extends Application and also implements LocationListener, so the location manager calls back
 * into this same long-lived object and the callbacks write straight into its fields.
 */
public class Rhodes extends Application
        implements LocationListener{
    /**
     * Stays null until setPois, fixPois or fixTranslator assigns it, so getLang can return null
     * early in a run.
     */
    private String lang = null;
    /**
     * Has no default value, so getIsnearby returns null until setIsnearby is called.
     */
    private Boolean isnearby ;
    private JsonRequestMapping current;
    private JsonRequestMapping myLocation;
    public int getMapMode() {
        return mapMode;
    }
    public Boolean getIsprosvasiwifi() {
        return isprosvasiwifi;
    }
    public void setIsprosvasiwifi(Boolean isprosvasiwifi) {
        this.isprosvasiwifi = isprosvasiwifi;
    }
    /**
     * Defaults to false, unlike isnearby, so its getter never returns null unless null is set
     * explicitly.
     */
    private Boolean isprosvasiwifi=false;

    public void setMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    /**
     * Starts at 0. It is only stored and returned here, and any meaning of its values comes from
     * the callers.
     */
    private int mapMode = 0;


    /**
     * Copies the map archive only when kentrikimak.zip is not already in the osmdroid directory,
     * so later launches skip the copy. osmDroid is set in onCreate, so call this only after that
     * has run. Every root asset whose name contains "kentrikimak" is copied under its own name.
     */
    public void copyAssets() {
        if((new File(osmDroid,"kentrikimak.zip").exists()==false) ){
            AssetManager assetManager = getAssets();
            String[] files = null;
            try {
                // list("") lists only the root of the assets folder, so assets inside subfolders
                // are never copied.
                files = assetManager.list("");
            } catch (IOException e) {
                Log.e("tag", "Failed to get asset file list.", e);
            }
            for(String filename : files) {
                if(filename.contains("kentrikimak")) {
                    InputStream in = null;
                    OutputStream out = null;
                    // A failed copy is logged and the loop moves on to the next matching asset, so
                    // one bad file does not stop the others.
                    try {
                        in = assetManager.open(filename);
                        File outFile = new File(osmDroid, filename);
                        out = new FileOutputStream(outFile);
                        copyFile(in, out);
                        in.close();
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        Log.e("tag", "Failed to copy asset file: " + filename, e);
                    }
                }
            }
        }
    }
    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream. Neither stream is closed
     * here, so the caller must close both.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            // Writes only the count just read, because the last chunk is usually shorter than the
            // buffer.
            out.write(buffer, 0, read);
        }
    }
    public Double getMyStandarLat() {
        return myStandarLat;
    }
    /**
     * Starts at 0.0, so callers get a number even before anything sets it. StandarLat and
     * StandarLon start as null instead.
     */
    private Double myStandarLat=0.0;
    public void setMyStandarLat(Double myStandarLat) {
        this.myStandarLat = myStandarLat;
    }
    public Double getMyStandarLon() {
        return myStandarLon;
    }
    public void setMyStandarLon(Double myStandarLon) {
        this.myStandarLon = myStandarLon;
    }
    private Double myStandarLon=0.0;
    public Double getStandarLat() {
        return StandarLat;
    }
    public void setStandarLat(Double standarLat) {
        StandarLat = standarLat;
    }
    public Double getStandarLon() {
        return StandarLon;
    }
    public void setStandarLon(Double standarLon) {
        StandarLon = standarLon;
    }

    /**
     * Has no initializer, so getStandarLat and getStandarLon return null until their setters run.
     */
    private Double StandarLat;
    private Double StandarLon;


    /**
     * Picks the largest power of two that keeps both halved dimensions above the requested size.
     * It reads outHeight and outWidth, so options must first be filled by a bounds-only decode.
     * Example: 4000 wide by 3000 high with a 800x600 request gives halves 2000 and 1500; at 1 both
     * exceed the request, giving 2; at 2 (1000 and 750) both still exceed, giving 4; at 4, 375 is
     * not above 600, so 4 is returned and the image decodes at 1000x750.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the requested size in both dimensions keeps inSampleSize 1 and
        // is decoded at full size.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
    /**
     * Collects, in list order, every entry whose first_level parses to 20, 21, 22 or 23. A
     * first_level that is not a number, or is null, makes Integer.parseInt throw
     * NumberFormatException, so that entry is skipped with a stack trace.
     */
    public ArrayList<PointOfInterest> getxrisima(){
        // fixPois sets pois to an empty list before it reads the file, so after a failed read the
        // loop simply finds nothing.
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> xrisima = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==20 || Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==21 || Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==22 || Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==23)
                    xrisima.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return xrisima;
    }


    /**
     * Keeps entries with first_level 8. This is the same filter as get8firstlevelPois and getInfo,
     * so all three return equal lists.
     */
    public ArrayList<PointOfInterest> getwifi(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> wifi = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==8)
                    wifi.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return wifi;
    }
    /**
     * Keeps entries with first_level 9, the same filter as get9firstlevelPois.
     */
    public ArrayList<PointOfInterest> getproteinomena(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> proteinomena = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==9)
                    proteinomena.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return proteinomena;
    }
    /**
     * Decodes in two passes. With inJustDecodeBounds set, the first pass builds no bitmap and only
     * fills outWidth and outHeight. The second pass reuses the same options, now carrying
     * inSampleSize, to decode a smaller copy. If the bytes are not a decodable image,
     * BitmapFactory returns null.
     */
    public Bitmap decodeSampledBitmapFromResource(byte[] res, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(res,0,res.length, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(res,0,res.length, options);
    }
    /**
     * Assigned in onCreate, so getInstance returns null before the application object has been
     * created.
     */
    private static Rhodes instance;



    private forecast forecast;
    private forecast forecast2;
    /**
     * photos and offlineData live under the app-specific external files directory. Clean deletes
     * them and refresh resolves them again.
     */
    private File photos;
    /**
     * Lives in public external storage, outside the app's own directory, so Clean does not touch
     * it.
     */
    private File osmDroid;
    private File offlineData;
    private LocationManager mLocationManager;
    /**
     * Written by onLocationChanged and onProviderDisabled. It is separate from the value
     * getLocation returns.
     */
    private Location mylocation;
    private ArrayList<PointOfInterest> pois;
    private Translator translator;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Log.e("on create tis rodou ", "on create tis rhodou!!");

        photos = getApplicationContext().getExternalFilesDir("/Rhodes/photos");
        osmDroid = Environment.getExternalStoragePublicDirectory("/osmdroid");

        offlineData = getApplicationContext().getExternalFilesDir("/Rhodes/offlineData");
        // The result of mkdirs is ignored. An existing directory is left as it is.
        osmDroid.mkdirs();
    }
    public File getOfflineData() {
        return offlineData;
    }

    public static synchronized Rhodes getInstance() {
        return instance;
    }

    /**
     * Walks the view tree depth-first and clears each background drawable's callback. Children are
     * visited before removeAllViews, because removing them first would leave the loop nothing to
     * reach.
     */
    public void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    public void setIsnearby(Boolean isnearby) {
        this.isnearby = isnearby;
    }

    public Boolean getIsnearby() {
        return isnearby;
    }

    public void setCurrent(JsonRequestMapping current) {
        this.current = current;
    }

    public void setmyLocation(JsonRequestMapping myLocation) {
        this.myLocation = myLocation;
    }

    public JsonRequestMapping getCurrent() {
        return current;
    }

    public JsonRequestMapping getmyLocation() {
        return myLocation;
    }

    public void setforecast(forecast forecast) {
        this.forecast = forecast;
    }

    public forecast getforecast() {
        return forecast;
    }
    public void setforecast2(forecast forecast2) {
        this.forecast2 = forecast2;
    }

    public forecast getforecast2() {
        return forecast2;
    }

    public File getPhotos() {
        return photos;
    }

    public void setPhotos(File photos) {
        this.photos = photos;
    }




    /**
     * Replaces the in-memory list and records the language, both in memory and in preferences, so
     * a later fixPois in a new process reads the matching file. "GR" selects Greek, "EN" selects
     * English, and any other string falls through to German.
     */
    public void setPois(ArrayList<PointOfInterest> pois,String lang){
        this.pois = pois;
        this.lang = lang;
        SharedPreferences settings = getSharedPreferences("Rhodes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("language", lang);
        // commit writes the preferences synchronously before returning, so the language is on disk
        // as soon as setPois returns.
        editor.commit();
        if (lang.equals("GR"))
            translator = new Greek();
        else if (lang.equals("EN"))
            translator = new English();
        else
            translator = new German();
    }

    /**
     * Builds the translator lazily from the stored language when setPois has not already created
     * one in this process.
     */
    public Translator getTranslator(){
        if(translator == null)
            fixTranslator();
        return translator;
    }

    /**
     * Reads the saved language, defaulting to "GR" when none is stored, and also overwrites lang.
     * Example: a stored "DE" selects German through the final else.
     */
    private void fixTranslator() {
        SharedPreferences settings = getSharedPreferences("Rhodes", Context.MODE_PRIVATE);
        lang = settings.getString("language","GR");
        if (lang.equals("GR"))
            translator = new Greek();
        else if (lang.equals("EN"))
            translator = new English();
        else
            translator = new German();
    }

    /**
     * Loads lazily from the offline JSON. The result is empty if that file could not be read.
     */
    public ArrayList<PointOfInterest> getPois(){
        if (pois==null)
            fixPois();

        // Returns the held list itself, so a caller that changes it also changes what every later
        // filter sees.
        return pois;



    }
    /**
     * Returns the first entry in list order whose first_level equals first. When nothing matches,
     * it returns a newly built empty PointOfInterest, never null, so callers cannot test for null
     * to detect a missing entry.
     */
    public PointOfInterest getPoiswithfirstLevelroute(int first){
        if (pois==null)
            fixPois();
        PointOfInterest noMatch  = new PointOfInterest();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==first)
                    return pois.get(i);
            }
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return noMatch;
    }

    /**
     * Keeps entries whose first_level is 1 through 6 or 9, which leaves out 7 and 8 in that range
     * and every other code, in the list's original order.
     */
    public ArrayList<PointOfInterest> getPoisektosdiadromeskaiwifi(){
        ArrayList<PointOfInterest> ektosdiadromeskaiwifi = new ArrayList<PointOfInterest>();
        if (pois==null)
            fixPois();
        if (pois!=null){
            for (int i=0; i<pois.size(); i++){
                try{
                    if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==1 || Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==2 || Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==3 || Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==4 || Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==5 || Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==6 || Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==9)
                        ektosdiadromeskaiwifi.add(pois.get(i));}
                catch (NumberFormatException e){
                    e.printStackTrace();}
            }
        }

        return ektosdiadromeskaiwifi;

    }

    /**
     * Deletes everything under the app-specific external "Rhodes" directory, then the directory
     * itself. photos and offlineData still point at the deleted paths afterwards, so call refresh
     * before reading offline data again.
     */
    public void Clean(){

        File dir = getApplicationContext().getExternalFilesDir("/Rhodes");
        if (dir.isDirectory())
        {
            for (File child : dir.listFiles()) {

                DeleteRecursive(child);

            }
        }
        dir.delete();

    }

    /**
     * Deletes in post-order, children before their parent, because File.delete does not remove a
     * non-empty directory. The boolean results are ignored, so a failed delete gives no signal.
     */
    public void DeleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory()){
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);


            }}

        fileOrDirectory.delete();



    }

    /**
     * getExternalFilesDir creates the directories again, so this restores the folders after Clean.
     */
    public void refresh(){
        offlineData = getApplicationContext().getExternalFilesDir("/Rhodes/offlineData");
        photos = getApplicationContext().getExternalFilesDir("/Rhodes/photos");

    }
    /**
     * Returns the last known fix, preferring the network provider and trying GPS only if that gave
     * nothing. It returns null when no fix is cached or both providers are off. Along the way it
     * registers this object for updates at 3000 ms and 50 m intervals.
     */
    public Location getLocation()
    {   Location mLocation=null;
        // The permission check only logs and does not return. Without permission the manager calls
        // below throw SecurityException, the catch prints it, and null is returned.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e("STO IF","STO IF");
        }
        else
            Log.e("STO ELSE","STO ELSE");



        try
        {
            mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // getting network status
            boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers off, it starts the delayed settings prompt and returns null at
            // once.
            if (!isGPSEnabled && !isNetworkEnabled) { // no network provider is enabled
                enableLocationProvider();
            } else {
                if (isNetworkEnabled) {
                    Log.e("mesa sto networkenable","mesa sto networkenable");
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 50, this);
                    Log.e("Network", "Network");
                    if (mLocationManager != null) {
                        // getLastKnownLocation returns a cached fix, possibly old, or null. A
                        // fresh fix arrives later through onLocationChanged.
                        mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (mLocation != null) {
                            mLocation.getLatitude();
                            mLocation.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // GPS is consulted only when the network provider produced no cached fix. It
                    // registers GPS updates on this same listener as well.
                    if (mLocation == null) {
                        Log.e("mesa sto gps","mesa sto gps");
                        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 50, this);
                        Log.e("GPS Enabled", "GPS Enabled");
                        if (mLocationManager != null) {
                            mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (mLocation != null) {
                                mLocation.getLatitude();
                                mLocation.getLongitude();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return mLocation;
    }

    /**
     * Waits 1.5 seconds on a background thread, then opens the system location settings. The
     * caller returns immediately.
     */
    protected void enableLocationProvider() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    // started from the application context, so it needs its own task
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
    /**
     * The general form of the fixed-code filters. For example, getPoiswithfirstLevel(3) returns
     * the same entries as get3firstlevelPois and getMuseumPois.
     */
    public ArrayList<PointOfInterest> getPoiswithfirstLevel(int first){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> levelPois = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==first)
                    levelPois.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return levelPois;
    }
    /**
     * Keeps first_level 1, the same filter as get1firstlevelPois and getReligionPois.
     */
    public ArrayList<PointOfInterest> getMonumentsPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> monuments = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==1)
                    monuments.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return monuments;
    }
    /**
     * Keeps first_level 1.
     */
    public ArrayList<PointOfInterest> get1firstlevelPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> levelPois = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==1)
                    levelPois.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return levelPois;
    }
    /**
     * Keeps first_level 2, the same filter as getHistorypontsvag.
     */
    public ArrayList<PointOfInterest> get2firstlevelPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> levelPois = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==2)
                    levelPois.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return levelPois;
    }
    /**
     * Keeps first_level 3, the same filter as getMuseumPois.
     */
    public ArrayList<PointOfInterest> get3firstlevelPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> levelPois = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==3)
                    levelPois.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return levelPois;
    }
    /**
     * Counts, rather than collects, the entries with first_level equal to first whose virtual_tour
     * string is longer than five characters. Example: a six-character "abcdef" is counted and a
     * five-character "abcde" is not.
     */
    public int getpanoramicfotos(int first){
        if (pois==null)
            fixPois();

        int megethospanoramic=0;
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==first && (pois.get(i).getCustom_fields().getVirtual_tour()).length()>5)
                    megethospanoramic=megethospanoramic+1;}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return megethospanoramic;
    }
    /**
     * Keeps first_level 4, the same filter as getPoisOfPois.
     */
    public ArrayList<PointOfInterest> get4firstlevelPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> levelPois = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==4)
                    levelPois.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return levelPois;
    }
    /**
     * Keeps first_level 5. No named getter uses this code.
     */
    public ArrayList<PointOfInterest> get5firstlevelPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> levelPois = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==5)
                    levelPois.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return levelPois;
    }
    /**
     * Keeps first_level 6, the same filter as getEventPois.
     */
    public ArrayList<PointOfInterest> get6firstlevelPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> levelPois = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==6)
                    levelPois.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return levelPois;
    }
    /**
     * Keeps first_level 7, the same filter as getRoutes.
     */
    public ArrayList<PointOfInterest> get7firstlevelPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> levelPois = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==7)
                    levelPois.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return levelPois;
    }
    /**
     * Keeps first_level 8, the same filter as getwifi and getInfo.
     */
    public ArrayList<PointOfInterest> get8firstlevelPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> levelPois = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==8)
                    levelPois.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return levelPois;
    }
    /**
     * Keeps first_level 9, the same filter as getproteinomena.
     */
    public ArrayList<PointOfInterest> get9firstlevelPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> levelPois = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==9)
                    levelPois.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return levelPois;
    }

    /**
     * Keeps first_level 3.
     */
    public ArrayList<PointOfInterest> getMuseumPois(){
        if (pois==null)
            fixPois();

        ArrayList<PointOfInterest> museums = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==3)
                    museums.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return museums;
    }

    /**
     * Keeps first_level 1, as getMonumentsPois does.
     */
    public ArrayList<PointOfInterest> getReligionPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> religion = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==1)
                    religion.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return religion;
    }

    /**
     * Keeps first_level 4.
     */
    public ArrayList<PointOfInterest> getPoisOfPois(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> p = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==4)
                    p.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return p;
    }
    /**
     * Keeps first_level 2.
     */
    public ArrayList<PointOfInterest> getHistorypontsvag(){
        if (pois==null)
            fixPois();
        ArrayList<PointOfInterest> p = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==2)
                    p.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return p;
    }
    /**
     * Keeps first_level 6.
     */
    public ArrayList<PointOfInterest> getEventPois(){
        if (pois==null)
            fixPois();

        ArrayList<PointOfInterest> events = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==6)
                    events.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return events;
    }
    /**
     * Keeps first_level 8.
     */
    public ArrayList<PointOfInterest> getInfo(){
        if (pois==null)
            fixPois();

        ArrayList<PointOfInterest> info = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==8)
                    info.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return info;
    }
    /**
     * Keeps first_level 7.
     */
    public ArrayList<PointOfInterest> getRoutes(){
        if (pois==null)
            fixPois();

        ArrayList<PointOfInterest> routes = new ArrayList<PointOfInterest>();
        for (int i=0; i<pois.size(); i++){
            try{
                if (Integer.parseInt( pois.get(i).getCustom_fields().getFirst_level())==7)
                    routes.add(pois.get(i));}
            catch (NumberFormatException e){
                e.printStackTrace();}
        }
        return routes;
    }

    /**
     * On API 21 and later it calls the overload that takes a theme, passing null. Older versions
     * use the single-argument form. SuppressLint quiets the lint warning about the newer call,
     * which the version check guards.
     */
    @SuppressLint("NewApi")
    public Drawable getMyDrawable(int id){
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)
            return getResources().getDrawable(id,null);
        else
            return getResources().getDrawable(id);
    }

    /**
     * Loads offlineData/<lang>.json (for example EN.json) for the language stored by setPois,
     * defaulting to GR. On any read or parse error the exception is only printed, and pois is an
     * empty list.
     */
    private void fixPois() {
        SharedPreferences settings = getSharedPreferences("Rhodes", Context.MODE_PRIVATE);
        lang = settings.getString("language","GR");
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Assigned before parsing, so a read or parse failure leaves an empty list rather than
            // null, and the getters' loops simply find nothing.
            pois = new ArrayList<PointOfInterest>();
            // Built by joining strings, so the path depends on offlineData having been resolved in
            // onCreate or refresh.
            File json= new File(offlineData+"/"+lang+".json");
            PointOfInterest[] p = mapper.readValue(json, PointOfInterest[].class);
            // Arrays.asList returns a fixed-size view, and copying it into a new ArrayList makes
            // the list resizable.
            pois = new ArrayList<PointOfInterest>(Arrays.asList(p));
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until setPois, fixPois or fixTranslator has run in this process.
     */
    public String getLang(){
        return lang;
    }

    /**
     * Shows a toast at once, then after 3 seconds on a background thread opens the wireless
     * settings. Toast.makeText needs a thread with a Looper, so call this from the main thread.
     */
    public void mandatoryInternetConnection() {
        Toast.makeText(this,"Enable WiFi or GPRS",Toast.LENGTH_LONG).show();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    // started from the application context, so it needs its own task
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }


    /**
     * True when either the Wi-Fi or the mobile network reports connected. getNetworkInfo returns
     * null for a type the device lacks, and that counts as not connected. Other network types are
     * not checked.
     */
    public boolean isConnectionPossible(){
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfoMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isWifiConn = networkInfoWifi != null && networkInfoWifi.isConnected();
        boolean isMobileConn = networkInfoMobile != null && networkInfoMobile.isConnected();
        return isWifiConn || isMobileConn;
    }

    /**
     * Schedules a one-shot alarm one second ahead to start SplashScreen, then kills this process.
     * The system keeps the alarm, so it still fires after the process is gone. RTC does not wake a
     * sleeping device.
     */
    public void restartApplication(){
        AlarmManager alm = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        alm.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                PendingIntent.getActivity(this, 0, new Intent(this, SplashScreen.class), PendingIntent.FLAG_IMMUTABLE));
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    @Override
    public void onLocationChanged(Location location) {
        Log.e("onLocationChanged","onLocationChanged");
        mylocation=location;
        mLocationManager.removeUpdates(this);

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {
        mylocation=getLocation();

    }

}
