/*
 * A Jackson-mapped post (ID, title, HTML content, raw modified time, featured image URL, custom
 * fields) that can also store its images on the device. setLocalPhotosUrl downloads the featured
 * image and up to two listing images, checks that each one decodes, re-compresses it as JPEG and
 * appends its absolute path to localPhotosUrl. setLocalPhotosUrl2 only computes paths, with no
 * network access. Neither method clears localPhotosUrl first, so calling one twice repeats
 * entries. fixContent strips markup from post_content in place.
 */
package com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PointOfInterest implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Binds the upper-case JSON key. Without it, Jackson's default naming would derive "id" from
	 * getID and the value would not bind.
	 */
	@JsonProperty("ID")
	private String ID;
	private String post_title;
	private String post_content;
	private String post_modified_unformatted;
	/**
	 * A null featuredimage makes both photo methods do nothing, even when listing images exist.
	 */
	private String featuredimage=null;
	/**
	 * This list is filled with absolute file paths. The list setter swaps in the caller's list
	 * object itself, so later appends change that list.
	 */
	private ArrayList<String> localPhotosUrl= new ArrayList<String>();
	private CustomFields custom_fields;

	public String getPost_title() {
		return post_title;
	}
	public void setPost_title(String post_title) {
		this.post_title = post_title;
	}
	public String getPost_content() {
		return post_content;
	}
	public void setPost_content(String post_content) {
		this.post_content = post_content;
	}
	@JsonProperty("ID")
	public String getID() {
		return ID;
	}
	@JsonProperty("ID")
	public void setID(String iD) {
		ID = iD;
	}
	public String getFeaturedimage() {
		return featuredimage;
	}
	public void setFeaturedimage(String featuredimage) {
		this.featuredimage = featuredimage;
	}
	public ArrayList<String> getLocalPhotosUrl() {
		return localPhotosUrl;
	}
	public void setLocalPhotosUrl(ArrayList<String> urls) {
		this.localPhotosUrl = urls;
	}
	public CustomFields getCustom_fields() {
		return custom_fields;
	}
	public void setCustom_fields(CustomFields custom_fields) {
		this.custom_fields = custom_fields;
	}

	/**
	 * Computes local paths without downloading. featuredimage only gates the work and is not
	 * listed, so index 0 here is listing_image_2, which setLocalPhotosUrl saved with suffix 1.
	 * Requires custom_fields and post_title to be non-null when featuredimage is set.
	 */
	public void setLocalPhotosUrl2() throws IOException{
		ArrayList<String> listOfImages = new ArrayList<String>();

		if(featuredimage!=null){
			
			if(custom_fields.getListing_image_2()!=null && !custom_fields.getListing_image_2().equals("false"))
				listOfImages.add(custom_fields.getListing_image_2());
			if(custom_fields.getListing_image_3()!=null && !custom_fields.getListing_image_3().equals("false"))
				listOfImages.add(custom_fields.getListing_image_3());

			for(int i =0;i<listOfImages.size();i++){
				// Only spaces are removed, e.g. "White Tower" at index 0 gives "WhiteTower1.jpg".
				String filename = post_title.replace(" ", "")+(i+1)+".jpg";
				// A title containing a separator such as "/" fails this check for every index, so
				// nothing is listed. Skipped indexes still advance, so later names keep their
				// numbers.
				if (!isPlainFileName(filename))
					continue;
				File destination = new File(Rhodes.getInstance().getPhotos(),filename);
				
				localPhotosUrl.add(destination.getAbsolutePath());
				
			}
		}
	}
	
	/**
	 * Files are named from the title without spaces plus the list index, with index 0 for
	 * featuredimage. For example, "White Tower" gives WhiteTower0.jpg, WhiteTower1.jpg and
	 * WhiteTower2.jpg. A null custom_fields throws out of the method before any download, because
	 * these reads sit outside the try.
	 */
	public void setLocalPhotosUrl() throws IOException{
		ArrayList<String> listOfImages = new ArrayList<String>();

		if(featuredimage!=null){
			listOfImages.add(featuredimage);
			
			if(custom_fields.getListing_image_2()!=null && !custom_fields.getListing_image_2().equals("false"))
				listOfImages.add(custom_fields.getListing_image_2());
			if(custom_fields.getListing_image_3()!=null && !custom_fields.getListing_image_3().equals("false"))
				listOfImages.add(custom_fields.getListing_image_3());

			// Holds the single index already retried, so an image that does not decode is fetched
			// at most twice. After a second failure the loop moves on and that image is not
			// listed.
			int retriedIndex = -1;
			for(int i =0;i<listOfImages.size();i++){
				try{
				String filename = post_title.replace(" ", "")+i+".jpg";
				// Raising here reuses the FileNotFoundException handler below, which only logs, so
				// that image is skipped without a retry.
				if (!isPlainFileName(filename))
					throw new FileNotFoundException(filename);
				File destination = new File(Rhodes.getInstance().getPhotos(),filename);
				Log.e(post_title, listOfImages.get(i));
				// A malformed URL throws MalformedURLException, which reaches the generic handler.
				// The loop then continues with the next image and does not retry this one.
				URL photoUrl = new URL(listOfImages.get(i));
				// Both streams close even if copying fails partway, which can leave a partial
				// file. The IOException is caught below and that image is skipped.
				try (InputStream is = photoUrl.openStream();
                     OutputStream os = new FileOutputStream(destination)) {

                byte[] b = new byte[2048];
                int length;

                // Copies in 2048-byte chunks until read returns -1 at end of stream.
                while ((length = is.read(b)) != -1) {
                    os.write(b, 0, length);
                }
                os.flush();
                }
                // Only a file whose dimensions decode is re-encoded and listed. Otherwise the
                // index steps back once, so the same URL is fetched one more time.
                if (checkIfValid(destination)) {
                	try {
        				// Decodes the whole image and writes it back over the same file at JPEG
        				// quality 70, so the stored file is the re-encoded copy.
        				Bitmap picture = BitmapFactory.decodeFile(destination.getPath());
        				OutputStream outputStream= new FileOutputStream(destination);
        				picture.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
        				outputStream.flush();
                        outputStream.close();
                        localPhotosUrl.add(destination.getAbsolutePath());
        				
                        if (picture!=null) {
        					picture.recycle();
        				}
                	}catch(OutOfMemoryError e){
					
						// If memory runs out, the image is decoded again with inSampleSize 2 and
						// saved at quality 30. A second failure falls back to inSampleSize 8 at
						// quality 10, so a 4000x3000 image becomes 2000x1500, then 500x375. An
						// OutOfMemoryError in the last attempt is an Error, not an Exception, so
						// it escapes the method.
						Log.e("", "failed once trying with half resolution");
						Log.i(post_title, photoUrl.toString());
						try{
							BitmapFactory.Options options = new BitmapFactory.Options();
					        options.inSampleSize=2;
							 Bitmap picture = BitmapFactory.decodeFile(destination.getPath(),options);
							 OutputStream outputStream= new FileOutputStream(destination);
							 picture.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
							 outputStream.flush();
				             outputStream.close();
				             localPhotosUrl.add(destination.getAbsolutePath());
				     		if (picture!=null) {
								picture.recycle();
							}
						}
						catch(OutOfMemoryError r){
							Log.e("", "failed twice trying with one eightth of resolution");
							Log.i(post_title, photoUrl.toString());
							BitmapFactory.Options options = new BitmapFactory.Options();
					        options.inSampleSize=8;
							 Bitmap picture = BitmapFactory.decodeFile(destination.getPath(),options);
							 OutputStream outputStream= new FileOutputStream(destination);
							 picture.compress(Bitmap.CompressFormat.JPEG, 10, outputStream);
							 outputStream.flush();
				             outputStream.close();
				             localPhotosUrl.add(destination.getAbsolutePath());
				     		if (picture!=null) {
								picture.recycle();
							}
						}
                	}
                        
                } else if (retriedIndex != i) {
                    retriedIndex = i;
                    i--;
                }

				}catch(FileNotFoundException e){
					// The exception message here is the attempted file name or the path the system
					// reported, so only the text is logged.
					Log.e("set Local photos", e.getMessage());
				}
				catch (Exception e){
					e.printStackTrace();
				}
				
			}
		}
	}
	/**
     * Check whether the file available at the given {@link File} is available
     * and can be decoded or not
     */
    private boolean checkIfValid(File destination) {
        // With inJustDecodeBounds, only the header is read, which fills outWidth and outHeight
        // without allocating pixels. A missing, empty or non-image file leaves them non-positive,
        // so the method returns false.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(destination.getPath(), options);
        int width = options.outWidth;
        int height = options.outHeight;

        if (width <= 0 || height <= 0)
            return false;
        else
            return true;
    }

    private static boolean isPlainFileName(String filename) {
        // True only when the name is non-empty, is not "..", and File.getName returns it
        // unchanged, meaning it contains no separator. For example, "A/B0.jpg" gives "B0.jpg", so
        // the check fails.
        return !filename.isEmpty() && !filename.equals("..")
                && new File(filename).getName().equals(filename);
    }

	/**
	 * Plain literal replacements run in order, each removing every occurrence and each working on
	 * the previous result. For example, "<p>It&#8217;s</p>" becomes "It's". post_content must be
	 * non-null.
	 */
	public void fixContent() {
		post_content=post_content.replace("<p>", "");
		post_content=post_content.replace("</p>", "");
		post_content=post_content.replace("<br />", "");
		post_content=post_content.replace("&#8217;", "'");
		post_content=post_content.replace("<sup>", "");
		post_content=post_content.replace("</sup>", "");
		post_content=post_content.replace("&#038", "");
		post_content=post_content.replace("<ul>", "");
		post_content=post_content.replace("<li>", "");
		post_content=post_content.replace("</li>", "");
		post_content=post_content.replace("</ul>", "");
		post_content=post_content.replace("<strong>", "");
		post_content=post_content.replace("</strong>", "");
		post_content=post_content.replace("</strong>", "");
		post_content=post_content.replace("&nbsp", "");
		post_content=post_content.replace("</strong>", "");
		post_content=post_content.replace("g><strong>GD Star Rating</strong><br /><em>loading...</em></div>", "");
		post_content=post_content.replace("<div class=", "");
		post_content=post_content.replace("gdsrcacheloader gdsrclsmall", "");
		post_content=post_content.replace("id=", "");
		post_content=post_content.replace("gdsrc_asr.6275.0.6.1457447573.10.0.30.8.4.0", "");
		post_content=post_content.replace(">GD Star Rating<em>loading...</em></div>", "");
		post_content=post_content.replace("\"\" \"\"", "");
		post_content=post_content.replace("<a href=\"#_ftn1\"", "");
		post_content=post_content.replace("<a href=\"#_ftn2\"", "");
		post_content=post_content.replace("name=\"_ftnref1\"></", "");
		post_content=post_content.replace(">", "");
		post_content=post_content.replace("<a href=\"#_ftn5\" name=\"_ftnref5\"></a>", "");
		post_content=post_content.replace("<a href=\"#_ftn5\" name=\"_ftnref5\"</a", "");
		post_content=post_content.replace("<a href=\"#_ftn3\" name=\"_ftnref3", "");
		post_content=post_content.replace("<a href=\"#_ftn4\" name=\"_ftnref4", "");
		
		
		
	}
	public String getPost_modified_unformatted() {
		return post_modified_unformatted;
	}
	public void setPost_modified_unformatted(String post_modified_unformatted) {
		this.post_modified_unformatted = post_modified_unformatted;
	}

}
