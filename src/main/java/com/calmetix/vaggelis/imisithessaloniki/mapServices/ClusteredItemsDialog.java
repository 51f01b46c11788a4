/*
 * A dialog listing the titles and icons of points grouped in a map cluster. Tapping a title finds
 * the point with that title among the title-deduplicated points held by Rhodes. Depending on the
 * map mode, it then starts turn-by-turn navigation to the point's coordinates or opens Article for
 * it. Both paths start the activity for a result through the context, which must be an Activity,
 * and then dismiss the dialog.
 */
package com.calmetix.vaggelis.imisithessaloniki.mapServices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Article;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.calmetix.vaggelis.imisithessaloniki.languages.Translator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ClusteredItemsDialog extends Dialog implements
        android.view.View.OnClickListener {

    private ListView list;
    private TextView title;
    private Translator tl;
    int code = -1;

    private Context context;
    private String[] literals;
    private Integer[] images;

    public ClusteredItemsDialog(Context context, String[] literals, Integer[] images) {
        super(context);
        this.context = context;
        this.literals = literals;
        this.images = images;

    }

    /**
     * Keeps the first point seen for each post title, in their original order. For example, titles
     * A, B, A, C give A, B, C, keeping the first A. Titles are compared with equals, so case
     * matters, and points with a null title collapse to one.
     */
    public ArrayList<PointOfInterest> getunicuepois() {

        ArrayList<PointOfInterest> pois = Rhodes.getInstance().getPois();
        ArrayList<PointOfInterest> result;
        Set<String> titles;

        result = new ArrayList<PointOfInterest>();
        titles = new HashSet<String>();

        for (PointOfInterest item : pois) {

            if (titles.add(item.getPost_title()))
                result.add(item);
        }
        pois = result;

        return pois;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.map_dialog);

        list = (ListView) findViewById(R.id.sort_list);
        title = (TextView) findViewById(R.id.txt);

        title.setText(Rhodes.getInstance().getTranslator().getliteralsForClusteringList());


        // An indexofcome of 1 makes the adapter take row icons from images.
        final MapActivityAdapter adapter = new MapActivityAdapter(context, literals, 1,images);

        list.setAdapter(adapter);


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> par, View view, int position, long id) {

                Log.e("papara", "papara:" + Rhodes.getInstance().getMapMode());

                // Modes 1 and 2 start navigation; every other mode opens the article.
                if (Rhodes.getInstance().getMapMode() == 1 || Rhodes.getInstance().getMapMode() == 2) {

                    int pos = 0;

                    ArrayList<PointOfInterest> pois = getunicuepois();

                    // The loop does not stop at a match, so pos ends at the last match, and after
                    // deduplication there is at most one. If no title matches, pos stays 0 and the
                    // first point is used.
                    for (int i = 0; i < pois.size(); i++) {

                        if (pois.get(i).getPost_title().equals(literals[position])) {

                            pos = i;
                        }

                    }

                    // Builds a URI such as "google.navigation:q=40.63,22.94" from the point's
                    // custom-field latitude and longitude. The ACTION_VIEW intent below hands it
                    // to a navigation app.
                    Uri uri = Uri.parse("google.navigation:q=" + pois.get(pos).getCustom_fields().getLatitude() + "," + pois.get(pos).getCustom_fields().getLongitude());


                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                    ((Activity) context).startActivityForResult(intent, 0);
                    dismiss();


                } else {

                    int pos = 0;

                    // Same title lookup as the navigation branch, with the same fallback to index
                    // 0 when nothing matches.
                    ArrayList<PointOfInterest> pois = getunicuepois();

                    for (int i = 0; i < pois.size(); i++) {

                        if (pois.get(i).getPost_title().equals(literals[position])) {

                            pos = i;
                        }

                    }


                    Intent intent = new Intent(context, Article.class);
                    // Unlike PoiListanamesa, no "code" extra is added, so Article is opened here
                    // without one.
                    intent.putExtra("poi", pois.get(pos));

                    ((Activity) context).startActivityForResult(intent, 0);
                    dismiss();
                }


            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back only dismisses the dialog; it does not reach the activity's own back handling.
        this.dismiss();
    }

    @Override
    public void onClick(View v) {


    }
}
