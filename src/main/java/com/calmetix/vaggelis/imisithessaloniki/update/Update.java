/*
 * A service that refreshes the stored POI JSON files, always for Greek first and then once for a
 * second language. onStartCommand loads GR.json and Dictionary.json and starts a Downloader, which
 * calls back setData. setData queues finish on a single worker thread, and finish removes stale
 * entries from oldPois, adds new ones and writes the file. It then either starts the same cycle
 * for secondLanguage, guarded by go, or broadcasts completion and stops. The dictionary maps
 * "latitude,longitude" to local photo paths; the Greek pass builds it and the other pass reads it
 * to reuse those photos.
 */
package com.calmetix.vaggelis.imisithessaloniki.update;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This Is The Update Service Class
 * It Is Resposbile For updating The Json Files For Both Languages
 * It Holds 2 Inner Classes That Are Necessary To Complete The Update 
 * Procedure
 *
 */
public class Update extends Service{

	/**
	 * newPois collects the downloaded POIs for the current pass; oldPois starts as the stored list
	 * and is edited in place into the list that is saved.
	 */
	public ArrayList<PointOfInterest> newPois;
	public ArrayList<PointOfInterest> oldPois;
	/**
	 * Reloaded from Dictionary.json on every pass but written back only on the Greek pass.
	 */
	private HashMap<String, ArrayList<String>> dictionary;
	
	/**
	 * Read from the "language" intent extra; finish calls equals on it, so the extra must be
	 * present.
	 */
	private String secondLanguage;
	/**
	 * Stays true until the second pass starts, so at most one extra pass runs.
	 */
	private boolean go;
	private ArrayList<PointOfInterest> markedForDeletion = new ArrayList<PointOfInterest>();
	/**
	 * Decides whether the checks maintain the dictionary and delete photo files (GR) or only look
	 * up photo paths.
	 */
	private String updatingLanguage = "GR";
	private File offlineData;
	
	// List That Contains Greek URLs Of Our JSON Files
	private ArrayList<String> greekUrls = new ArrayList<String>(Arrays.asList(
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

	// List That Contains English URLs Of Our JSON Files
	private ArrayList<String> englishUrls = new ArrayList<String>(Arrays.asList(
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

	/**
	 * Created on the main thread in onStartCommand, so toasts posted from the worker thread are
	 * shown on the main thread.
	 */
	private Handler mHandler;
	// One worker thread, so the main thread never waits on a photo download and the two
	// languages' passes run one after the other
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// CREATE THE HANDLER FOR POSTING TOAST MESSAGES
		mHandler = new Handler();
		newPois = new ArrayList<PointOfInterest>();
		offlineData = getExternalFilesDir("/Rhodes/offlineData");
		
		secondLanguage =  (String) intent.getSerializableExtra("language");
		// Reset on every start so a new command can run its second pass again.
		go = true;
		try {
			// A missing or unreadable Dictionary.json throws here and stops the service before any
			// download begins.
			defineWhichLanguagesShouldBeUpdated("GR");
		} catch (JsonParseException e) {
			e.printStackTrace();
			stopSelf();
		} catch (JsonMappingException e) {
			e.printStackTrace();
			stopSelf();
		} catch (IOException e) {
			e.printStackTrace();
			stopSelf();
		}
		// The system will not recreate the service with a null intent after killing it, which
		// matters because the intent extra is required.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Queued tasks still run, but no new ones are accepted.
		worker.shutdown();
		super.onDestroy();
	}

	/**
	 * Any code other than GR or EN loads the local files but starts no download, so no setData
	 * follows.
	 */
	private void defineWhichLanguagesShouldBeUpdated(String language)
			throws JsonParseException, JsonMappingException, IOException {
		// LOAD OLD JSON FILES
		LoadLocalPois(language);
		// DOWNLOAD ONLINE JSON FILES
		if (language.equals("GR")) {
			updatingLanguage = "GR";			
			downloadOnlineJson(greekUrls, language);			
		} else if (language.equals("EN")) {			
			// updatingLanguage was already set by finish before this second pass.
			downloadOnlineJson(englishUrls, language);
		}
	}

	// LOAD OLD JSON FILES
	private void LoadLocalPois(String code) throws JsonParseException,
			JsonMappingException, IOException {
		ObjectMapper mapper = new ObjectMapper();
		File json = new File(offlineData + "/" + code + ".json");
		// A missing or unreadable file leaves an empty list, so every online POI counts as new
		oldPois = new ArrayList<PointOfInterest>();
		try {
			PointOfInterest[] pois = mapper.readValue(json,
					PointOfInterest[].class);
			oldPois = new ArrayList<PointOfInterest>(Arrays.asList(pois));
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		ObjectMapper dictionaryMapper = new ObjectMapper();
		File f = new File(offlineData + "/Dictionary.json");		
		// Read as a raw HashMap, so its values are only assumed to be lists of path strings.
		dictionary = dictionaryMapper.readValue(f, HashMap.class);
	}

	// DOWNLOAD THE JSON FROM THE SERVER
	// THIS METHOD CREATES AN OBJECT OF THE DOWNLOADER CLASS
	private void downloadOnlineJson(ArrayList<String> urls, String language) {
		// The Downloader reports back through setData or onDownloadFailed.
		Downloader downloader = new Downloader(urls, this, language);
		downloader.execute();
	}

	/**
	 * Runs on the main thread from onPostExecute. newPois is appended to rather than replaced, and
	 * finish clears it before the next pass.
	 */
	@SuppressWarnings("unchecked")
	public void setData(final ArrayList<PointOfInterest> pois, final String lang) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				newPois.addAll(pois);
				try {
					finish(lang);
				} catch (IOException e) {
					e.printStackTrace();
					stopSelf();
				}
			}
		});
	}

