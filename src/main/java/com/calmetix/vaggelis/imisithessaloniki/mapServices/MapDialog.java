/*
 * Shows the map filter picker as a dialog list and reports the chosen filter back to the fragment
 * that opened it. onCreateView sets the title from the translator's map literals, then picks a
 * hard-coded label list and matching icon list by the shared map mode and language, and binds them
 * with MapActivityAdapter. A row tap turns the row position into an integer filter code, passes it
 * to EditNameDialogListener.onFinishEditDialog and closes the dialog. The map mode is read from
 * the Rhodes singleton both when building the rows and when handling a tap, so it must not change
 * while the dialog is open.
 */
package com.calmetix.vaggelis.imisithessaloniki.mapServices;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;

public class MapDialog extends DialogFragment implements View.OnClickListener {

    private ListView list ;
    private TextView title ;
    /**
     * Set from the target fragment in onCreateView; receives the filter code on every row tap.
     */
    private EditNameDialogListener listener;




    /**
     * Map texts from the translator; only index 0, the dialog title, is read here.
     */
    private String[] literals;
    /**
     * Row labels; stays null until onCreateView picks the list for the current mode and language.
     */
    String[] filterLiterals = null;

    /**
     * Callback the opening fragment implements to learn which filter code was chosen.
     */
    public interface EditNameDialogListener {
        void onFinishEditDialog(int filter);
    }

