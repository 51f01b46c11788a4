/*
 * Shows a list of points of interest passed in the launching intent under "pois", above which up
 * to six menu icons and a "recommended" header are switched on by integer extras. On recreation
 * the list comes from saved state instead and is handed to PoiAdapterforanamesa. Tapping a row
 * opens Article with that point and the incoming "code" extra and waits for its result. A
 * RESULT_OK reply carrying code 1 is passed back to this screen's caller with the same code, and
 * this activity finishes, so a chain of such screens can close one after another.
 */
package com.calmetix.vaggelis.imisithessaloniki.lists;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Article;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PoiListanamesa extends AppCompatActivity {

    private PoiAdapterforanamesa adapter = null;
    private ArrayList<PointOfInterest> pois = new ArrayList<>();
    private ListView list;
    private ImageView trispaulitses;

    int languagere1 = 0;


    @Override
    protected void onDestroy() {
        try {
            if (pois != null) {
                pois.clear(); // release the list contents
            }
            pois = null;

        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    public void onStop() {
        Log.e("", "STOP POILIST");
        super.onStop();


    }

    @Override
    protected void onPause() {
        Log.e("", "STOP POILIST");

        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poi_listviewanamesa);


        //-------Toolbar-----------------------

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow exists only once this is enabled, so the tint below has to come after it.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Tint the navigation icon.
        Drawable drawable = toolbar.getNavigationIcon();
        // SRC_ATOP keeps the arrow's shape and replaces its colour with colorPrimary.
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // set click listener.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the arrow through onBackPressed makes up behave exactly like back.
                onBackPressed();
            }
        });

        list = (ListView) findViewById(R.id.listanamesa);

        Intent intent = getIntent();
        pois = (ArrayList<PointOfInterest>) intent.getSerializableExtra("pois");

        // Saved state wins over the intent: on recreation the copy stored in onSaveInstanceState
        // replaces the intent's list.
        if (savedInstanceState != null) {
            pois = (ArrayList<PointOfInterest>) savedInstanceState.getSerializable("pois");
        }

        TextView txtproteinomena = (TextView) findViewById(R.id.txtena);

        ImageView imgb1 = (ImageView) findViewById(R.id.ena);
        ImageView imgb2 = (ImageView) findViewById(R.id.dio);
        ImageView imgb3 = (ImageView) findViewById(R.id.tria);
        ImageView imgb4 = (ImageView) findViewById(R.id.tessera);
        ImageView imgb5 = (ImageView) findViewById(R.id.pente);
        ImageView imgb6 = (ImageView) findViewById(R.id.exi);

        // Each extra defaults to -1 when absent, which matches none of the values tested below, so
        // that icon keeps the visibility set in the layout.
        int b1 = getIntent().getIntExtra("b1", -1);
        int b2 = getIntent().getIntExtra("b2", -1);
        int b3 = getIntent().getIntExtra("b3", -1);
        int b4 = getIntent().getIntExtra("b4", -1);
        int b5 = getIntent().getIntExtra("b5", -1);
        int b6 = getIntent().getIntExtra("b6", -1);

        int proteinomena = getIntent().getIntExtra("proteinomena", -1);

        Log.e("mbla", "mbla:" + b1);
        // Each icon is shown only for one specific value of its own extra: b1 3, b2 2, b3 1, b4 6,
        // b5 5, b6 4. For example, an intent with b2=2 and b4=5 shows only the second icon.
        if (b1 == 3) {

            imgb1.setVisibility(View.VISIBLE);

        }

        if (b2 == 2) {

            imgb2.setVisibility(View.VISIBLE);

        }

        if (b3 == 1) {

            imgb3.setVisibility(View.VISIBLE);

        }

        if (b4 == 6) {

            imgb4.setVisibility(View.VISIBLE);

        }

        if (b5 == 5) {

            imgb5.setVisibility(View.VISIBLE);

        }

        if (b6 == 4) {

            imgb6.setVisibility(View.VISIBLE);

        }


        // A proteinomena of 70 takes over the first icon slot. It is made visible even when b1 was
        // not 3, and Picasso replaces its image with the recommended-menu drawable. The header
        // text is then set to a fixed Greek label.
        if (proteinomena == 70) {
            imgb1.setVisibility(View.VISIBLE);
            Picasso.with(getApplicationContext()).load(R.drawable.proteinomenaleftmenu).into(imgb1);
            txtproteinomena.setText("ΠΡΟΤΕΙΝΟΜΕΝΑ");

        }


        Log.e("", "os edo ola kala re anamesa???size of pois " + pois.size());
        adapter = new PoiAdapterforanamesa(this, pois);


        // The adapter is attached only if the layout contains the list view.
        if (list != null) {
            list.setAdapter(adapter);
        }

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The point is sent as an extra, so PointOfInterest must be serializable or
                // parcelable for putExtra to accept it.
                Intent intent = new Intent(getApplicationContext(), Article.class);
                // The row position indexes pois directly because the adapter shows
                // this same list in order.
                intent.putExtra("poi", pois.get(position));

                // The code this screen was started with is passed on unchanged to Article.
                intent.putExtra("code", getIntent().getIntExtra("code", -1));

                // Request code 0; the reply is handled in onActivityResult, which does not check
                // the request code.
                startActivityForResult(intent, 0);
            }
        });


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps a copy of the list so that a recreated activity restores it ahead of the intent
        // extra; onDestroy clears this activity's own list.
        outState.putSerializable("pois", new ArrayList<PointOfInterest>(pois));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK, and any code other than 1, leaves this screen open.
        if (resultCode == RESULT_OK) {

            // A reply without a code extra reads as 0 and so is ignored.
            int code = data.getIntExtra("code", 0);
            if (code == 1) {

                Intent intent = new Intent();
                intent.putExtra("code", 1);
                // Passing code 1 upward lets the caller's own onActivityResult close that screen
                // as well.
                setResult(RESULT_OK, intent);
                this.finish();

            }

        }

    }

}
