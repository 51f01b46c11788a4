/*
 * Runs as a started Android service that downloads weather JSON and reports it through a
 * ResultReceiver passed in the start intent. onStartCommand picks Greek or English request URLs
 * from the language in Rhodes, fills the coordinate placeholders from the intent's lat and lon
 * extras, and starts a Downloader. The Downloader parses two responses into JsonRequestMapping
 * objects off the main thread. Its onPostExecute signals code 0 then code 66 on success, or code
 * -1 on failure, and then stops the service. The stored intent is shared state that both reply
 * methods read.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import android.app.Service;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.forecast.forecast;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URL;

/**
 * Default service class to handle weather info
 */
public class WeatherFetcher extends Service {
    /**
     * Request for a fixed pair of coordinates in Greek. The English branch of onStartCommand
     * overwrites it with a lang:EN version before it is handed to the Downloader.
     */
    private String currentUrl = "http://api.wunderground.com/api/WUNDERGROUND_API_KEY/geolookup/forecast10day/lang:GR/q/40.044799,20.745683.json";

    private String forecastUrl = "http://api.openweathermap.org/data/2.5/forecast/daily?lat=40.044733&lon=20.745335&units=metric" +
            "&cnt=7&mode=json&appid=OPENWEATHERMAP_APP_ID_1";

    /**
     * Template whose LATTTT and LONNNN markers are replaced by the intent's coordinates.
     * onStartCommand resets it to the unfilled template before each substitution, because replace
     * leaves nothing to match once the markers are gone.
     */
    private String myLocationUrl = "http://api.wunderground.com/api/WUNDERGROUND_API_KEY/geolookup/forecast10day/lang:GR/q/LATTTT,LONNNN.json";

    private String forecastLocUrl = "http://api.openweathermap.org/data/2.5/forecast/daily?lat=LATTTT&lon=LONNNN&units=metric" +
            "&cnt=2&mode=json&appid=OPENWEATHERMAP_APP_ID_2";

    /**
     * Filled from the lon and lat extras, which default to 0 when the intent lacks them.
     */
    private double lon;
    private double lat;

    /**
     * Kept so that returnWeather and signalReceiver can read the receiver extra later, when the
     * Downloader finishes on the main thread.
     */
    private Intent intent;
    LocationManager locationManager;


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the exact value GR selects Greek; any other language takes the English branch.
        if (Rhodes.getInstance().getLang().equals("GR")) {
            this.myLocationUrl = "http://api.wunderground.com/api/WUNDERGROUND_API_KEY/geolookup/forecast10day/lang:GR/q/LATTTT,LONNNN.json";
            lon = intent.getDoubleExtra("lon", 0);
            lat = intent.getDoubleExtra("lat", 0);
            this.intent = intent;
            // Double.toString fills the markers, so lat 40.6 and lon 22.9 give q/40.6,22.9.json,
            // and missing extras give q/0.0,0.0.json.
            myLocationUrl = myLocationUrl.replace("LATTTT", Double.toString(lat));
            myLocationUrl = myLocationUrl.replace("LONNNN", Double.toString(lon));
            forecastLocUrl = forecastLocUrl.replace("LATTTT", Double.toString(lat));
            forecastLocUrl = forecastLocUrl.replace("LONNNN", Double.toString(lon));
            // execute runs the download on a background thread, so this method returns at once
            // without waiting for the network.
            Downloader task = new Downloader(this.currentUrl, this.forecastUrl, this.myLocationUrl);
            task.execute();
        } else {
            this.currentUrl = "http://api.wunderground.com/api/WUNDERGROUND_API_KEY/geolookup/forecast10day/lang:EN/q/40.044799,20.745683.json";
            this.myLocationUrl = "http://api.wunderground.com/api/WUNDERGROUND_API_KEY/geolookup/forecast10day/lang:EN/q/LATTTT,LONNNN.json";
            lon = intent.getDoubleExtra("lon", 0);
            lat = intent.getDoubleExtra("lat", 0);
            this.intent = intent;
            myLocationUrl = myLocationUrl.replace("LATTTT", Double.toString(lat));
            myLocationUrl = myLocationUrl.replace("LONNNN", Double.toString(lon));
            forecastLocUrl = forecastLocUrl.replace("LATTTT", Double.toString(lat));
            forecastLocUrl = forecastLocUrl.replace("LONNNN", Double.toString(lon));
            Downloader task = new Downloader(this.currentUrl, this.forecastUrl, this.myLocationUrl);
            task.execute();
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // more start requests are pending.
        return START_NOT_STICKY;
    }

    /**
     * Returns the weather info via a result receiver
     *
     * @param current    weather for the default location
     * @param myLocation weather for the given coordinates
     */
    private void returnWeather(JsonRequestMapping current, JsonRequestMapping myLocation) {
        // Uses code 66, which the receiving side treats as the signal to unpack weather and
        // myLocation and pass them to its callbacks.
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        Bundle b = new Bundle();

        b.putSerializable("weather", current);
        b.putSerializable("myLocation", myLocation);

        receiver.send(66, b);
    }

    /**
     * Sends a status code and string under key result; code 0 is only logged by the receiver,
     * while -1 triggers its error recovery.
     */
    private void signalReceiver(int code, String literal) {
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        Bundle b = new Bundle();
        b.putString("result", literal);
        receiver.send(code, b);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    /**
     * Ignores the AsyncTask parameters and takes its URLs from the constructor. It stores the
     * parsed results in fields that onPostExecute reads on the main thread.
     */
    private class Downloader extends AsyncTask<String, Integer, String> {
        private String currentUrl;
        private String forecastUrl;
        private String myLocationUrl;


        JsonRequestMapping current;
        JsonRequestMapping myLocation;
        forecast forecast;
        forecast forecast2;


        public Downloader(String currentUrl, String forecastUrl, String myLocationUrl) {
            this.currentUrl = currentUrl;
            this.forecastUrl = forecastUrl;
            this.myLocationUrl = myLocationUrl;

        }

        @Override
        protected String doInBackground(String... params) {

            try {
                Log.e("MEXRI EDO ERXETE", "MEXRI EDO EXETE sto do in backgraund");


                ObjectMapper mapper = new ObjectMapper();
                // readValue opens the URL and parses the JSON body in one step. Any network, URL
                // or parse error jumps to the catch block, so a failure here skips the second
                // request.
                current = mapper.readValue(new URL(currentUrl), JsonRequestMapping.class);

                ObjectMapper mapper2 = new ObjectMapper();
                myLocation = mapper2.readValue(new URL(myLocationUrl), JsonRequestMapping.class);

                return "done";
            } catch (Exception ex) {
                ex.printStackTrace();

                Log.e("SKATAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "SKATAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
                return "not done";

            }

        }

        @Override
        protected void onPostExecute(String result) {


            // On success the code 0 status is sent before the code 66 data, and both reach the
            // receiver in that order.
            if (result.equals("done")) {

                signalReceiver(0, "ncc");
                returnWeather(current, myLocation);

            } else {
                signalReceiver(-1, "");


            }

            // Runs after either outcome, so the service stops once it has sent its reply.
            stopSelf();
        }


    }


}
