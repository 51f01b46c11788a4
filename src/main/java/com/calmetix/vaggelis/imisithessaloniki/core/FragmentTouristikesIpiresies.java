/*
 * Builds a screen that shows regional contact entries in a collapsible two-level list: an
 * emergency group plus seven regional groups. When the view is created, prepareListData fills a
 * header list and a map from each header string to its child strings. It picks Greek or English
 * text from Rhodes.getInstance().getLang(). onCreateView then hands both collections to
 * ExpandableListAdapter and installs the list's click, expand and collapse listeners. The header
 * list fixes group order and the map supplies each group's children, so both must be filled
 * together, and before the adapter is built. Every entry is a string literal written in this
 * class.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.calmetix.vaggelis.imisithessaloniki.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The superclass is the platform android.app.Fragment, so getActivity returns an
 * android.app.Activity and this fragment belongs to the platform fragment manager rather than a
 * support-library one.
 */
public class FragmentTouristikesIpiresies extends Fragment{


    /**
     * Created anew on every onCreateView from the two data fields; in this class it is only
     * assigned and then passed to setAdapter.
     */
    ExpandableListAdapter listAdapter;
    /**
     * Looked up by the id lvExp in the inflated layout; the cast requires that view to be an
     * ExpandableListView, or creating the view fails with ClassCastException.
     */
    ExpandableListView expListView;
    /**
     * Group titles in display order. Index i here is the groupPosition the list view reports to
     * the listeners, and it is also the key used at the end of prepareListData to find that
     * group's children.
     */
    List<String> listDataHeader;
    /**
     * Keys are the header texts themselves, so two identical headers would share one entry, and
     * the later put would replace the earlier child list.
     */
    HashMap<String, List<String>> listDataChild;

