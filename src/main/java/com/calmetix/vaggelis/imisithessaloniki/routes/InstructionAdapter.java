/*
 * Fills a list with route instruction strings, one row of instruction_listview per string,
 * rendered as HTML in the row's title view. New rows get an InstructionHolder stored as the view
 * tag, and recycled rows reuse it to skip lookups.
 */
package com.calmetix.vaggelis.imisithessaloniki.routes;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.R;

import java.util.ArrayList;

public class InstructionAdapter extends ArrayAdapter<String> {

    private Context context;
    private ArrayList<String> instructions;

    public InstructionAdapter(Context context, ArrayList<String> objects) {
        super(context, R.layout.instruction_listview, objects);

        this.context = context;
        this.instructions = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        InstructionHolder holder;

        if (row == null) {
            // Context must be an Activity, or this cast throws.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.instruction_listview, parent, false);

            holder = new InstructionHolder();
            holder.txtTitle = (TextView) row.findViewById(R.id.title);
            row.setTag(holder);
        } else {
            holder = (InstructionHolder) row.getTag();
        }

        String instruction = instructions.get(position);
        // Html.fromHtml lets markup inside the instruction display as formatting instead of raw
        // tags.
        holder.txtTitle.setText(Html.fromHtml(instruction));
        return row;
    }

    static class InstructionHolder
    {

        TextView txtTitle;
    }
}