    public MapDialog() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
    }



    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.map_dialog, container, false);
        // Drops the window's own title bar, so the layout's TextView shows the title instead; the
        // feature request has to happen before the dialog's content is set, which is why it comes
        // this early.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        literals = Rhodes.getInstance().getTranslator().getLiteralsForMap();



        list = (ListView) v.findViewById(R.id.sort_list);
        title = (TextView) v.findViewById(R.id.txt);

        // Assumes the translator returns at least one map literal; an empty array would throw
        // here.
        title.setText(literals[0]);

        // When getMapMode() is 1 there are five entries, otherwise fifteen. "GR" picks
        // Greek labels and any other language picks English. The last entry is always the
        // no-filter option, and the row order must match the codes in the click handler.
        if(Rhodes.getInstance().getMapMode()==1) {
            if (Rhodes.getInstance().getLang().equals("GR")) {

                String[] literalsForMap = {"Συγκοινωνίες", "Νοσοκομεία", "Αστυνομικά κέντρα", "Υπηρεσίες", "ΧΩΡΙΣ ΦΙΛΤΡΟ"};
                this.filterLiterals = literalsForMap;

            } else {

                String[] literalsForMap = {"Transportation", "Hospitals", "Police centers", "Services", "WITHOUT FILTER"};
                this.filterLiterals = literalsForMap;

            }
        }
        else{
            if (Rhodes.getInstance().getLang().equals("GR")) {

                String[] literalsForMap= {"ΠΟΛΙΤΙΣΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", "ΘΡΗΣΚΕΥΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", "ΦΥΣΙΟΛΑΤΡΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", "ΠΡΟΤΕΙΝΟΜΕΝΑ",
                        "ΟΡΕΙΒΑΤΙΚΟΣ - ΠΕΡΙΠΑΤΗΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", "ΙΑΜΑΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", "ΗΛΙΟΣ ΚΑΙ ΘΑΛΑΣΣΑ","ΠΕΡΙΦΕΡΕΙΑ ΠΙΕΡΙΑΣ","ΠΕΡΙΦΕΡΕΙΑ ΧΑΛΚΙΔΙΚΗΣ","ΠΕΡΙΦΕΡΕΙΑ ΠΕΛΛΑΣ"
                        ,"ΠΕΡΙΦΕΡΕΙΑ ΚΙΛΚΙΣ","ΠΕΡΙΦΕΡΕΙΑ ΣΕΡΡΩΝ","ΠΕΡΙΦΕΡΕΙΑ ΗΜΑΘΙΑΣ","ΠΕΡΙΦΕΡΕΙΑ ΘΕΣΣΑΛΟΝΙΚΗΣ","ΧΩΡΙΣ ΦΙΛΤΡΟ"};
                this.filterLiterals = literalsForMap;


            } else {

                String[] literalsForMap={ "CULTURAL TOURISM", "RELIGIOUS TOURISM", "ECOTOURISM TOURISM", "MUST SEE",
                        "MOUNTAINEERING-TREKKING TOURISM", "SPA TOURISM", "SUN AND SEA","REGION OF PIERRE", "REGION OF CHALKIDIKI", "REGION OF PELLAS",
                        "REGION OF KILKIS","REGION OF SERRES","REGION OF IMATHIA","REGION OF THESSALONIKI", "WITHOUT FILTER"};
                this.filterLiterals = literalsForMap;

            }

        }


        // The caller must set a target fragment implementing EditNameDialogListener before showing
        // the dialog: a fragment that doesn't implement it makes this cast throw, and with no
        // target the listener stays null and the first tap fails.
        listener = (EditNameDialogListener) getTargetFragment();

        MapActivityAdapter adapter ;
        if(Rhodes.getInstance().getMapMode()==1)
        {
            // Icons in the same order as the mode-1 labels, with the intro logo used for the
            // no-filter row.
            Integer[] myImageIntRes = {R.drawable.thesssigkinonies,R.drawable.thessnosokomia,R.drawable.thessastinomikakentra,R.drawable.thessipiresies, R.drawable.intrologo,R.drawable.intrologo,R.drawable.intrologo,R.drawable.intrologo,R.drawable.intrologo,R.drawable.intrologo,R.drawable.intrologo};
            adapter = new MapActivityAdapter(getActivity(),filterLiterals,0,myImageIntRes ,1);

        }else{
            // Icons in label order: the seven themed rows get their own markers, while the region
            // rows and the no-filter row reuse the intro logo.
            Integer[] myImageIntRes = {R.drawable.markerpolitismikostourismos, R.drawable.markerthriskeftikostourismos, R.drawable.markeroikotourismos , R.drawable.markerproteinomena , R.drawable.markerperipatikos ,R.drawable.markeriamatikostourismos,R.drawable.markerthalassiostourismos,R.drawable.intrologo , R.drawable.intrologo , R.drawable.intrologo , R.drawable.intrologo ,R.drawable.intrologo ,R.drawable.intrologo ,R.drawable.intrologo , R.drawable.intrologo };
            adapter = new MapActivityAdapter(getActivity(), filterLiterals, 0,myImageIntRes,1);
        }

        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Log.e("position re file","position re file"+position);

                // Mode is read again here, so the code chosen matches the list built above only if
                // the mode is unchanged.
                if(Rhodes.getInstance().getMapMode()==1) {
                    if (position == 0 ) {
                        listener.onFinishEditDialog(20);
                    } else if (position == 1 ) {
                        listener.onFinishEditDialog(21);
                    } else if (position == 2 ) {
                        listener.onFinishEditDialog(22);
                    } else if (position == 3 ) {
                        listener.onFinishEditDialog(23);
                    }else if (position == 4 ) {
                        listener.onFinishEditDialog(-2);
                    }
                }
                else {
                    // Codes don't follow row order: for example row 3 sends 9, row 5 sends 6 and
                    // row 6 sends 5, so reordering labels means updating these branches too.
                    if (position == 0) {
                        listener.onFinishEditDialog(1);

                    } else if (position == 1) {
                        listener.onFinishEditDialog(2);
                    } else if (position == 2) {
                        listener.onFinishEditDialog(3);
                    } else if (position == 3) {
                        listener.onFinishEditDialog(9);
                    } else if (position == 4) {
                        listener.onFinishEditDialog(4);
                    } else if (position == 5) {
                        listener.onFinishEditDialog(6);
                    }else if (position == 6) {
                        listener.onFinishEditDialog(5);
                    }else if (position == 7) {
                        // Region rows 7 to 13 map to codes 51 to 57 in sequence.
                        listener.onFinishEditDialog(51);
                    }else if (position == 8) {
                        listener.onFinishEditDialog(52);
                    }else if (position == 9) {
                        listener.onFinishEditDialog(53);
                    }else if (position == 10) {
                        listener.onFinishEditDialog(54);
                    }else if (position == 11) {
                        listener.onFinishEditDialog(55);
                    }else if (position == 12) {
                        listener.onFinishEditDialog(56);
                    }else if (position == 13) {
                        listener.onFinishEditDialog(57);
                    }else if (position == 14) {
                        // Last row is the no-filter choice, sent as -1 here and as -2 in mode 1.
                        listener.onFinishEditDialog(-1);
                    }
                }

                // Runs after every tap, including a position with no matching branch, so the
                // dialog always closes once a row is tapped.
                dismiss();

            }
        });



        return v;
    }

    /**
     * Required by View.OnClickListener; the body is empty, so a click routed here changes nothing.
     */
    public void onClick(View v) {
    }
}
