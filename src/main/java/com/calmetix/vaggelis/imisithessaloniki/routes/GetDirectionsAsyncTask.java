/*
 * Fetches a route in the background and hands it to RoutingActivity. doInBackground reads an array
 * of MappedGeojson from the URL given as the first parameter with Jackson, passes it to
 * GMapV2Direction to build a Document, then takes the route points and text instructions from it.
 * onPostExecute dismisses the progress dialog shown in onPreExecute and either forwards the
 * points, request data and instructions to the activity, or shows an error toast if the background
 * step recorded an exception.
 */
package com.calmetix.vaggelis.imisithessaloniki.routes;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.model.LatLng;

import java.net.URL;
import java.util.ArrayList;

import org.w3c.dom.Document;

public class GetDirectionsAsyncTask extends AsyncTask<String, Object, ArrayList<LatLng> > {

    public static final String USER_CURRENT_LAT = "user_current_lat";
    public static final String USER_CURRENT_LONG = "user_current_long";
    public static final String DESTINATION_LAT = "destination_lat";
    public static final String DESTINATION_LONG = "destination_long";
    public static final String DIRECTIONS_MODE = "directions_mode";

    private RoutingActivity activity;
    private Exception exception;
    private ProgressDialog progressDialog;
    private MappedGeojson[] jsonRequest;

    private ArrayList<String> instructions;

    public GetDirectionsAsyncTask(RoutingActivity activity) {
        super();
        this.activity = activity;
    }

    public void onPreExecute() {

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Calculating directions");
        progressDialog.show();
    }

    @Override
    public void onPostExecute(ArrayList result) {

        progressDialog.dismiss();
        if (exception == null) {
            activity.handleGetDirectionsResult(result,jsonRequest,instructions);
        } else {
            processException();
        }
    }

    @Override
    protected ArrayList<LatLng>  doInBackground(String... params) {

        ArrayList<LatLng> direction = null;

        try {
            ObjectMapper mapper = new ObjectMapper();
            // params[0] must be a URL serving a JSON array of MappedGeojson; a missing parameter,
            // a bad URL or a parse failure is caught below like any other error.
            jsonRequest = mapper.readValue(new URL(params[0]), MappedGeojson[].class);

            GMapV2Direction md = new GMapV2Direction();

            Document doc = md.getDocument(jsonRequest);
            direction = md.getDirection(doc);
            instructions = md.getInstructions();


        } catch (Exception e) {

            // Recording the exception is what makes onPostExecute choose the error toast over the
            // result handler.
            this.exception = e;
            direction = null;
        }
        return direction;
    }

    private void processException() {
        Toast.makeText(activity, "Error retriving data", Toast.LENGTH_LONG).show();
    }
}
