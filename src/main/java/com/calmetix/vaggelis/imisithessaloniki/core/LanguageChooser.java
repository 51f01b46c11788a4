/*
 * Lets the user pick Greek or English and then loads the points of interest for that language.
 * Each button checks for a network connection or a cached JSON file, then calls fetch. fetch
 * starts the DataFetcher service with the language code and the shared receiver. The receiver
 * calls back into this activity through the TaskCallbacks methods. Every callback dismisses the
 * progress dialog. On success the points are stored in the Rhodes singleton and mainactiviti is
 * started. On failure a DownloadError dialog is shown.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.install.DataFetcher;
import com.calmetix.vaggelis.imisithessaloniki.install.ServiceResultReceiver;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;

import java.io.File;
import java.util.ArrayList;

public class LanguageChooser extends AppCompatActivity
        implements ServiceResultReceiver.TaskCallbacks {

    /**
     * Static, so it is reachable without an instance of this activity; onCreate and
     * englishSelected each replace it with a new dialog.
     */
    public static ProgressDialog progressBar = null;
    private ServiceResultReceiver receiver;
    private File offlineData;
    private boolean triedOnce = false;                      // used for when screen is rotated
    /**
     * Also the key under which returnPois stores the points, so it must be set before fetch is
     * called.
     */
    private String selectedLanguage = "GR";                 // init with the default choice



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_chooser);

        // Restores the flag written by onSaveInstanceState when the activity is recreated, for
        // example after a rotation.
        if (savedInstanceState != null) {
            triedOnce = savedInstanceState.getBoolean("triedOnce");
        }
        Log.e("", "ssss");
        try {
            receiver = new ServiceResultReceiver(new Handler());
            offlineData = Rhodes.getInstance().getOfflineData();


            // This activity implements TaskCallbacks and is handed to the receiver here; the
            // receiver is later sent to the service as an intent extra in fetch.
            receiver.setParent(this);


            progressBar = new ProgressDialog(LanguageChooser.this);
            // Not cancelable, so only the callbacks can close the dialog once it is shown.
            progressBar.setCancelable(false);
            progressBar.setMessage("Downloading Data...");
            progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } catch (OutOfMemoryError ee) {
            ee.printStackTrace();
        }


        getSupportActionBar().hide();
    }





    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("triedOnce", triedOnce);
    }

    public void greekSelected(View v) {
        selectedLanguage = "GR";

        // Builds the cache path from the offline data directory; for example, a directory of /d
        // gives /d/GR.json.
        boolean useOffline = new File(offlineData + "/" + selectedLanguage + ".json").exists();
        // A connection is preferred; without one, the fetch still runs if the cached file exists;
        // with neither, Rhodes is told that a connection is required.
        if (Rhodes.getInstance().isConnectionPossible()) {
            fetch("GR");
        } else if (useOffline)
            fetch("GR");
        else {

            Rhodes.getInstance().mandatoryInternetConnection();
        }

    }

    public void testreme(View v) {
    }

    public void englishSelected(View v) {

        // Rebuilds the dialog with the same settings as onCreate before the language is set and
        // fetched.
        progressBar = new ProgressDialog(LanguageChooser.this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Downloading Data...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        selectedLanguage = "EN";
        boolean useOffline = new File(offlineData + "/" + selectedLanguage + ".json").exists();

        if (Rhodes.getInstance().isConnectionPossible()) {
            fetch("EN");
        } else if (useOffline)
            fetch("EN");
        else {
            Rhodes.getInstance().mandatoryInternetConnection();
        }
    }


    // starts the download service and shows progress when no local data is available
    private void fetch(String lang) {
        // The service is started on every call, even when cached data will be used; only the
        // progress dialog depends on the cache state.
        Intent servIntent = new Intent(this, DataFetcher.class);
        servIntent.putExtra("receiver", receiver);
        servIntent.putExtra("language", lang);
        startService(servIntent);
        Log.e("eleos", "eleos");
        // A missing GR.json forces the dialog whatever language was chosen. Otherwise it shows
        // only if the chosen language's file is missing. For example, with GR.json present and
        // EN.json absent, choosing English shows it; with both present, no dialog appears. The
        // isShowing checks prevent a second show.
        boolean installGR = !(new File(offlineData + "/GR.json").exists());

        if (installGR) {
            if (!progressBar.isShowing())
                progressBar.show();
        } else {
            boolean useOffline = new File(offlineData + "/" + selectedLanguage
                    + ".json").exists();
            if (!useOffline && !progressBar.isShowing()) {
                progressBar.show();
            }
        }
    }

    @Override
    public void serviceFinshed() {
        if (progressBar.isShowing()) progressBar.dismiss();

    }

    @Override
    public void recoverFromError() {
        if (progressBar.isShowing()) progressBar.dismiss();
        DownloadError de = new DownloadError(this);
        de.show();
    }



    @Override
    public void returnPois(ArrayList<PointOfInterest> pois) {

        if (progressBar.isShowing()) progressBar.dismiss();
        try {
            Log.e("megethos listas pou prepei na einai miden", "ti ston poutso." + pois.size());
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        // Stores the list under the language of the last button pressed, which is the one passed
        // to fetch.
        Rhodes.getInstance().setPois(pois, selectedLanguage);
        try {
            Log.e("megethos listas pou prepei na einai miden", "ti ston poutso." + Rhodes.getInstance().getPois().size());
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        Log.e("I glossa pou dialexa", "i glosa pou dialexa einai: " + selectedLanguage);
        Log.e("den pas puthena", "den pas puthena");
        Log.e("===============", "====================================");
        for (int i = 0; i < Rhodes.getInstance().getPois().size(); i++) {
            Log.e("elarefileee", "elarefileee::" + Rhodes.getInstance().getPois().get(i).getPost_title());
        }
        Log.e("tora?", "tora?:" + Rhodes.getInstance().getLocation());
        // OK lets go!
        Intent myIntent = new Intent(LanguageChooser.this, mainactiviti.class);
        // This activity is not finished, so it stays on the back stack behind mainactiviti.
        startActivity(myIntent);
    }




}
