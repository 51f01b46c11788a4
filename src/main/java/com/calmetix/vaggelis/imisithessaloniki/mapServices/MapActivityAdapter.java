/*
 * An array adapter that shows one text row per string, each with an optional icon loaded by
 * Picasso from a drawable resource id. A row layout is inflated only when there is none to reuse,
 * and its views are kept in a holder stored in the tag. The constructors differ only in which icon
 * array, if any, they keep and in the indexofcome value that picks between the arrays.
 */
package com.calmetix.vaggelis.imisithessaloniki.mapServices;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.squareup.picasso.Picasso;

public class MapActivityAdapter extends ArrayAdapter<String>  {

    private Context context;
    private String[]  fields;
    private int indexofcome;
    private Integer[] images;
    private Integer[] myImageIntRes;

    public MapActivityAdapter(Context context, String[] fields) {
        // The base layout and text id passed here are used only by ArrayAdapter's own views, such
        // as drop-down rows; getView below inflates its own row layout.
        super(context, android.R.layout.activity_list_item, android.R.id.text1, fields);
        this.context = context;
        this.fields = fields;
    }

    /**
     * Pass indexofcome 1 so that getView reads icons from images.
     */
    public MapActivityAdapter(Context context, String[] fields,int indexofcome, Integer[] images) {
        super(context, android.R.layout.activity_list_item, android.R.id.text1, fields);
        this.context = context;
        this.fields = fields;
        this.indexofcome = indexofcome;
        this.images = images;

    }

    /**
     * The code argument is accepted but not kept. With indexofcome other than 1, rows read icons
     * from myImageIntRes.
     */
    public MapActivityAdapter(Context context, String[] fields,int indexofcome, Integer[] myImageIntRes,int code) {
        super(context, android.R.layout.activity_list_item, android.R.id.text1, fields);
        this.context = context;
        this.fields = fields;
        this.indexofcome = indexofcome;
        this.myImageIntRes = myImageIntRes;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        POIHolder holder;

        if (row == null) {
            // The context must be an Activity, because the inflater is taken from it through this
            // cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.mapdialogrowlist, parent, false);

            holder = new POIHolder();
            holder.textView   = (TextView) row.findViewById(R.id.txtmapdialog);
            holder.imageView = (ImageView) row.findViewById(R.id.imgmapdialog);


            row.setTag(holder);
        } else {
            holder = (POIHolder) row.getTag();
        }

        holder.textView.setText(fields[position]);
        // An indexofcome of 1 takes icons from images. Any other value takes them from
        // myImageIntRes. The array read must have an entry for every field; an adapter made
        // with neither array shows no icons.
        if(indexofcome==1) {

            // The position indexes the icon array directly, so icon i belongs to field i.
            Picasso.with(context).load(images[position]).into(holder.imageView);

        }else if (myImageIntRes != null) {

            Picasso.with(context).load(myImageIntRes[position]).into(holder.imageView);
        }
        return row;
    }


    class POIHolder {

        TextView textView;
        ImageView imageView;

    }

}
