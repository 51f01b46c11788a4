package com.calmetix.vaggelis.imisithessaloniki.routes;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a directions response in JSON (routes, their legs, the legs' steps) into lines of points
 * and into the steps' instructions.
 */
public class PathJSONParser {

    /**
     * Returns one list per route holding the decoded polyline points of all its steps, each as a
     * map with "lat" and "lng" strings.
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
            for (JSONObject step : steps(jRoutes.getJSONObject(i))) {
                for (LatLng point : decodePoly(step.getJSONObject("polyline").getString("points"))) {
                    HashMap<String, String> hm = new HashMap<String, String>();
                    hm.put("lat", Double.toString(point.latitude));
                    hm.put("lng", Double.toString(point.longitude));
                    path.add(hm);
                }
            }
            routes.add(path);
        }
        return routes;
    }

    /**
     * Returns the "html_instructions" of every step of every route, in order.
     */
    public List<String> getInstruction(JSONObject jObject) throws JSONException {
        List<String> instructions = new ArrayList<String>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            for (JSONObject step : steps(jRoutes.getJSONObject(i))) {
                instructions.add(step.getString("html_instructions"));
            }
        }
        return instructions;
    }

    /**
     * The steps of all the legs of one route, in order.
     */
    private List<JSONObject> steps(JSONObject route) throws JSONException {
        List<JSONObject> steps = new ArrayList<JSONObject>();
        JSONArray jLegs = route.getJSONArray("legs");
        for (int j = 0; j < jLegs.length(); j++) {
            JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
            for (int k = 0; k < jSteps.length(); k++) {
                steps.add(jSteps.getJSONObject(k));
            }
        }
        return steps;
    }

    /**
     * Decodes an encoded polyline: each coordinate is the difference from the previous one, in
     * 1e-5 degrees, zigzag signed and written in 5-bit chunks offset by 63.
     */
    static ArrayList<LatLng> decodePoly(String encoded) {
        ArrayList<LatLng> poly = new ArrayList<LatLng>();
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int c = 0; c < 2; c++) {
                int b, shift = 0, result = 0;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                delta[c] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
