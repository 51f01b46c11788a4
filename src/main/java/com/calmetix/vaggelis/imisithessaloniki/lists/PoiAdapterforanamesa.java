/*
 * Builds each row of a list of points of interest: an icon from the point's first local photo URL,
 * its post title, a divider image and a "see more" image whose drawable depends on the language
 * Rhodes reports. A row view is inflated only when there is none to reuse, and its child views are
 * kept in a holder stored as the view's tag. All four images are set with Glide each time a row is
 * bound.
 */
package com.calmetix.vaggelis.imisithessaloniki.lists;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;

import java.util.ArrayList;

public class PoiAdapterforanamesa extends ArrayAdapter<PointOfInterest> {

    private Context context;
    private ArrayList<PointOfInterest> pois;
    private ArrayList<String> localPhotosUrl = new ArrayList<>();
    /**
     * Read once when the adapter is built, so a later language change does not affect rows of an
     * existing adapter.
     */
    private String langre = Rhodes.getInstance().getLang();
    /**
     * Greek-style default; the constructor swaps it for the English drawable only when the
     * language is exactly "EN".
     */
    private int seemore = R.drawable.thessseemoregr;


    public PoiAdapterforanamesa(Context context, ArrayList<PointOfInterest> pois) {
        super(context, R.layout.poi_listview_itemanamesa, pois);
        this.context = context;
        this.pois = pois;
        if (langre.equals("EN")) {
            seemore = R.drawable.thessseemoreagglika;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        POIHolder holder;

        if (row == null) {
            // The context must be an Activity, because the inflater is taken from it through this
            // cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.poi_listview_itemanamesa, parent, false);

            holder = new POIHolder();
            holder.imgIcon = (ImageView) row.findViewById(R.id.imageView1);
            holder.txtTitle = (TextView) row.findViewById(R.id.title);
            holder.divider = (ImageView) row.findViewById(R.id.imageView2);
            holder.seemorere = (ImageView) row.findViewById(R.id.seemore);

            // Storing the holder in the tag lets a recycled row skip the findViewById lookups on
            // later binds.
            row.setTag(holder);
        } else {
            holder = (POIHolder) row.getTag();
        }

        PointOfInterest poi = pois.get(position);

        // Reassigned on every bind, so this field only ever holds the photos of the row bound
        // last.
        localPhotosUrl = poi.getLocalPhotosUrl();

        Glide.with(context).load(seemore).into(holder.seemorere);
        Glide.with(context).load(R.drawable.thessdivider).into(holder.divider);
        // An empty photo list makes get(0) throw IndexOutOfBoundsException, and a null list throws
        // NullPointerException; either lands in the catch, which shows the logo instead. A URL
        // that loads but then fails shows the error drawable, which is the same logo.
        try {

            Glide.with(context).load(localPhotosUrl.get(0))
                    .apply(new RequestOptions().placeholder(R.drawable.thesslogoforlist).error(R.drawable.thesslogoforlist))
                    .into(holder.imgIcon);
        } catch (Exception e) {
            Glide.with(context).load(R.drawable.thesslogoforlist).into(holder.imgIcon);

        }

        holder.txtTitle.setText(poi.getPost_title());

        return row;
    }


    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class POIHolder {
        ImageView imgIcon;
        TextView txtTitle;
        ImageView divider;
        ImageView seemorere;
    }

}