	/**
	 * Called from the Downloader's background thread. Nothing is written to disk on this path.
	 */
	protected void onDownloadFailed(Downloader downloader) {
		if (oldPois != null)
			oldPois.clear();
		if (newPois != null)
			newPois.clear();
		if (dictionary != null)
			dictionary.clear();
		stopSelf();
	}

	/**
	 * Deletions must come before insertions. Example: stored A with modified stamp 1 and
	 * downloaded A with stamp 2; checkForDeletions finds no match, so it removes A and its photos.
	 * checkForInsertions then finds no A by title and first level and adds it again with fresh
	 * photos. In the reverse order the insertion check would match the old A and skip it, and the
	 * deletion check would then drop A entirely.
	 */
	private void finish(String lang) throws IOException {
		try{
			checkForDeletions();
			checkForInsertions();			
			saveChanges(lang);
			showFinishingToast(lang);
			// newPois.clear runs before the next pass's data arrives: that pass's setData task
			// waits in the single-thread worker until this finish returns.
			if (go && !secondLanguage.equals("GR")) {
				updatingLanguage = secondLanguage;
				defineWhichLanguagesShouldBeUpdated(secondLanguage);
				go = false;
				newPois.clear();
			} else {
				// Only reached when no further pass is due, including when secondLanguage is "GR".
				Intent i = new Intent("com.comitech.DOWNLOADCOMPLETE");
				sendBroadcast(i);
				stopSelf();
			}
		} catch (SocketException e) {
			stopSelf();
		}
	}

