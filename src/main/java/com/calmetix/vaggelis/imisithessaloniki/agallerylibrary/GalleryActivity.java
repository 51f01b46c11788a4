package com.calmetix.vaggelis.imisithessaloniki.agallerylibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;

import java.util.ArrayList;

/**
 * Shows every local photo of the PointOfInterest passed as the Serializable extra "poi", one
 * under the other, or a message when it has none.
 */
public class GalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);

        PointOfInterest poi = (PointOfInterest) getIntent().getSerializableExtra("poi");
        ArrayList<String> photos = poi.getLocalPhotosUrl();

        if (photos == null || photos.isEmpty()) {
            TextView nophotos = (TextView) findViewById(R.id.txtnophotos);
            if (Rhodes.getInstance().getLang().equals("GR")) {
                nophotos.setText("Δεν υπάρχουν φωτογραφίες");
            } else {
                nophotos.setText("No photos");
            }
            nophotos.setVisibility(View.VISIBLE);
            return;
        }

        LinearLayout gallery = (LinearLayout) findViewById(R.id.galleryphotos);
        // Photos are sampled down to about the screen width to keep memory low.
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (String path : photos) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            image.setAdjustViewBounds(true);
            image.setPadding(padding, padding, padding, padding);

            Bitmap bitmap = decodeSampledBitmapFromFile(path, width, width);
            // A file that cannot be read shows the same logo that Article uses on error.
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                image.setImageResource(R.drawable.thesslogoforlist);
            }
            gallery.addView(image);
        }
    }

    /**
     * The first decode only reads the size, which calculateInSampleSize needs. Returns null when
     * the file is missing or is not an image.
     */
    private Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Rhodes.getInstance().calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
