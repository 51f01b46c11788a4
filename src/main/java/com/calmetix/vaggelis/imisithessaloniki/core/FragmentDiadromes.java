/*
 * Lists six tourism route categories and opens a route screen for the one tapped. onCreateView
 * builds two parallel lists, six drawable ids and six titles in Greek or English, and passes them
 * to FragmentdiadromesAdapter, which pairs them by index. A tap first checks connectivity through
 * the Rhodes singleton. It then maps the row position to a route id, reads two route URLs from
 * that route's custom fields and starts RoutingActivity with them, plus a colour and two codes. If
 * reading the route fails, a short notice is shown instead of navigating.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.routes.RoutingActivity;

import java.util.ArrayList;

public class FragmentDiadromes extends Fragment {
    /**
     * A new adapter is created on every onCreateView, so a recreated view gets fresh lists and
     * never reuses an old adapter.
     */
    private FragmentdiadromesAdapter adapter = null;
    private ListView list;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
       final View myview = inflater.inflate(R.layout.fragment_routeax, container, false);
       list= (ListView) myview.findViewById(R.id.listanamesa);

        // Row images are in display order. Index i here must describe the same category as titloi
        // index i and as the click branch for position i, because the adapter and the click
        // handler both go by position alone.
        ArrayList<Integer> photos = new ArrayList<>();
        photos.add(R.drawable.deflist1);
        photos.add(R.drawable.deflist2);
        photos.add(R.drawable.deflist3);
        photos.add(R.drawable.deflist4);
        photos.add(R.drawable.deflist5);
        photos.add(R.drawable.deflist6);
        //title initialisation
        ArrayList<String> titloi = new ArrayList<>();
        // The check here is for "GR", unlike the info screen, which checks for "EN". Only "GR"
        // gives Greek titles, and any other code gives English.
        if (Rhodes.getInstance().getLang().equals("GR")) {
            titloi.add("ΠΟΛΙΤΙΣΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ");
            titloi.add("ΘΡΗΣΚΕΥΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ");
            titloi.add("ΦΥΣΙΟΛΑΤΡΙΚΟΣ ΤΟΥΡΙΣΜΟΣ");
            titloi.add("ΟΡΕΙΒΑΤΙΚΟΣ - ΠΕΡΙΠΑΤΗΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ");
            titloi.add("ΗΛΙΟΣ ΚΑΙ ΘΑΛΑΣΣΑ");
            titloi.add("ΙΑΜΑΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ");
        } else {
            titloi.add("CULTURAL TOURISM");
            titloi.add("RELIGIOUS TOURISM");
            titloi.add("ECOTOURISM TOURISM");
            titloi.add("MOUNTAINEERING-TREKKING TOURISM");
            titloi.add("SUN AND SEA");
            titloi.add("SPA TOURISM");
        }
        // The adapter is sized by photos and reads titloi at the same position, so titloi must
        // have at least as many entries as photos. Both lists hold six.
        adapter = new FragmentdiadromesAdapter(getActivity(), photos,titloi);
        //  Setting the adapter
        if(list != null)
        {
            list.setAdapter(adapter);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Logs at error level on every tap, with the position appended, for example
                // "click2".
                Log.e("click", "click" + position);

                // Without a connection nothing is started, and the user only sees the connectivity
                // toast.
                if (Rhodes.getInstance().isConnectionPossible()) {
                    // Positions 0 to 4 map to route ids 50 to 54. Each has its own colour, and
                    // coderecognition is the position as text. The final else handles every other
                    // position with route id 55. For example, tapping the third row (position 2)
                    // requests route 52 with colour "#05b063" and coderecognition "2".
                    if (position == 0) {
                        try {
                            //selected category gets set the value 3.
                            int wherefromcode = 3;
                            Intent intent = new Intent(getActivity(), RoutingActivity.class);
                            // The route is fetched twice, once per extra. "url" gets its first
                            // route POI URL and "urlgoogle" its first route JSON value, both
                            // exactly as the custom fields object returns them.
                            intent.putExtra("url", Rhodes.getInstance().getPoiswithfirstLevelroute(50).getCustom_fields().getRoutepoiurl1());
                            intent.putExtra("urlgoogle", Rhodes.getInstance().getPoiswithfirstLevelroute(50).getCustom_fields().getRoutegooglejson1());
                            intent.putExtra("color","#a31212");
                            // The "code" extra is 3 in every branch. Only "url", "urlgoogle",
                            // "color" and "coderecognition" differ between categories.
                            intent.putExtra("code", wherefromcode);
                            intent.putExtra("coderecognition", "0");
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Coming Soon!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (position == 1) {
                        try {

                            //selected category gets set the value 3.
                            int wherefromcode = 3;

                            Intent i = new Intent(getActivity(), RoutingActivity.class);
                            i.putExtra("url", Rhodes.getInstance().getPoiswithfirstLevelroute(51).getCustom_fields().getRoutepoiurl1());
                            i.putExtra("urlgoogle", Rhodes.getInstance().getPoiswithfirstLevelroute(51).getCustom_fields().getRoutegooglejson1());
                            i.putExtra("color","#734827");
                            i.putExtra("code", wherefromcode);
                            i.putExtra("coderecognition", "1");
                            startActivity(i);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Coming Soon!", Toast.LENGTH_SHORT).show();
                        }

                    } else if (position == 2) {
                        try {

                            //selected category gets set the value 3.
                            int wherefromcode = 3;

                            Intent i = new Intent(getActivity(), RoutingActivity.class);
                            i.putExtra("url", Rhodes.getInstance().getPoiswithfirstLevelroute(52).getCustom_fields().getRoutepoiurl1());
                            i.putExtra("urlgoogle", Rhodes.getInstance().getPoiswithfirstLevelroute(52).getCustom_fields().getRoutegooglejson1());
                            i.putExtra("color","#05b063");
                            i.putExtra("code", wherefromcode);
                            i.putExtra("coderecognition", "2");
                            startActivity(i);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Coming Soon!", Toast.LENGTH_SHORT).show();
                        }
                    }else if (position == 3) {
                        try {

                            //selected category gets set the value 3.
                            int wherefromcode = 3;

                            Intent i = new Intent(getActivity(), RoutingActivity.class);
                            i.putExtra("url", Rhodes.getInstance().getPoiswithfirstLevelroute(53).getCustom_fields().getRoutepoiurl1());
                            i.putExtra("urlgoogle", Rhodes.getInstance().getPoiswithfirstLevelroute(53).getCustom_fields().getRoutegooglejson1());
                            i.putExtra("color","#6ecff5");
                            i.putExtra("code", wherefromcode);
                            i.putExtra("coderecognition", "3");
                            startActivity(i);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Coming Soon!", Toast.LENGTH_SHORT).show();
                        }
                    }else if (position == 4) {
                        try {

                            //selected category gets set the value 3.
                            int wherefromcode = 3;

                            Intent i = new Intent(getActivity(), RoutingActivity.class);
                            i.putExtra("url", Rhodes.getInstance().getPoiswithfirstLevelroute(54).getCustom_fields().getRoutepoiurl1());
                            i.putExtra("urlgoogle", Rhodes.getInstance().getPoiswithfirstLevelroute(54).getCustom_fields().getRoutegooglejson1());
                            i.putExtra("color","#07108f");
                            i.putExtra("code", wherefromcode);
                            i.putExtra("coderecognition", "4");
                            startActivity(i);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Coming Soon!", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        try {

                            //selected category gets set the value 3.
                            int wherefromcode = 3;

                            Intent i = new Intent(getActivity(), RoutingActivity.class);
                            i.putExtra("url", Rhodes.getInstance().getPoiswithfirstLevelroute(55).getCustom_fields().getRoutepoiurl1());
                            i.putExtra("urlgoogle", Rhodes.getInstance().getPoiswithfirstLevelroute(55).getCustom_fields().getRoutegooglejson1());
                            i.putExtra("color","#e85d2e");
                            i.putExtra("code", wherefromcode);
                            i.putExtra("coderecognition", "5");
                            startActivity(i);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Coming Soon!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else{
                    // This message is in English whatever the language setting.
                    Toast.makeText(getActivity(), "Check your Internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });






        return myview;
    }


}
