/*
 * Fetches every URL in the given list on a background thread, parses each response with Jackson
 * into a JsonRequestMapping, and joins their result lists into one POI list. On success the
 * main-thread callback passes that list and the language code to the Update service's setData. On
 * any parse, URL or I/O error it calls onDownloadFailed from the background thread and returns a
 * marker that skips setData.
 */
package com.calmetix.vaggelis.imisithessaloniki.update;

import android.os.AsyncTask;

import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.JsonRequestMapping;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * An Async Task For Downloading The Json Files From The Server
 */
public class Downloader extends AsyncTask<String, Integer, String> {

	private ArrayList<String> urls;
	private ArrayList<PointOfInterest> pois;
	private Update parent;
	private String language;
	public Downloader(ArrayList<String> urls, Update p, String lang) {
		this.urls = urls;
		this.parent = p;
		this.language = lang;
	}

	@Override
	protected String doInBackground(String... params) {		
		try {
			ObjectMapper mapper = new ObjectMapper();
			pois = new ArrayList<PointOfInterest>();
			JsonRequestMapping jsonRequest;

			// URLs are read one after another, and the first failure ends the whole batch, so POIs
			// already gathered from earlier URLs are dropped.
			for (int i = 0; i < urls.size(); i++) {
				jsonRequest = mapper.readValue(new URL(urls.get(i)),
						JsonRequestMapping.class);
				pois.addAll(jsonRequest.getResult());
			}
			return "done";
		} catch (JsonParseException e) {
				parent.onDownloadFailed(this);
			e.printStackTrace();
		} catch (JsonMappingException e) {
				parent.onDownloadFailed(this);
			e.printStackTrace();
		} catch (MalformedURLException e) {
				parent.onDownloadFailed(this);
			e.printStackTrace();
		} catch (IOException e) {
			parent.onDownloadFailed(this);
			e.printStackTrace();
		}		
		return "not done";
	}
	
	@Override
	protected void onPostExecute(String result) {
		// Only "done" hands data over; after "not done" the service has already been told of the
		// failure.
		if (result.equals("done"))
			parent.setData(pois, language);
	}
}
