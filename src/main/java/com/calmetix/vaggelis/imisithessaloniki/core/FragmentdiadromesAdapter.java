/*
 * Builds each row of the route category list: a category image, its title, a divider and a "see
 * more" badge that depends on the language. The photos list backs the adapter and sets the row
 * count, and titloi is read at the same position. Rows are recycled through a holder kept in the
 * row's tag.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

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

import java.util.ArrayList;

public class FragmentdiadromesAdapter extends ArrayAdapter<Integer> {
    private Context context;
    private ArrayList<Integer> photos;
    private ArrayList<String> titloi;
    /**
     * Read once as a field initializer, before the constructor body runs, so a later language
     * change needs a new adapter.
     */
    private String langre = Rhodes.getInstance().getLang();
    /**
     * Starts as the Greek badge. Only "EN" swaps it, so any other code keeps the Greek one.
     */
    private int seemore = R.drawable.thessseemoregr;
    public FragmentdiadromesAdapter(Context context, ArrayList<Integer> photos, ArrayList<String> titloi) {
        super(context, R.layout.poi_listview_itemanamesa, photos);
        this.context = context;
        this.photos = photos;
        this.titloi = titloi;
        if (langre.equals("EN")) {

            seemore = R.drawable.thessseemoreagglika;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        POIHolder holder = null;
        if (row == null) {
            // context must be an Activity, or this cast fails.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.poi_listview_itemanamesa, parent, false);
            holder = new POIHolder();
            holder.imgIcon = (ImageView) row.findViewById(R.id.imageView1);
            holder.txtTitle = (TextView) row.findViewById(R.id.title);
            holder.divider = (ImageView) row.findViewById(R.id.imageView2);
            holder.seemorere = (ImageView)row. findViewById(R.id.seemore);
            row.setTag(holder);

        } else {
            holder = (POIHolder) row.getTag();
        }

        // Images are set on every bind, not only when the row is created, because a recycled row
        // still shows the images of its previous position.
        Glide.with(context).load(seemore).into(holder.seemorere);

        Glide.with(context).load(R.drawable.thessdivider).into(holder.divider);
        // If the Glide call throws directly, the logo is loaded instead. Failures during the load
        // itself show the error drawable.
        try {
            Glide.with(context).load(photos.get(position)).apply(new RequestOptions().placeholder(R.drawable.thesslogoforlist)
                    .error(R.drawable.thesslogoforlist)).into(holder.imgIcon);
        } catch (Exception e) {
            Glide.with(context).load(R.drawable.thesslogoforlist).into(holder.imgIcon);
        }

        holder.txtTitle.setText(titloi.get(position));
        return row;

    }

    static class POIHolder {
        ImageView imgIcon;
        TextView txtTitle;
        ImageView divider;
        ImageView seemorere;

    }

}