	// CHECK - UPDATE THE DATASET FOR NEW POIS
	private void checkForInsertions() throws IOException, SocketException {
		// A POI counts as already stored when its title and first-level field match; the modified
		// stamp is not compared here.
		boolean anyInserted = false;
		for (int i = 0; i < newPois.size(); i++) {
			boolean found = false;
			try {
				for (int j = 0; j < oldPois.size(); j++) {
					if (newPois
							.get(i)
							.getPost_title()
							.equals(oldPois.get(j).getPost_title())
							&& (newPois
									.get(i)
									.getCustom_fields()
									.getFirst_level()
									.equals(oldPois.get(j).getCustom_fields()
											.getFirst_level()))) {
						found = true;
						break;
					}
				}	
				// IF THE RETURN FALSE THAN THIS POINT OF INTEREST IS NEW TO THE DATASET
				if (!found) {					
					// SAVE THE PHOTOS LOCALLY
					PhotoSaver task = new PhotoSaver(newPois.get(i));
					// get blocks the worker thread until the photos are saved, so
					// getLocalPhotosUrl below sees the new paths.
					task.execute().get();
					// FIX THE CONTENT
					newPois.get(i).fixContent();
					if (updatingLanguage.equals("GR")){						
						// CHECK IF THE POI HAS COORDINATES
						if (!newPois.get(i).getCustom_fields().getLatitude().isEmpty()
								&& !newPois.get(i).getCustom_fields().getLongitude().isEmpty()
								&& !newPois.get(i).getCustom_fields().getLatitude().equals("")
								&& !newPois.get(i).getCustom_fields().getLongitude().equals("")){
							// Key example: latitude "40.6" and longitude "22.9" give "40.6,22.9".
							dictionary.put(newPois.get(i).getCustom_fields().getLatitude() + "," + newPois.get(i).getCustom_fields().getLongitude(),
							newPois.get(i).getLocalPhotosUrl());
						}						
					} else {						
						// Other languages reuse the Greek photos found at the same coordinates; no
						// entry yields null.
						newPois.get(i).setLocalPhotosUrl(dictionary.get(newPois.get(i).getCustom_fields().getLatitude() + "," + newPois.get(i).getCustom_fields().getLongitude()));					
					}
					// oldPois grows during the loop, so a later downloaded POI with the same title
					// and first level matches this one and is added only once.
					oldPois.add(newPois.get(i));
					final String title = newPois.get(i).getPost_title();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(Update.this, title+" Update", Toast.LENGTH_LONG).show();
						}
					});					
					anyInserted = true;
				}
			// A FAILURE ON A SINGLE POI IS IGNORED
			} catch (Exception e) {
			}
		}
		if (!anyInserted)
			showToast("No Insertions");
	}

	// CHECK - UPDATE THE DATASET FOR DELETED POI
	private void checkForDeletions() {
		// A stored POI survives only if its title, first-level field and modified stamp all match
		// a downloaded one.
		boolean anyDeleted = false;
		for (int i = 0; i < oldPois.size(); i++) {
			boolean found = false;
			try {
				for (int j = 0; j < newPois.size(); j++) {
					if ((oldPois.get(i).getPost_title()
							.equals(newPois.get(j).getPost_title())
							&& (oldPois
									.get(i)
									.getCustom_fields()
									.getFirst_level()
									.equals(newPois.get(j).getCustom_fields()
											.getFirst_level()))
							&& oldPois.get(i)
									.getPost_modified_unformatted()
									.equals(newPois.get(j)
											.getPost_modified_unformatted()))) {
						found = true;
						break;
					}
				}
				// IF THE RETURN FALSE THAN THIS POINT OF INTEREST IS REMOVED FROM THE DATASET
				if (!found) {
					// Only the Greek pass drops dictionary entries and deletes files, since other
					// languages point at the Greek photos.
					if (updatingLanguage.equals("GR")){
						// CHECK IF THE POI HAS COORDINATES
						if (!oldPois.get(i).getCustom_fields().getLatitude().isEmpty()
								&& !oldPois.get(i).getCustom_fields().getLongitude().isEmpty()
								&& !oldPois.get(i).getCustom_fields().getLatitude().equals("")
								&& !oldPois.get(i).getCustom_fields().getLongitude().equals("")){
							dictionary.remove(oldPois.get(i).getCustom_fields().getLatitude() + "," + oldPois.get(i).getCustom_fields().getLongitude());
						}
						// DELETE LOCALLY STORED PHOTOS
						deletePhotos(oldPois.get(i));							
					}
					oldPois.remove(oldPois.get(i));
					// The removal shifts later items down one place, so i is stepped back to check
					// the item now at i. Example: removing index 2 of 5 moves the old index 3 to
					// 2, and i-- then i++ checks index 2 again.
					i--;
					anyDeleted = true;
				}
			// A FAILURE ON A SINGLE POI IS IGNORED
			} catch (Exception e) {
			}
		}
		if (!anyDeleted)
			showToast("No Deletions");
	}
	
	// DELETE A DELETED POI'S LOCALLY STORED PHOTOS
	private void deletePhotos(PointOfInterest poi) {
		// POIs that never got local photos have nothing to delete.
		if (poi.getLocalPhotosUrl() != null){
			for (int i = 0; i < poi.getLocalPhotosUrl().size(); i++){
				new File(poi.getLocalPhotosUrl().get(i)).delete();
			}
		}		
	}			

	// QUEUE A POI FOR DELETION
	protected void markForDeletion(PointOfInterest p) {
		markedForDeletion.add(p);
	}

	// SAVE THE UPDATED JSONS TO DISK
	private void saveChanges(String lang) throws JsonGenerationException,
			JsonMappingException, IOException {
		ObjectMapper mapper = new ObjectMapper();
		// After both checks oldPois holds the merged list for this language.
		mapper.writeValue(new File(offlineData + "/" + lang + ".json"), oldPois);
		// The dictionary is keyed by Greek coordinates, so only the Greek pass writes it.
		if (lang.equals("GR")){			
			ObjectMapper dictionaryMapper = new ObjectMapper();			
			dictionaryMapper.writeValue(new File(offlineData + "/Dictionary.json"), dictionary);			
		}		
	}	
	
	/**
	 * Posted through mHandler because the checks run on the worker thread.
	 */
	private void showToast(String text) {
		mHandler.post(new ToastRunnable(text));
	}

	private void showFinishingToast(String lang) {
		mHandler.post(new ToastRunnable("Updating Complete for: " + lang));
	}	

	// UTILITY CLASS FOR TOASTS
	private class ToastRunnable implements Runnable {
		String mText;

		public ToastRunnable(String text) {
			mText = text;
		}

		@Override
		public void run() {
			Toast.makeText(getApplicationContext(), mText, Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	// DOWNLOAD PHOTOS FOR A POI
 	public class PhotoSaver extends AsyncTask<PointOfInterest, Void, PointOfInterest>{

 		private PointOfInterest poiToSave;
 		public PhotoSaver(PointOfInterest pointOfInterest) {
 			poiToSave = pointOfInterest;
		}

 		/**
 		 * Ignores params and uses the POI given to the constructor. An IOException is only logged
 		 * and the POI is still returned, so insertion goes on with whatever setLocalPhotosUrl
 		 * left.
 		 */
 		@Override
 		protected PointOfInterest doInBackground(PointOfInterest... params) {
 			try {
				poiToSave.setLocalPhotosUrl();
			} catch (IOException e) {
				e.printStackTrace();
			}
 			return poiToSave;
 		}
		
 	}
}
