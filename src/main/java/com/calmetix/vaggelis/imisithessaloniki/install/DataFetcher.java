/*
 * Loads the point-of-interest list for one language in a started service and hands it to the
 * ResultReceiver carried in the start intent. On the first run, detected by a missing GR.json, the
 * Greek feeds are downloaded before any other language. The Greek pass writes Dictionary.json,
 * which maps coordinates to local photo paths, and other languages read it to attach the same
 * photos. Later runs read <language>.json from the offline folder when it exists and download
 * otherwise. Each AsyncTask reports a status code, then the list, from onPostExecute and then
 * stops the service.
 */
package com.calmetix.vaggelis.imisithessaloniki.install;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.calmetix.vaggelis.imisithessaloniki.core.LanguageChooser;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.JsonRequestMapping;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DataFetcher extends Service {


    /**
     * Maps a language code ("GR", "DE", "EN") to its category URLs; it is filled in onCreate and
     * read by onStartCommand.
     */
    private HashMap<String, ArrayList<String>> languageHashmap;
    private ArrayList<String> greekUrls;
    private ArrayList<String> englishUrls;
    private ArrayList<String> germanUrls;
    /**
     * Set on each start after an install has finished; true when <language>.json is already on
     * disk.
     */
    private boolean useOffline;
    /**
     * True when GR.json was missing at onCreate and never updated afterwards, so it keeps its
     * value until the service is created again.
     */
    private boolean pendingInstall;
    /**
     * App-specific external folder holding GR.json, EN.json and Dictionary.json; every task builds
     * its file paths from it.
     */
    private File offlineData;
    private String selectedLanguage;
    /**
     * Latest start intent, kept so returnPois and signalReceiver can pull its "receiver" extra
     * when a task finishes; a later start command replaces it.
     */
    private Intent intent;

    public DataFetcher(){
        languageHashmap=new HashMap<>();
        // Greek feeds, one per category; Downloader fetches them in list order and concatenates
        // their results.
        greekUrls= new ArrayList<String>(Arrays.asList(
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&categoryid=1288&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&categoryid=1290&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&categoryid=1291&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&categoryid=1292&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&categoryid=1293&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&categoryid=1294&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&categoryid=1295&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&categoryid=1296&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&categoryid=1297&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&categoryid=1298&order=ASC&date=ASC&&perpage=150"));

        englishUrls=new ArrayList<String>(Arrays.asList(
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&lang=en&categoryid=1289&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&lang=en&categoryid=1299&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&lang=en&categoryid=1300&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&lang=en&categoryid=1301&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&lang=en&categoryid=1308&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&lang=en&categoryid=1303&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&lang=en&categoryid=1304&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&lang=en&categoryid=1305&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&lang=en&categoryid=1306&order=ASC&date=ASC&&perpage=150",
                "http://pois.example/mobile_json_api/getposts/?custom_post=listing&lang=en&categoryid=1307&order=ASC&date=ASC&&perpage=150"));
        germanUrls=new ArrayList<String>(Arrays.asList(""));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        offlineData = this.getExternalFilesDir("/Rhodes/offlineData");
        // A missing GR.json means no Greek pass has finished, because that pass is the one that
        // writes it.
        pendingInstall=!(new File(offlineData + "/" + "GR" + ".json")).exists();
        // Registered here rather than in the constructor; onStartCommand looks languages up by
        // these exact codes, and a code that is not present yields null URLs.
        languageHashmap.put("GR",greekUrls);
        languageHashmap.put("DE",germanUrls);
        languageHashmap.put("EN",englishUrls);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The caller must supply "language" and "receiver" extras; the language code is compared
        // with "GR" and also used as a file name.
        selectedLanguage = intent.getStringExtra("language");
        this.intent=intent;
        // Example: a first start with "EN" runs the Greek download and then, from its
        // onPostExecute, the English one; a first start with "GR" runs only the Greek one.
        if(pendingInstall){
            if(selectedLanguage.equals("GR")){
                Downloader  task = new Downloader(greekUrls,"GR");
                task.execute();
            }
            else{
                Downloader  task = new Downloader(greekUrls,"GR",selectedLanguage, languageHashmap.get(selectedLanguage));
                task.execute();
            }
        }
        else {
            // Example: with "EN" and EN.json present, the list loads from disk; without EN.json,
            // only the English feeds are fetched, and their photos come from the existing
            // Dictionary.json.
            useOffline=(new File(offlineData + "/" + selectedLanguage + ".json")).exists();
            if(useOffline){
                OfflineLoader  task = new OfflineLoader(selectedLanguage);
                task.execute();
            }
            else{
                Downloader  task = new Downloader(languageHashmap.get(selectedLanguage),selectedLanguage);
                task.execute();
            }

        }
        // START_NOT_STICKY: if the process is killed, the service is not restarted with a null
        // intent.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service, so there is nothing to bind.
        return null;
    }

    /**
     * Code 66 is the one ServiceResultReceiver treats as the list delivery and passes to its
     * parent's returnPois.
     */
    private void returnPois(ArrayList<PointOfInterest> pois){
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        Bundle resultBundle = new Bundle();
        resultBundle.putSerializable("pois",pois);
        receiver.send(66, resultBundle);
    }

    /**
     * Sends a status message: 0 for a finished download, 1 for a finished offline load, -1 for a
     * failure, which the receiver turns into recoverFromError. The text goes under "result" and is
     * only logged.
     */
    private void signalReceiver(int code,String literal){
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        Bundle resultBundle = new Bundle();
        resultBundle.putString("result", literal);
        receiver.send(code, resultBundle);

    }

    /**
     * Reads a saved <language>.json back into a list on a background thread, without touching the
     * network.
     */
    public class OfflineLoader extends AsyncTask<String, Integer, String>
    {

        private ArrayList<PointOfInterest> pois;
        private String selectedLanguage;

        public OfflineLoader(String lang){

            this.selectedLanguage=lang;
        }
        /**
         * The file holds the JSON array Downloader wrote, so it is read as PointOfInterest[] and
         * wrapped in a modifiable list.
         */
        protected String doInBackground(String... params)
        {
           Log.e("offline Loader cals re ","offline Loader class re ");
            try{
           ObjectMapper mapper = new ObjectMapper();

            File json= new File(offlineData + "/" + selectedLanguage + ".json");
            PointOfInterest[] p=mapper.readValue(json,PointOfInterest[].class);

            this.pois=new ArrayList<PointOfInterest>(Arrays.asList(p));
           } catch (JsonParseException e) {
                       e.printStackTrace();
                  } catch (JsonMappingException e) {
                        e.printStackTrace();
                   } catch (IOException e) {
                        e.printStackTrace();
                    }

            // pois stays null when the file could not be read or mapped
            return pois != null ? "done" : "not done";
        }
        /**
         * Runs on the main thread: success sends code 1 and then the list, failure sends only -1,
         * and the service stops in both cases.
         */
        protected void onPostExecute(final String result)
        {

            if(result.equals("done")){
                signalReceiver(1,"Offline Loading Complete");
                returnPois(pois);
            }
            else{
                signalReceiver(-1,"");
            }
            stopSelf();
        }
    }

    /**
     * Downloads every URL of one language, merges the results, attaches local photo paths and
     * saves the merged list as <language>.json. When given a second language, it starts a new
     * Downloader for it once its own run succeeds.
     */
    private class Downloader extends AsyncTask<String, Integer, String>
    {
        private ArrayList<PointOfInterest> pois;
        private ArrayList<String> urls;
        private String selectedLanguage;
        /**
         * Null means no follow-up download; only the four-argument constructor sets it.
         */
        private  String secondLanguage=null;
        private ArrayList<String> secondUrls;

        public Downloader(ArrayList<String> urls,String selected){
           this.urls=urls;
           this.selectedLanguage=selected;
        }
        /**
         * first is the language downloaded now (the install path always passes "GR"), and selected
         * is the language chained after it.
         */
        public Downloader(ArrayList<String> urls,String first
                ,String selected,ArrayList<String> secondUrls){
            this.urls=urls;
            this.selectedLanguage=first;
            this.secondLanguage=selected;
            this.secondUrls=secondUrls;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            Log.e("", "on progress Update kalei ? i oxi?"+progress[0]);
            LanguageChooser.progressBar.incrementProgressBy(1);

        }
        /**
         * Any exception in the fetch, mapping or write phases ends the run with "not done", except
         * per-point failures in the non-Greek loop, which are caught inside it.
         */
        protected String doInBackground(String... params)
        {
            String s = "";
                try{
                    ObjectMapper mapper = new ObjectMapper();
                    pois=new ArrayList<>();
                    // Each URL's JSON is mapped to JsonRequestMapping and its result list
                    // appended, so points keep feed order.
                    for(int i=0;i<urls.size();i++){
                        Log.e("",urls.get(i));
                        JsonRequestMapping jsonRequest = mapper.readValue( new URL(urls.get(i)), JsonRequestMapping.class);
                        pois.addAll(jsonRequest.getResult());
                    }
                    // The bar can only be sized after all feeds are in, since the total point
                    // count is unknown before then.
                    LanguageChooser.progressBar.setMax(pois.size());
                    Log.e("","tosize tou pos einai"+pois.size());
                    // The Greek pass is the source of photo paths: it sets them on each point and
                    // records them by coordinates for the other languages.
                    if(selectedLanguage.equals("GR")){
                        // maps "latitude,longitude" (or latitude alone) to the local photo paths
                        HashMap<String,ArrayList<String>> dictionary=new HashMap<>();

                       for(int i=0;i<pois.size();i++){
                            Log.e("","gia na doume??"+i);
                            publishProgress(i);
                            // The no-argument form is used only in this pass; other languages get
                            // their paths from the dictionary written below.
                            pois.get(i).setLocalPhotosUrl();
                            pois.get(i).fixContent();
                          // The key is "latitude,longitude" when both are non-empty, e.g. "40.63"
                          // and "22.94" give "40.63,22.94"; with only a latitude, the key is that
                          // latitude alone. Points with neither are left out, and two points with
                          // the same key keep the later point's paths.
                          if(!pois.get(i).getCustom_fields().getLatitude().isEmpty() && !pois.get(i).getCustom_fields().getLongitude().isEmpty()&& !pois.get(i).getCustom_fields().getLatitude().equals("") && !pois.get(i).getCustom_fields().getLongitude().equals("") ){
                              dictionary.put(pois.get(i).getCustom_fields().getLatitude()+","+ pois.get(i).getCustom_fields().getLongitude(),pois.get(i).getLocalPhotosUrl());

                          }
                           else if(pois.get(i).getCustom_fields().getLatitude()!=null && !pois.get(i).getCustom_fields().getLatitude().isEmpty() ){
                              dictionary.put(pois.get(i).getCustom_fields().getLatitude(),pois.get(i).getLocalPhotosUrl());

                          }

                       }

                        // Written before GR.json, so if this run saves GR.json, Dictionary.json
                        // has been saved too.
                        mapper.writeValue(new File(offlineData + "/" + "Dictionary" + ".json"), dictionary);
                    }
                    else {
                        File json= new File(offlineData + "/Dictionary.json");
                        // When Dictionary.json is absent, because no Greek pass has completed,
                        // this read throws into the outer catch and the run ends as "not done".
                        HashMap<String,ArrayList<String>> dictionary=(mapper.readValue(json,HashMap.class));

                        LanguageChooser.progressBar.setMax(pois.size());
                        Log.e("","tosize tou pois  sto else einai"+pois.size());
                        for(int i=0;i<pois.size();i++){
                            // The per-point try lets one bad point be logged and skipped, so the
                            // rest of the language still gets saved.
                            try{
                            publishProgress(i);
                            pois.get(i).fixContent();
                            if(!pois.get(i).getCustom_fields().getLatitude().isEmpty() && !pois.get(i).getCustom_fields().getLongitude().isEmpty() && !pois.get(i).getCustom_fields().getLatitude().equals("") && !pois.get(i).getCustom_fields().getLongitude().equals("")){
                                // Uses the same key rule as the Greek pass; a point whose key is
                                // not in the dictionary gets null from the lookup.
                                pois.get(i).setLocalPhotosUrl(dictionary.get(pois.get(i).getCustom_fields().getLatitude() + "," + pois.get(i).getCustom_fields().getLongitude()));

                           }
                            else if(pois.get(i).getCustom_fields().getLatitude()!=null && !pois.get(i).getCustom_fields().getLatitude().isEmpty()){

                                pois.get(i).setLocalPhotosUrl(dictionary.get(pois.get(i).getCustom_fields().getLatitude()));
                            }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                    }
                    // Saved after all points are processed; OfflineLoader reads this file on later
                    // starts.
                    mapper.writeValue(new File(offlineData + "/" + selectedLanguage + ".json"), pois);
                    s = ("done");


                } catch (JsonParseException e) {
                    e.printStackTrace();s = ("not done");
                } catch (JsonMappingException e) {
                    e.printStackTrace();s = ("not done");
                } catch (IOException e) {
                    e.printStackTrace();s = ("not done");
                } catch (Exception e) {
                    e.printStackTrace();s = ("not done");

            }
            return s;
        }

        /**
         * On success with a chained language, no status or list is sent for the Greek run; only
         * the second run reports, with code 0 and its own list.
         */
        protected void onPostExecute(final String result)
        {

            if(result.equals("done")){
                if(secondLanguage!=null){
                    Downloader  t = new Downloader(secondUrls,secondLanguage);
                    t.execute();
                }
                else {
                    signalReceiver(0, "Downloading Language:" + selectedLanguage + " Complete");
                    returnPois(pois);
                }
            }
            else{
                signalReceiver(-1,"");
            }
            stopSelf();
        }
    }
}
