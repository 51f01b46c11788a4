package com.calmetix.vaggelis.imisithessaloniki.routes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.calmetix.vaggelis.imisithessaloniki.R;

/**
 * Lists the route's turn instructions passed as the "instructions" extra, one per row.
 */
public class InstructionList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruction_list);

        ListView list = (ListView) findViewById(R.id.listinstructions);
        list.setAdapter(new InstructionAdapter(this, getIntent().getStringArrayListExtra("instructions")));
    }
}