    /**
     * Runs each time the fragment's view is built or rebuilt, and builds fresh data each time, so
     * nothing from a previous view's lists carries over.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to container itself;
        // attaching it here as well would give the view two parents. The container is still passed
        // so the layout root's layout parameters are resolved against it.
        View myview=inflater.inflate(R.layout.fragmentlayouttouristikesipiresies,container,false);


        // get the listview
        expListView = (ExpandableListView) myview.findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        // Must come after prepareListData, because the constructor receives the field references
        // as they are at this moment: built earlier, it would get null on the first run, or the
        // previous view's collections. getActivity is non-null here since onCreateView only runs
        // while the fragment is attached.
        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        /* ---------- Listview Group click listener ---------------------------*/
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning false leaves the click unhandled, so ExpandableListView does its default
            // action and toggles the group open or closed; returning true would stop a tap from
            // expanding groups.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // groupPosition is the index into listDataHeader, so the first header added
                // reports position 0.
                return false;
            }
        });



        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // Empty hook; the group still expands. Any per-group reaction would go here, with
            // groupPosition matching an index in listDataHeader.
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            // Empty hook like the expand listener; it is called after a group has closed.
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });


        // Listview on child click listener

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            // groupPosition indexes listDataHeader and childPosition indexes the list stored for
            // that header. In the Greek data, for example, group 1 with child 0 is the first entry
            // added to xalkidiki.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,

                                        int groupPosition, int childPosition, long id) {

                // The only action on a child tap: both positions go to the log at error level with
                // an empty tag. Tapping group 2, child 5 ends the message with "2----5".
                Log.e("","Poia einai i thesi re bourdelo!! groupPosition "+" childPosition "+ groupPosition+"----"+childPosition);

                // Returning false reports the click as not consumed; nothing in this class dials
                // or navigates from a child row.
                return false;
            }
        });

       // This view becomes the fragment's root, and the adapter and listeners set above stay
       // attached to it for its lifetime.
       return myview;
    }


    /**
     * Rebuilds both data fields and branches once on the language code. Both branches add eight
     * headers in the same region order, and the final block pairs header i with the matching list
     * by position. Preconditions: getLang must return non-null, since equals is called on it, and
     * must be exactly "GR" or "EN". Any other value leaves listDataHeader empty, and the first
     * get(0) below then throws IndexOutOfBoundsException.
     */
    private void prepareListData() {
        // New collections on every call, so running this again for a recreated view never appends
        // to the old entries.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        // Adding child data
        List<String> tilefonaamesisanagkis = new ArrayList<String>();
        // One local list per group, declared before the branch so that both languages fill the
        // same variables and the single mapping block at the end works for either.
        List<String> xalkidiki = new ArrayList<String>();
        List<String> pella = new ArrayList<String>();
        List<String> serres = new ArrayList<String>();
        List<String> kilkis = new ArrayList<String>();
        List<String> pieria = new ArrayList<String>();
        List<String> imatheia = new ArrayList<String>();
        List<String> thessaloniki = new ArrayList<String>();

        // The comparison is case-sensitive, and getLang is called again in the else-if, so a value
        // such as "gr" matches neither branch.
        if (Rhodes.getInstance().getLang().equals("GR")){
            // The order of these eight adds sets the group order, and it must match the order of
            // the puts at the end of the method. In this branch, index 0 is the emergency header
            // and index 7 is the Thessaloniki header.
            listDataHeader.add("ΤΗΛΕΦΩΝΑ ΑΜΕΣΗΣ ΑΝΑΓΚΗΣ");
            listDataHeader.add("ΧΑΛΚΙΔΙΚΗ");
            listDataHeader.add("ΠΕΛΛΑ");
            listDataHeader.add("ΣΕΡΡΕΣ");
            listDataHeader.add("ΚΙΛΚΙΣ");
            listDataHeader.add("ΠΙΕΡΙΑ");
            listDataHeader.add("ΗΜΑΘΙΑ");
            listDataHeader.add("ΘΕΣΣΑΛΟΝΙΚΗ");





            // Each child is one string: the embedded \n separates the name from the number inside
            // a single entry, so the pair counts as one child, not two.
            tilefonaamesisanagkis.add("ΚΕΝΤΡΟ ΑΜΕΣΗΣ ΒΟΗΘΕΙΑΣ\n" +
                    "Τηλ:166");

            tilefonaamesisanagkis.add("ΑΜΕΣΗ ΕΠΕΜΒΑΣΗ\n" +
                    "Τηλ:100");

            tilefonaamesisanagkis.add("ΠΥΡΟΣΒΕΣΤΙΚΗ\n" +
                    "Τηλ:199");

            // The escaped quotes become literal double-quote characters in the stored text.
            tilefonaamesisanagkis.add("\"Ευρωπαϊκός αριθμός έκτακτης ανάγκης\"\n" +
                    "Τηλ:112");



            // Numbers are stored as display text, with their spaces, dashes and commas kept;
            // nothing in this class parses or dials them, so their formats differ freely between
            // entries.
            xalkidiki.add("ΔΑΣΑΡΧΕΙO ΠΟΛΥΓΥΡΟΥ\n" +
                    "Τηλ: 003023710 21175");

            xalkidiki.add("ΔΑΣΑΡΧΕΙO ΚΑΣΣΑΝΔΡΑΣ\u00a0\n" +
                    "Τηλ:003023740 20793");

            // One child can carry several numbers separated by commas; they still form a single
            // row.
            xalkidiki.add("Περιφερειακή Ενότητα Χαλκιδικής\n" +
                    "Τηλ: 00302371351244, 00302371351245 \u00a0");

            // From here on, most entries drop the label the emergency entries put before the
            // number, so the second line holds only the number text.
            xalkidiki.add("Δήμος Πολυγύρου\u00a0\n" +
                    "003023713 50701");

            xalkidiki.add("Δήμος N. Προποντίδας\n" +
                    "003023733 50200");

            xalkidiki.add("Δήμος Κασσάνδρας\u00a0\n" +
                    "003023743 50100");

            xalkidiki.add("Δήμος Σιθωνίας\u00a0\n" +
                    "003023753 50100");

            xalkidiki.add("Δήμος Αριστοτέλη\n" +
                    "003023773 50000");

            xalkidiki.add("ΚΤΕΛ ΠΟΛΥΓΥΡΟΥ\n" +
                    "003023710 22309");

            xalkidiki.add("ΚΤΕΛ N. MOYΔΑΝΙΩΝ\n" +
                    "003023730 21172");

            xalkidiki.add("ΚΤΕΛ Ν. KAΛΛΙΚΡΑΤΕΙΑΣ\n" +
                    "00302399021048");

            xalkidiki.add("ΚΤΕΛ AΡΝΑΙΑΣ\n" +
                    "003023720 22278");

            xalkidiki.add("ΚΤΕΛ ΚΑΣΣΑΝΔΡΕΙΑΣ\n" +
                    "003023740 22214");

            xalkidiki.add("ΚΤΕΛ ΘΕΣΣΑΛΟΝΙΚΗΣ\n" +
                    "00302310 316555");

            xalkidiki.add("TAΞΙ ΠΟΛΥΓΥΡΟΥ\n" +
                    "00302374091777");

            xalkidiki.add("TAΞΙ N. MOYΔANIΩΝ\n" +
                    "003023730 21371");

            xalkidiki.add("TAΞΙ ΚΑΣΣΑΝΔΡΑΣ\n" +
                    "003023740 91200");

            xalkidiki.add("TAΞΙ ΣΙΘΩΝΙΑ\n" +
                    "003023750 31429");

            xalkidiki.add("TAΞΙ ΑΡΝΑΙΑΣ\n" +
                    "003023720 22212");

            xalkidiki.add("ΓΕΝΙΚΟ ΝΟΣΟΚΟΜΕΙΟ ΠΟΛΥΓΥΡΟΥ\n" +
                    "00302341 351400");

            xalkidiki.add("ΚΕΝΤΡΟ ΥΓΕΙΑΣ N. MOYΔANIΩΝ\n" +
                    "003023733 50000");

            xalkidiki.add("ΚΕΝΤΡΟ ΥΓΕΙΑΣ KAΣΣΑΝΔΡΕΙΑΣ\n" +
                    "003023743 50000");

            xalkidiki.add("ΚΕΝΤΡΟ ΥΓΕΙΑΣ Ν. KAΛΛΙΚΡΑΤΕΙΑΣ\n" +
                    "003023990 21132");

            xalkidiki.add("ΚΕΝΤΡΟ ΥΓΕΙΑΣ ΑΓΙΟΥ ΝΙΚΟΛΑΟΥ\n" +
                    "003023753 50000");

            xalkidiki.add("ΚΕΝΤΡΟ ΥΓΕΙΑΣ ΠΑΛΑΙΟΧΩΡΙΟΥ\n" +
                    "003023723 50000");

            xalkidiki.add("ΚΕΝΤΡΟ ΥΓΕΙΑΣ ΑΓΙΟΥ ΟΡΟΥΣ\n" +
                    "003023770 23217");

            // Entries from here hold only a place name and a number. The list has no further
            // nesting, so every Chalkidiki row is a direct child of the one header.
            xalkidiki.add("Ν. Μουδανιά\n" +
                    "003023730 21228");

            xalkidiki.add("Ιερισσός\n" +
                    "003023770 22666");

            xalkidiki.add("Ν. Μαρμαράς\n" +
                    "003023750 71933");

            xalkidiki.add("Oυρανούπολη\n" +
                    "003023770 71248");

            xalkidiki.add("Όρμος Παναγίας\n" +
                    "003023750 31000");

            xalkidiki.add("Δάφνη\n" +
                    "003023770 23682");

            xalkidiki.add("Γραμμή Αγίου Όρους - Ουρανούπολη\n" +
                    "003023770 71149");

            xalkidiki.add("Τουριστικός Οργανισμός Χαλκιδικής\n" +
                    "003023713 51425");

            xalkidiki.add("Επιμελητήριο Χαλκιδικής\n" +
                    "003023710 24200");

            xalkidiki.add("Ένωση Ξενοδόχων Χαλκιδικής\n" +
                    "00302310 429020");

            xalkidiki.add("Ένωση Camping Χαλκιδικής\n" +
                    "003023750 22042");

            xalkidiki.add("Ομοσπονδία Ιδιοκτητών Ενοικιαζόμενων Δωματίων\n" +
                    "003023710 24992");



            // Pella entries are shown in the order they are added, because the map stores this
            // list itself; reordering these calls reorders the rows.
            pella.add("Διεύθυνση Αστυνομίας Πέλλας\n" +
                    "003023810 51732");

            // A range such as "51201 - 202" is free text and stays part of one entry.
            pella.add("Περιφερειακή Ενότητα Πέλλας\n" +
                    "003023813 51201 - 202\u00a0");

            pella.add("ΚΤΕΛ Σταθμός Θεσ/νίκης\u00a0\n" +
                    "00302310 595435");

            pella.add("ΟΣΕ Θεσ/νίκης\n" +
                    "00302310599421");

            pella.add("Ιερά Μητρόπολη Εδέσσης Πέλλης & Αλμωπίας\n" +
                    "003023810 23500\u00a0");

            pella.add("Εφορεία Αρχαιοτήτων Πέλλας\n" +
                    "003023810 24 356\u00a0");

            pella.add("Δήμος Πέλλας\u00a0\n" +
                    "003023823 50800");

            pella.add("Νοσοκομειακή Μονάδα Γιαννιτσών\u00a0\n" +
                    "003023823 50200");

            pella.add("Κέντρο Υγείας Κρύας Βρύσης\u00a0\n" +
                    "003023823 51100");

            pella.add("Α.Τ Πέλλας\u00a0\n" +
                    "003023820 84230");

            pella.add("Τμήμα Ασφαλείας Πέλλας\u00a0\n" +
                    "003023820 84232");

            pella.add("Τμήμα Τροχαίας Πέλλας\n" +
                    "003023820 84233");

            pella.add("Αστυνομικός Σταθμός Κρ. Βρύσης\n" +
                    "003023820 61510");

            pella.add("ΚΤΕΛ - Σταθμός Γιαννιτσών\n" +
                    "003023820 22317");


            pella.add("Δήμος Αλμωπίας\u00a0\n" +
                    "003023843 50200");

            pella.add("Κ.Υ Αριδαίας\u00a0\n" +
                    "003023843 50000");

            pella.add("Α.Τ Αλμωπίας\u00a0\n" +
                    "003023840 21111");

            // Spacing around dashes differs from entry to entry; since the strings are only
            // displayed, the difference has no effect in this class.
            pella.add("Τμήμα Συνοριακής Φύλαξης Αριδαίας\n" +
                    "003023840 - 25231");

            pella.add("ΚΤΕΛ - Σταθμός Αριδαίας\n" +
                    "003023840 21249");

            pella.add("Δήμος Έδεσσας\n" +
                    "003023813 50741");

            pella.add("Αερολέσχη Έδεσσας/Αεραθλητικό Κέντρο Μακεδονίας - Θράκης\n" +
                    "003023810 28400");

            pella.add("Α.Τ. Έδεσσας\u00a0\n" +
                    "003023810 51738");

            pella.add("Αστυνομικός Σταθμός Βεγορίτιδας\u00a0\n" +
                    "003023810 31111");

            pella.add("Τμήμα Ασφαλείας Έδεσσας\u00a0\n" +
                    "003023810 51701");

            pella.add("Τμήμα Τροχαίας Έδεσσας\n" +
                    "003023810 51704");

            pella.add("Κέντρο Υγείας Άρνισσας\u00a0\n" +
                    "003023813 51000");

            pella.add("ΚΤΕΛ Πέλλας\n" +
                    "003023810 23511");

            pella.add("ΟΣΕ Έδεσσας\u00a0\n" +
                    "003023810 23510");

            pella.add("Ράδιο Ταξί Έδεσσας\n" +
                    "003023810 23392, 22904");

            pella.add("Νοσοκομειακή Μονάδα Έδεσσας\n" +
                    "003023813 50100");

            pella.add("Δήμος Σκύδρας\n" +
                    "00302381351802");

            pella.add("Ταξί Σκύδρας\n" +
                    "003023810 88336");

            pella.add("Αστυνομικό Τμήμα Σκύδρας\u00a0\n" +
                    "003023810 83108");

            pella.add("Κέντρο Υγείας Σκύδρας\n" +
                    "00302382351000");

            pella.add("ΚΤΕΛ \u2013 Σταθμός Σκύδρας\n" +
                    "003023810 - 89222");

            // The Serres list is filled in this branch and in the English one, and it is stored
            // under the header at index 3.
            serres.add("Γενικό Νοσοκομείο Σερρών\n" +
                    "003023210 94500");

            serres.add("ΚΤΕΛ Σερρών\n" +
                    "003023210 22822, 14505, 27565");

            serres.add("Ραδιοταξί Σερρών\n" +
                    "00302321059100");

            serres.add("Σιδηροδρομικός Σταθμός Σερρών\n" +
                    "003023210 81225, 59700");

            // A three-line entry: literal quotes wrap the first two lines, and the number follows
            // a second newline.
            serres.add("\"Περιφερειακή Ενότητα Σερρών\n" +
                    "Γραφείο Αντιπεριφερειάρχη\"\n" +
                    "00302321 350300");

            serres.add("\"Περιφερειακή Ενότητα Σερρών\n" +
                    "Γραφείο Τουρισμού\"\n" +
                    "00302321 350450, 2321 350375");

            // "83600-2" is kept exactly as written, as a range inside the text.
            serres.add("Δήμος Σερρών\n" +
                    "003023210 83600-2, 2321 50100");

            serres.add("Αστυνομική Δ/νση Σερρών\n" +
                    "003023210 90800");

            serres.add("Τμήμα Τροχαίας Σερρών\n" +
                    "003023210 90864, 868");

            serres.add("Εφορεία Αρχαιοτήτων Σερρών\n" +
                    "00302321021084");

            serres.add("Μητρόπολη Σερρών και Νιγρίτης\n" +
                    "003023210 68100, 68103");

            serres.add("Ιαματικά Λουτρά Σιδηροκάστρου\n" +
                    "00302323022422");

            serres.add("Ιαματικά Λουτρά Αγκίστρου\n" +
                    "003023230 41296, 003023230 41420");

            serres.add("Αυτοκινητοδρόμιο Σερρών\n" +
                    "003023210 52592");

            // As in the entries above, the literal quotes and the line break inside them are
            // stored as plain text.
            serres.add("\"Αναπτυξιακή Εταιρία Σερρών AE\n" +
                    "(ΑΝΕΣΕΡ ΑΕ)\"\n" +
                    "003023210 64402");

            serres.add("\"Εμπορικό και Βιομηχανικό Επιμελητήριο \n" +
                    "Σερρών (ΕΒΕΣ)\"\n" +
                    "003023210 99731,732,720");

            // Some numbers have no space after the country prefix; formats are not normalised
            // anywhere in this class.
            serres.add("Φορέας Διαχείρισης Λαϊλιά ΑΕ\n" +
                    "00306943937662, 00306944316612");

            serres.add("Ένωση Ξενοδόχων Σερρώv\n" +
                    "00306946506666");

            serres.add("Ένωση Τουριστικών Γραφείων Σερρών\n" +
                    "00302323024060");

            // The Kilkis list, stored under the header at index 4.
            kilkis.add("ΔΑΣΑΡΧΕΙO ΚΙΛΚΙΣ\n" +
                    "003023410 22400");

            kilkis.add("ΔΑΣΑΡΧΕΙO ΓΟΥΜΕΝΙΣΣΑΣ\n" +
                    "00302343041207");

            kilkis.add("Περιφερειακή Ενότητα Κιλκίς\n" +
                    "00302341350100");

            kilkis.add("Δήμος Κιλκίς\n" +
                    "00302341352100");

            kilkis.add("Δήμος Παιονίας\n" +
                    "003023433 50100-1");

            // Two full numbers in one entry, joined by a comma; the group still shows one row.
            kilkis.add("ΚΤΕΛ Ν. Κιλκίς\n" +
                    "003023410 28960, 003023410 22311");

            kilkis.add("ΚΤΕΛ Αξιούπολης\n" +
                    "003023430 31313");

            kilkis.add("ΚΤΕΛ Πολυκάστρου\n" +
                    "00302343 022315");

            kilkis.add("ΚΤΕΛ Γουμένισσας\n" +
                    "003023430 41214");

            kilkis.add("ΚΤΕΛ Θεσσαλονίκης\n" +
                    "00302310 595433");

            kilkis.add("TAΞΙ Κιλκίς\n" +
                    "00302341029800");

            kilkis.add("ΓΕΝΙΚΟ ΝΟΣΟΚΟΜΕΙΟ ΚΙΛΚΙΣ\n" +
                    "00302341 351400");

            kilkis.add("ΓΕΝΙΚΟ ΝΟΣΟΚΟΜΕΙΟ ΓΟΥΜΕΝΙΣΣΑΣ\n" +
                    "00302343350307");

            kilkis.add("ΚΕΝΤΡΟ ΥΓΕΙΑΣ ΠΟΛΥΚΑΣΤΡΟΥ\n" +
                    "00302343022051");

            kilkis.add("ΚΕΝΤΡΟ ΥΓΕΙΑΣ ΔΡΟΣΑΤΟΥ\n" +
                    "003023410 97202");

            kilkis.add("Αρχαιολογικό Μουσείο Κιλκίς\n" +
                    "00302341022477");

            // The Pieria list, stored under the header at index 5.
            pieria.add("Νοσοκομείο Κατερίνης\n" +
                    "003023513 50200");

            pieria.add("Κέντρο Υγείας Αιγινίου\n" +
                    "003023533 50000");

            pieria.add("Κέντρο Υγείας Λιτοχώρου\n" +
                    "003023523 50000");

            // The newline inside the quoted name splits the station name over two lines before the
            // number line.
            pieria.add("\"Σιδηροδρομικός Σταθμός\n" +
                    "Κατερίνης\"\n" +
                    "003023510 23709");

            pieria.add("Σταθμός ΚΤΕΛ Λιτοχώρου\u00a0\n" +
                    "003023510 23313, 003023510 29317");

            pieria.add("Αστικό ΚΤΕΛ Κατερίνης\n" +
                    "003023510 37600, 003023510 46800");

            pieria.add("Ταξί Κατερίνης\n" +
                    "003023510 21222, 003023510 31222");

            pieria.add("ΚΛΘ/Γ\u0384 Λιμενικό Τμήμα Σκάλας Κατερίνης\n" +
                    "003023510 61209");

            pieria.add("ΚΛΘ/Δ\u0384 Λιμενικό Τμήμα Πλαταμώνα\n" +
                    "003023520 41366");



            // The Imathia list, stored under the header at index 6.
            imatheia.add("Γενικό Νοσοκομείο Βέροιας\u00a0\n" +
                    "003023313 51100");

            imatheia.add("Γενικό Νοσοκομείο Νάουσας\n" +
                    "003023323 50100");

            imatheia.add("Σιδηροδρομικός Σταθμός Βέροιας\n" +
                    "003023310 24444");

            imatheia.add("Σταθμός ΚΤΕΛ Θεσσαλονίκης\u00a0\n" +
                    "00302310 595432");

            imatheia.add("Σταθμός ΚΤΕΛ Βέροιας\n" +
                    "003023310 22342");

            imatheia.add("Σταθμός ΚΤΕΛ Νάουσας\n" +
                    "003023320 22223");

            imatheia.add("Σταθμός ΚΤΕΛ Αλεξάνδρειας\n" +
                    "003023330 23312");

            imatheia.add("Ταξί Βέροιας\n" +
                    "003023310 62555");

            imatheia.add("Ταξί Νάουσας\n" +
                    "003023320 25400");

            imatheia.add("Ταξί Αλεξάνδρειας\n" +
                    "003023330 22100");

            imatheia.add("Ένωση Ξενοδόχων Ημαθίας\n" +
                    "00302332020250");

            imatheia.add("Επιμελητήριο Νομού Ημαθίας\n" +
                    "00302331024734");

            imatheia.add("Περιφερειακή Ενότητα Ημαθίας\n" +
                    "003023313 50104");

            imatheia.add("Γραφείο Τουρισμού Π.Ε. Ημαθίας\n" +
                    "003023313 50230");

            imatheia.add("Δήμος Βέροιας\n" +
                    "003023313 50500");

            imatheia.add("Δήμος Ηρωικής Πόλης Νάουσας\n" +
                    "003023323 53000");

            imatheia.add("Δήμος Αλεξάνδρειας\n" +
                    "003023333 50100");

            imatheia.add("Εφορία Αρχαιοτήτων Ημαθίας\n" +
                    "003023310 29737");

            // Same text as an earlier Imathia entry. A List keeps repeated elements, so this adds
            // a second identical row rather than replacing the first.
            imatheia.add("Επιμελητήριο Νομού Ημαθίας\n" +
                    "00302331024734");

            imatheia.add("Διεύθυνση Δασών Ημαθίας\n" +
                    "00302313309780");

            // Thessaloniki entries use a different layout: the name comes first, then address,
            // site and phone in parentheses on the same line, with no newline split.
            thessaloniki.add("Δήμος Θεσσαλονίκης (Λεωφ. Βασιλέως Γεωργίου 1, Θεσσαλονίκη 546 40, thessaloniki.gr,Τηλ. 0030231 331 7777) ");

            thessaloniki.add("Περιφέρεια Κεντρικής Μακεδονίας (Βασ. Όλγας 198 ,54110 Θεσσαλονίκη, pkm.gov.gr,Τηλ. 00302313 319 607) ");

            thessaloniki.add("Αστυνομικό τμήμα Χαριλάου (Αλκαμένους 4, Θεσσαλονίκη - Χαριλάου, 54250, ΘΕΣΣΑΛΟΝΙΚΗΣ, τηλ. 00302310334810) ");

            thessaloniki.add("Αστυνομικό τμήμα Λευκού Πύργου (Αριστοτέλους 18, Θεσσαλονίκη, 54624, ΘΕΣΣΑΛΟΝΙΚΗΣ,Τηλ. 0030231 025 3341) ");

            thessaloniki.add("Αστυνομικό τμήμα πλατείας Δημοκρατιας (Δωδεκανήσου 4, Θεσσαλονίκη - Πλατεία Δημοκρατίας, 54626, ΘΕΣΣΑΛΟΝΙΚΗΣ, Τηλ.0030231 050 2720) ");

            thessaloniki.add("Τουριστική Αστυνομία Θεσσαλονίκης (Δωδεκανήσου 4, Θεσσαλονίκη, 54626, ΘΕΣΣΑΛΟΝΙΚΗΣ, Τηλ. 00302310 554874) ");

            thessaloniki.add("Αστυνομικό τμήμα Τούμπας  (Λυκάονος 13, Θεσσαλονίκη - Κάτω Τούμπα, 54351, ΘΕΣΣΑΛΟΝΙΚΗΣ, Τηλ. 0030231 095 3711)");

            thessaloniki.add("Δημοτική Αστυνομία Θεσσαλονίκης (Βασιλέως Γεωργίου 1Α, Εντός Δημαρχιακού Μεγάρου, Θεσσαλονίκη, 54640,Τηλ. 00302313 317273-2313 317268) ");

            // The newline and the run of spaces after it are kept, so the second line of this row
            // starts with that indentation.
            thessaloniki.add("ΛΙΜΕΝΑΡΧΕΙΟ ΘΕΣΣΑΛΟΝΙΚΗΣ - ΛΙΜΕΝΙΚΗ ΑΣΤΥΝΟΜΙΑ - ΓΡΑΦΕΙΟ ΓΕΝΙΚΗΣ ΑΣΤΥΝΟΜΙΑΣ \n" +
                    "              Εντός Λιμένα, Θεσσαλονίκη, 54001, ΘΕΣΣΑΛΟΝΙΚΗΣ, Τηλ. 003023133 25821-24 ");

            thessaloniki.add("ΔΙΕΥΘΥΝΣΗ ΤΡΟΧΑΙΑΣ ΘΕΣΣΑΛΟΝΙΚΗΣ (Μαργαροπούλου 26, Θεσσαλονίκη - Ξηροκρήνη, 54629, ΘΕΣΣΑΛΟΝΙΚΗΣ,Τηλ. 00302310 557549) ");

            thessaloniki.add("Πολιτιστικό Κέντρο Τούμπας (Ι. Παπαηλιάκη 9, Θεσσαλονίκη 544 53, Τηλ.0030231 091 3047) ");

            // The escaped quotes and nested parentheses are ordinary characters inside the string.
            thessaloniki.add("Πολυχώρος Πολιτισμού & Αθλητισμού \"WE\"(3ης Σεπτεμβρίου 3 (παλιό Παγοδρόμιο, στο ύψος του Παλέ Ντε Σπορ), Θεσσαλονίκη 546 36, weskg.gr,Τηλ.0030231 028 4700) ");

            // This entry carries an address but no phone text.
            thessaloniki.add("Πολιτιστικο Κεντρο Αλεξανδρος(Στρ. Τσιριγιάννη 11, Θεσσαλονίκη 546 21) ");

            thessaloniki.add("Πολιτιστικό Κέντρο Βαβυλωνία(Λόρδου Βύρωνος 3, Θεσσαλονίκη 546 22, babilonia.gr, Τηλ.0030231 600 8305) ");

            thessaloniki.add("Κέντρο Πολιτισμού Θεσσαλονίκης(30 Πλούτωνος & Γεωργ. παπανδρέου, Θεσσαλονίκη 546 31, nath.gr, Τηλ. 0030231 058 9172) ");

            thessaloniki.add("Βαφοπούλειο Πνευματικό Κέντρο(Γεωρ. Bαφοπούλου 3,Θεσσαλονίκη 546 46, thessaloniki.gr, Τηλ. 0030231 042 4132) ");

            thessaloniki.add("\n424 Γενικό Στρατιωτικό Νοσοκομείο Εκπαιδεύσεως ( \"424 ΓΣΝΕ\" )" +
                    "               Διεύθυνση: Περιφερειακή Οδός Ν. Ευκαρπία Θεσσαλονίκης, Τ.Κ. 564 29" +
                    "               Τηλέφωνο:00302310\u202F381000" +
                    "               Fax :2310 200594 \n");

            // Each part after the first begins with a space and has no newline, so the parts join
            // into one continuous line.
            thessaloniki.add("ΑΧΕΠΑ -\u202FΠανεπιστημιακό\u202FΓενικό Νοσοκομείο Θεσσαλονίκης" +
                    " Διεύθυνση:\u202FΣ. Κυριακίδη 1, 546 36 ΘΕΣΣΑΛΟΝΙΚΗ" +
                    " Τηλέφωνο:\u202F00302313303110, 00302313303111, 00302313303310");

            thessaloniki.add("Γενικό Νοσοκομείο Γ. ΓΕΝΝΗΜΑΤΑΣ - Ο ΑΓΙΟΣ ΔΗΜΗΤΡΙΟΣ " +
                    "Διεύθυνση: Εθν.Αμύνης 41" +
                    "  Τηλέφωνο:\u202F00302313 308100 ");

            // The three literals join directly, so the only spacing is whatever each literal
            // contains.
            thessaloniki.add("Σιδηροδρομικός Σταθμός Θεσσαλονίκης ΟΣΕ" +
                    "(Μοναστηρίου 87, Θεσσαλονίκη 546 27, ose.gr," +
                    "Τηλ. 0030231 059 9421) ");

            thessaloniki.add("Διεθνής Κρατικός Αερολιμένας Θεσσαλονίκης Μακεδονία SKG (ΕΟ Αεροδρομίου Θεσσαλονίκης, Θεσσαλονίκη 551 03, hcaa.gr,Τηλ. 0030231 098 5000) ");

            thessaloniki.add("ΟΑΣΘ(Αλ. Παπαναστασίου 90, Θεσσαλονίκη 546 44, oasth.gr, Τηλ. 0030231 098 1100) ");

            thessaloniki.add("Λιμάνι Θεσσαλονίκης(Α\u2019 Προβλήτα, Εντός Λιμένος, Θεσσαλονίκη 54012, thpa.gr, Τηλ. 00302310 593 118-121) ");

        }


        else if (Rhodes.getInstance().getLang().equals("EN")){

            // English headers, added in the same region order as the Greek ones, so the positional
            // pairing at the end still matches each header to the right list.
            listDataHeader.add("IMMEDIATE TELEPHONES");
            listDataHeader.add("CHALKIDIKI");
            listDataHeader.add("PELLA");
            listDataHeader.add("SERRES");
            listDataHeader.add("KILKIS");
            listDataHeader.add("PIERIA");
            listDataHeader.add("IMATHIA");
            listDataHeader.add("THESSALONIKI");





            // English emergency entries drop the label the Greek ones put before the number; the
            // second line holds the number alone.
            tilefonaamesisanagkis.add("Center for Emergency Care\n" +
                    "166");

            tilefonaamesisanagkis.add("Emergency Services\u00a0\n" +
                    "100");

            tilefonaamesisanagkis.add("Fire Department\n" +
                    "199");

            tilefonaamesisanagkis.add("European emergency number\n" +
                    "112");

            xalkidiki.add("Forestry Service Poligiros\n" +
                    "003023710 21175");

            xalkidiki.add("Forestry Service Kassandra\n" +
                    "003023740 20793");

            // The second number here has no international prefix while the first does; both remain
            // plain text.
            xalkidiki.add("Regional Unit of Halkidiki\n" +
                    "00302371351244, 2371351245 \u00a0");

            xalkidiki.add("Municipality of Poligiros\n" +
                    "003023713 50701");

            xalkidiki.add("Municipality of \u00a0N. Propontida\n" +
                    "003023733 50200");

            xalkidiki.add("Municipality of \u039aassandra\n" +
                    "003023743 50100");

            xalkidiki.add("Municipality of Sithonia\n" +
                    "003023753 50100");

            xalkidiki.add("Municipality of \u0391ristotelis\n" +
                    "003023773 50000");

            xalkidiki.add("KTEL POLIGIROS\u00a0\n" +
                    "003023710 22309");

            xalkidiki.add("KTEL N.MOUDANIA\n" +
                    "003023730 21172");

            xalkidiki.add("KTEL \u039d. \u039a\u0391LLIKRATIA\n" +
                    "00302399021048");

            xalkidiki.add("KTEL ARNEA\n" +
                    "003023720 22278");

            xalkidiki.add("KTEL \u039a\u0391SSANDRIA\n" +
                    "003023740 22214");

            xalkidiki.add("KTEL THESSALONIKI\n" +
                    "00302310 316555");

            xalkidiki.add("\u03a4AXI STATION POLIGIROS\n" +
                    "00302374091777");

            xalkidiki.add("\u03a4AXI STATION N. MOYDANIA\n" +
                    "003023730 21371");

            xalkidiki.add("\u03a4AXI STATION \u039a\u0391SSANDRA\n" +
                    "003023740 91200");

            xalkidiki.add("\u03a4AXI STATION SITHONIA\n" +
                    "003023750 31429");

            xalkidiki.add("\u03a4AXI STATION ARNEA\n" +
                    "003023720 22212");

            xalkidiki.add("GENERAL HOSPITAL OF POLIGIROS\n" +
                    "00302341 351400");

            xalkidiki.add("HEALTH CENTER \u039d. \u039c\u039f\u03a5DANIA\n" +
                    "003023733 50000");

            xalkidiki.add("HEALTH CENTER OF \u039a\u0391SSANDRIA\n" +
                    "003023743 50000");

            xalkidiki.add("HEALTH CENTER OF \u039d. \u039a\u0391LLIKRATIA\u00a0\n" +
                    "003023990 21132");

            xalkidiki.add("HEALTH CENTER OF \u0391GIOS NIKOLAOS\n" +
                    "003023753 50000");

            xalkidiki.add("HEALTH CENTER OF PALEOCHORI\n" +
                    "003023723 50000");

            xalkidiki.add("HEALTH CENTER OF \u0391GIO OROS\n" +
                    "003023770 23217");



            xalkidiki.add("N. M\u03bfudania\u00a0\n" +
                    "003023730 21228");

            xalkidiki.add("Ierissos\n" +
                    "003023770 22666");

            xalkidiki.add("\u039d.\u039carmaras\n" +
                    "003023750 71933");

            xalkidiki.add("Ouranoupoli\n" +
                    "003023770 71248");

            xalkidiki.add("Ormos Panagias\n" +
                    "003023750 31000");

            xalkidiki.add("Dafni\n" +
                    "003023770 23682");

            xalkidiki.add("Agio Oros - Ouranoupoli\u00a0\n" +
                    "003023770 71149");

            xalkidiki.add("Halkidiki Tourism Organisation\u00a0\n" +
                    "003023713 51425");

            xalkidiki.add("Chamber of Halkidiki\n" +
                    "003023710 24200");

            xalkidiki.add("Halkidiki Hotel Association\n" +
                    "00302310 429020");

            xalkidiki.add("Camping Association of Halkidiki\n" +
                    "003023750 22042");

            xalkidiki.add("Federation of Holiday Rooms and Apartments\n" +
                    "003023710 24992");


            // The English Pella list follows the Greek branch's Pella entries one for one, in the
            // same order.
            pella.add("Police Headquarters of Pella\n" +
                    "003023810 51732");

            pella.add("Regional Unity of Pella\n" +
                    "003023813 51201 - 202\u00a0");

            pella.add("Bus boarding station of Thessaloniki\n" +
                    "00302310 595435");

            pella.add("Hellenic Railway Organization \u2013 Thessaloniki\n" +
                    "00302310599421");

            pella.add("Holy Metropolis Edessis Pellis & Almopias\n" +
                    "003023810 23500\u00a0");

            pella.add("Ephorate of Antiquities of Pella\n" +
                    "003023810 24 356\u00a0");

            pella.add("Municipality of Pella\n" +
                    "003023823 50800");

            pella.add("Hospital Unit of Giannitsa\n" +
                    "003023823 50200");

            pella.add("Health Center of Krya Vrysi\n" +
                    "003023823 51100");

            pella.add("Police Department of Pella\n" +
                    "003023820 84230");

            pella.add("Safety Department of Pella\n" +
                    "003023820 84232");

            pella.add("Traffic Police Department of Pella\n" +
                    "003023820 84233");

            pella.add("Police Station of Krya Vrysi\n" +
                    "003023820 61510");

            pella.add("Bus Boarding Station of Giannitsa\n" +
                    "003023820 22317");


            pella.add("Municipality of Almopia\n" +
                    "003023843 50200");

            pella.add("Health Center of Aridaia\n" +
                    "003023843 50000");

            pella.add("Police Department of Almopia\n" +
                    "003023840 21111");

            pella.add("Border Guarding Department of Aridaia\n" +
                    "003023840 - 25231");

            pella.add("ΚΤΕΛ - Σταθμός Αριδαίας\u00a0\n" +
                    "003023840 21249");

            pella.add("Municipality of Edessa\n" +
                    "003023813 50741");

            pella.add("Edessa Gliding Club/Aerosport Center of Macedonia and Thrace\n" +
                    "003023810 28400");

            pella.add("Police Department of Edessa\n" +
                    "003023810 51738");

            pella.add("Police Station of Vegoritida\n" +
                    "003023810 31111");

            pella.add("Safety Department of Edessa\n" +
                    "003023810 51701");

            pella.add("Traffic Police Department of Edessa\n" +
                    "003023810 51704");

            pella.add("Health Center of Arnissa\n" +
                    "003023813 51000");

            pella.add("Bus Boarding Station of Pella\n" +
                    "003023810 23511");

            pella.add("Hellenic Railway Organization \u2013 Edessa\n" +
                    "003023810 23510");

            pella.add("Taxi station of Edessa\n" +
                    "003023810 23392, 22904");

            pella.add("Hospital Unit of Edessa\n" +
                    "003023813 50100");

            pella.add("Municipality of Skydra\n" +
                    "00302381351802");

            pella.add("Taxi station of Skydra\n" +
                    "003023810 88336");

            pella.add("Police Department of Skydra\n" +
                    "003023810 83108");

            pella.add("Health Center of Skydra\n" +
                    "00302382351000");

            // The last Pella entry in this branch; the list ends here, before Serres begins.
            pella.add("Bus boarding station of Skydra\n" +
                    "003023810 - 89222");

            serres.add("General Hospital of Serres\n" +
                    "003023210 94500");

            serres.add("Public Bus Services (KTEL)\n" +
                    "003023210 22822, 14505, 27565");

            serres.add("Radio taxi\n" +
                    "00302321059100");

            serres.add("Railway Station of Serres\n" +
                    "003023210 81225, 59700");

            serres.add("\"Regional Unit of Serres\n" +
                    "Governor\u2019s Office\"\n" +
                    "00302321 350300");

            // Unlike the Greek counterpart, this name sits on one line with no quotes, so the row
            // has two lines instead of three.
            serres.add("Regional Unit of Serres Tourism Office\n" +
                    "00302321 350450, 00302321 350375");

            serres.add("Municipality of Serres\n" +
                    "003023210 83600-2, 00302321 50100");

            serres.add("Police Headquarters of Serres\n" +
                    "003023210 90800");

            serres.add("Traffic Police Department of Serres\n" +
                    "003023210 90864, 868");

            serres.add("Ephorate of Antiquities of Serres\n" +
                    "00302321021084");

            serres.add("Holy Metropolis of Serres and Nigrita\n" +
                    "003023210 68100, 68103");

            serres.add("Thermal Springs of Sidirokastro\n" +
                    "00302323022422");

            // The two branches do not always format numbers alike; here the second number has no
            // prefix.
            serres.add("Thermal Springs of Aggistro\n" +
                    "003023230 41296, 23230 41420");

            serres.add("Serres Racing Circuit\n" +
                    "003023210 52592");

            serres.add("Serres Development Agency SA\n" +
                    "003023210 64402");

            serres.add("Serres Chamber of Commerce & Industry\n" +
                    "003023210 99731,732,720");

            serres.add("Mount Lailias Management Authority SA\n" +
                    "00306943937662, 00306944316612");

            serres.add("Union of Serres Hotels\n" +
                    "00306946506666");

            serres.add("Association of Tourist Agencies of Serres\n" +
                    "00302323024060");

            kilkis.add("Forestry Service Kilkis\n" +
                    "003023410 22400");

            kilkis.add("Forestry Service Goumenissa\n" +
                    "00302343041207");

            kilkis.add("Regional Unit of Kilkis\n" +
                    "00302341350100");

            kilkis.add("Municipality of Kilkis\n" +
                    "00302341352100");

            kilkis.add("Municipality of Paionia\n" +
                    "003023433 50100-1");

            kilkis.add("KTEL of Kilkis\n" +
                    "003023410 28960, 003023410 22311");

            kilkis.add("KTEL of Axioupolis\n" +
                    "003023430 31313");

            kilkis.add("KTEL of Polykastro\n" +
                    "00302343 022315");

            kilkis.add("KTEL of Goumenissa\n" +
                    "003023430 41214");

            kilkis.add("KTEL of Thessaloniki\n" +
                    "00302310 595433");

            kilkis.add("\u03a4axi station of Kilkis\n" +
                    "00302341029800");

            kilkis.add("GENERAL HOSPITAL KILKIS\n" +
                    "00302341 351400");

            kilkis.add("GENERAL HOSPITAL GOUMENISSA\n" +
                    "00302343350307");

            kilkis.add("HEALTH CENTER POLYKASTRO\n" +
                    "00302343022051");

            kilkis.add("Health Center Drosato\n" +
                    "003023410 97202");

            kilkis.add("Archeological Museum of Kilkis\n" +
                    "00302341022477");

            // The English Pieria list has the same nine entries in the same order as the Greek
            // one.
            pieria.add("General Hospital of Katerini\n" +
                    "003023513 50200");

            pieria.add("Health Center of Aeginio\n" +
                    "003023533 50000");

            pieria.add("Health Center of Litochoro\n" +
                    "003023523 50000");

            pieria.add("Railway Station of Katerini\n" +
                    "003023510 23709");

            // The second number carries no prefix; the text is shown exactly as written.
            pieria.add("Bus Boarding Station of Katerini\n" +
                    "003023510 23313, 23510 29317");

            pieria.add("Public Bus in the city of Katerini\n" +
                    "003023510 37600, 23510 46800");

            pieria.add("Taxi of Katerini\n" +
                    "003023510 21222, 003023510 31222");

            pieria.add("Port of Skala of Katerini\n" +
                    "003023510 61209");

            pieria.add("Port of Skala of Platamona\n" +
                    "003023520 41366");



            // The English Imathia list, stored under the header at index 6 like its Greek
            // counterpart.
            imatheia.add("General Hospital of Veria\n" +
                    "003023313 51100");

            imatheia.add("General Hospital of Naousa\n" +
                    "003023323 50100");

            imatheia.add("Railway Station of Veria\n" +
                    "003023310 24444");

            imatheia.add("Bus Boarding Station of Thessaloniki\u00a0\n" +
                    "00302310 595432");

            imatheia.add("Bus Boarding Station of Veria\n" +
                    "003023310 22342");

            imatheia.add("Bus Boarding Station of Naousa\n" +
                    "003023320 22223");

            imatheia.add("Bus Boarding Station of Alexandria\n" +
                    "003023330 23312");

            imatheia.add("Taxi of Veria\n" +
                    "003023310 62555");

            imatheia.add("Taxi of Naousa\n" +
                    "003023320 25400");

            imatheia.add("Taxi of Alexandria\n" +
                    "003023330 22100");

            imatheia.add("Imathia Hotel Association\n" +
                    "00302332020250");

            imatheia.add("Chamber of Imathia Prefecture\n" +
                    "00302331024734");

            imatheia.add("Regional Section of Imathia\n" +
                    "003023313 50104");

            imatheia.add("Tourist Office of Greece Imathia\n" +
                    "003023313 50230");

            imatheia.add("Municipality of Veria\n" +
                    "003023313 50500");

            imatheia.add("Municipality of Heraklion City of Naoussa\n" +
                    "003023323 53000");

            imatheia.add("Ephorate of Antiquities of Imathia\n" +
                    "003023310 29737");

            // A repeat of an earlier entry in this list; as in the Greek branch, it becomes a
            // second identical row.
            imatheia.add("Chamber of Imathia Prefecture\n" +
                    "00302331024734");

            imatheia.add("Directorate of Forests of Imathia\n" +
                    "00302313309780");

            // The English Thessaloniki group gets exactly one element, so that group has one child
            // row; with no add at all it would have no children.
            thessaloniki.add("");



        }

        // Header, Child data
        listDataChild.put(listDataHeader.get(0), tilefonaamesisanagkis);
        // Pairing is by position: get(1) is the second header added, so in the Greek branch the
        // Chalkidiki header maps to xalkidiki. A header inserted above without a matching change
        // here would shift every later group onto its neighbour's rows.
        listDataChild.put(listDataHeader.get(1), xalkidiki);
        listDataChild.put(listDataHeader.get(2), pella);
        listDataChild.put(listDataHeader.get(3), serres);
        listDataChild.put(listDataHeader.get(4), kilkis);
        listDataChild.put(listDataHeader.get(5), pieria);
        listDataChild.put(listDataHeader.get(6), imatheia);
        // After this put the map holds eight entries, one per distinct header. The lists are
        // stored by reference, so a later change to any of these local lists would show through
        // the map.
        listDataChild.put(listDataHeader.get(7), thessaloniki);

    }






}
