/*
 * Builds a screen showing an expandable list of seven regions, each opening onto text in Greek or
 * English chosen by the app's current language code. onCreateView inflates the layout and calls
 * prepareListData to fill the header list and the header-to-children map. It then passes both to
 * an ExpandableListAdapter and attaches that adapter to the list view. The two data fields are
 * written by prepareListData and only read afterwards, so it must run before the adapter is built.
 * The listeners leave group expansion to the list view's default behaviour and only log child
 * clicks.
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
 * Extends the framework android.app.Fragment, so getActivity supplies the Context handed to the
 * adapter.
 */
public class FragmentProteinomena extends Fragment{

    /**
     * Built anew on every onCreateView call from the two data fields below.
     */
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Group titles in display order; a title's index here is the group position the list view
     * reports in its callbacks.
     */
    List<String> listDataHeader;
    /**
     * Maps each title string to its child entries; lookup is by title text, so two equal titles
     * would share one key and the later put would win.
     */
    HashMap<String, List<String>> listDataChild;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Inflated without attaching (false), because the fragment system adds the returned view
        // to the container itself.
        View myview = inflater.inflate(R.layout.fragment_fragmentgastronomia,container,false);

        // The layout must contain an ExpandableListView with id lvExp; otherwise this is null and
        // setAdapter below fails.
        expListView = (ExpandableListView)myview.findViewById(R.id.lvExp);

        // Must come before the adapter is constructed: the adapter receives the references these
        // fields hold at that moment, and prepareListData replaces them with new objects on each
        // call.
        prepareListData();
        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);


        // Returning false leaves the click unconsumed, so the list view still expands or collapses
        // the group itself.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        // This listener and the collapse listener below have empty bodies and add no behaviour.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });


        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Logs the group and child positions at error level under an empty tag; tapping
                // the only entry under the fifth header, for example, prints 4----0.
                Log.e("","Poia einai i thesi re bourdelo!! groupPosition  childPosition " + groupPosition+"----"+childPosition);

                // Returning false reports the click as not handled, so the list view's default
                // child-click handling still proceeds.
                return false;
            }
        });

        // The returned view carries expListView with its adapter and listeners already attached.
        return myview;
    }

    /**
     * Rebuilds both data fields from scratch and picks header and entry text by the language code
     * from Rhodes; in either branch each of the seven groups gets exactly one child string.
     */
    private void prepareListData() {

        // New objects on each call, so headers and entries never accumulate when the view is
        // created again.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding child data

        List<String> xalkidiki = new ArrayList<String>();
        List<String> pella = new ArrayList<String>();
        List<String> serres = new ArrayList<String>();
        List<String> kilkis = new ArrayList<String>();
        List<String> pieria = new ArrayList<String>();
        List<String> imatheia = new ArrayList<String>();
        // One list per region, filled inside the language branch and put into the map at the end
        // in the same order as the headers.
        List<String> thessaloniki = new ArrayList<String>();

        // Exact, case-sensitive string comparison; only "GR" and "EN" lead to headers being added.
        if(Rhodes.getInstance().getLang().equals("GR")){

            // The order of these adds fixes group positions 0 to 6, which the puts at the end of
            // the method depend on.
            listDataHeader.add("ΧΑΛΚΙΔΙΚΗ");
            listDataHeader.add("ΠΕΛΛΑ");
            listDataHeader.add("ΣΕΡΡΕΣ");
            listDataHeader.add("ΚΙΛΚΙΣ");
            listDataHeader.add("ΠΙΕΡΙΑ");
            listDataHeader.add("ΗΜΑΘΙΑ");
            listDataHeader.add("ΘΕΣΣΑΛΟΝΙΚΗ");

            xalkidiki.add("Προτεινόμενα μέρη για διασκέδαση είναι τα Ν. Μουδανιά, η Καλλιθέα, η Άφυτος, ο Ν. Μαρμαράς, η Ν. Καλλικράτεια, η Νικήτη, η Φούρκα, το Πευχοχώρι, η Σίβηρη, Σάρτη. Kατά τη διάρκεια τoυ καλοκαιριού υπάρχουν πολλές συναυλίες και θεατρικές παραστάσεις στα Ν. Μουδανια, τη Σίβηρη και το Σάνη.");
            // Pella, Serres and Thessaloniki get an empty string as their single child, so each
            // header still has one row beneath it.
            pella.add("");
            serres.add("");
            kilkis.add("Προτεινόμενα μέρη για διασκέδαση είναι το Κιλκίς,το Πολύκαστρο και η Γουμένισσα.");
            // Paragraphs are separated by "\n\n" inside one concatenated string, so the whole
            // Pieria text is a single child entry rather than several.
            pieria.add("ΔΙΑΣΚΕΔΑΣΗ – ΕΚΔΡΟΜΕΣ \n\n" +
                    "Από τις ολόχρυσες αμμουδιές ως την κορυφή του μυθικού Ολύμπου , ξετυλίγεται η μοναδική φυσική ομορφιά που τον κατακτά με τα χρώματα , το άρωμα και την γλυκύτατη γεύση των τοπίων της Πιερικής γης. Όπου κι αν βρεθεί κανείς, όποια στιγμή του χρόνου, η Πιερία του δίνει φιλόξενο καταφύγιο και σίγουρη ικανοποίηση των επιθυμιών του. \n\n" +
                    "Η αγορά και η διασκέδαση είναι η επόμενη έκπληξη για τον επισκέπτη. Στην Κατερίνη την φιλόξενη πρωτεύουσα της Πιερίας, το εμπορικό κέντρο μέσα και γύρω από τον όμορφο πεζόδρομο δίνει την ευκαιρία για συμφέρουσες αγορές από  καλόγουστα καταστήματα. Ο χώρος του πεζόδρομου και του πάρκου της Κατερίνης με τα υπαίθρια  μικρά \"καφέ\" δημιουργούν ένα ευχάριστο, φιλόξενο  αστικό περιβάλλον.  \n\n" +
                    "Αλλά και σ' όλα τα παραλιακά χωριά μπορεί κανείς να βρει οργανωμένα και πλούσια εμπορικά κέντρα για αγορές κάθε είδους. Τα εμπορικά καταστήματα , τα πολύχρωμα μανάβικα, τα παντοπωλεία αλλά και τα μπαράκια , τα καφέ , τα κλαμπ, οι ταβέρνες και τα ουζερί συνυπάρχουν στον ίδιο χώρο και προσφέρονται για αγορές, διασκέδαση και βόλτα μέχρι αργά το βράδυ. Τότε αυτή η γιορτινή ατμόσφαιρα μεταφέρεται στα μπαρ και τα νυχτερινά κέντρα , όπου το κέφι κρατάει μέχρι το πρωί. \n\n" +
                    "Η Πιερία είναι κομβικό σημείο και αφετηρία για εκδρομές σε σημαντικούς ιστορικούς και πολιτιστικούς τόπους και μνημεία της Ελλάδας. Φυσικά η εξερεύνηση της ίδιας της Πιερίας με διαδρομές στον Όλυμπο και τα Πιέρια είναι μια ξεχωριστή εμπειρία. \n\n" +
                    "Με αφετηρία την Πιερία, μπορεί κανείς να επισκεφθεί τους Δελφούς, τα Μετέωρα , το Βόλο ,το Πήλιο και τις Σποράδες, να σταματήσει για μια ανάσα ξεκούρασης στην κοιλάδα των Τεμπών όπου σμίγει ο Κίσαβος και ο Όλυμπος σε ένα φυσικό τοπίο μοναδικής ομορφιάς. \n\n" +
                    "Μια επίσκεψη στη Θεσσαλονίκη που απέχει μόλις 35 λεπτά από την Κατερίνη προσφέρει μια υπέροχη εμπειρία. Η πανέμορφη πόλη και πρωτεύουσα της Μακεδονίας είναι το μεγάλο πολιτιστικό κέντρο, αλλά και ένα σύγχρονο εμπορικό κέντρο της Ευρώπης με πλήθος μνημείων και μουσείων, βυζαντινά κάστρα και εκκλησίες., πλούσια αγορά και ποικίλη νυχτερινή ζωή. \n\n" +
                    "Ακόμη πολύ κοντά είναι η Βεργίνα με τους τάφους των Μακεδόνων βασιλέων και η Πέλλα η πρωτεύουσα του αρχαίου Μακεδονικού κράτους. Φυσικά με μια ημερήσια εκδρομή                ο επισκέπτης μπορεί να γνωρίσει και το περιβόλι της Ορθοδοξίας το Άγιο Όρος. \n\n" +
                    "Όμως και η ίδια η Πιερία  προσφέρεται για διαδρομές με αρχαιολογικό , ιστορικό και οικολογικό ενδιαφέρον. \n\n" +
                    "Ξεκινώντας τον αρχαιολογικό περίπατο από την ιερή πόλη των Μακεδόνων το Δίον που το θεοφόρο όνομά του το έδενε με το Δία τον πατέρα των θεών και των ανθρώπων, σε μια περιοχή με μοναδική φυσική ομορφιά μπορεί να θαυμάσει ο επισκέπτης τα πλούσια ευρήματα που ήλθαν να φωτίσουν την ιστορία και την καθημερινή ζωή των αρχαίων Ελλήνων. Στη συνέχεια η περιοχή της Πύδνας και του Μακρυγιάλου αποκαλύπτει στοιχεία ανθρώπινης παρουσίας και πολιτισμού από την  προϊστορική περίοδο, μέχρι την ακμή του Βυζαντίου. \n\n" +
                    "Άλλες πόλεις και σταθμοί στην Πιερία που αντανακλούν την ιστορική συνέχεια του ελληνισμού, είναι τα Λείβηθρα η γενέτειρα του μύστη Ορφέα στα ριζά του Ολύμπου, η Ηράκλεια κοντά στο μεγαλόπρεπο κάστρο του Πλαταμώνα, η Πίμπλεια, και τα στενά της Πέτρας. Σ' όλο το νομό επίσης είναι διάσπαρτα μνημεία της Βυζαντινής και της νεότερης ιστορίας. Εκκλησίες στην Κονταριώτισσα ,τη Σκοτίνα, τον Κολινδρό και το Αιγίνιο και μοναστήρια όπως του Αγ. Διονυσίου στον Όλυμπο, του Αγ. Γεωργίου στη Ρητίνη και της Παναγίας Μακρυράχης στον Κολινδρό. \n\n" +
                    "Όμως και η σύγχρονη Πιερία έχει να δείξει στον επισκέπτη όμορφες γωνιές και να του προσφέρει αξέχαστες εμπειρίες. \n\n" +
                    "Μικρά παραδοσιακά χωριουδάκια που βρίσκονται διάσπαρτα στις παρυφές του Ολύμπου και των Πιερίων είναι μια πρόκληση για αξέχαστες πρωινές ή απογευματινές περιηγήσεις. Στην Πέτρα , τον Αγ. Δημήτριο, την Μηλιά, τη Ρητίνη, το Ελατοχώρι, τα Ρυάκια, την Καστανιά, το Λόφο τη Βροντού και την Καρίτσα ο επισκέπτης έχει την ευκαιρία να γνωρίσει την καθημερινή ζωή στην Πιερία, την φιλοξενία των κατοίκων και να γευτεί μοναδικές τοπικές λιχουδιές και φαγητά στα γραφικά ταβερνάκια. \n\n" +
                    "Παλιοί οικισμοί, όπως του Παντελεήμονα και της Μόρνας, προσφέρονται για γνωριμία με την ιδιαίτερη παραδοσιακή αρχιτεκτονική της περιοχής.  \n\n" +
                    "Σύγχρονα ζωντανά αστικά κέντρα με ιδιαίτερα αρχιτεκτονικά χαρακτηριστικά είναι το Λιτόχωρο, το Αιγίνιο και ο Κολινδρός.  \n\n" +
                    "Τουριστικά γραφεία στην Κατερίνη και τους παραλιακούς οικισμούς προσφέρουν σε κάθε επισκέπτη ελκυστικές προτάσεις για να γνωρίσει την Πιερία του χθες και του σήμερα. ");

            // Also a single string: the street entries are prefixed with "-" and separated by line
            // breaks instead of being stored as separate children.
            imatheia.add("Ζώνες διασκέδασης και εμπορικοί οδοί στη Βέροια: \n" +
                    "-Ευρύτερη περιοχή των οδών Μητροπόλεως, Βενιζέλου, Ιπποκράτους, Βικέλα, Κάππου, Τσαλδάρη, Τσούπελη (εμπορικό κέντρο, καφέ, μπαρ, ταβέρνες) \n\n" +
                    "-Πεζόδρομος Πατριάρχου Ιωακείμ (νυχτερινή διασκέδαση, μπαρ, club) \n\n" +
                    "-Οδός Κοντογεωργάκη (ταβερνάκια) \n\n" +
                    "-Οδός Πιερίων (εστιατόρια,  ταβέρνες, καφέ) \n\n" +
                    "-Οδός Ελιάς  (εστιατόρια, καφέ, μπαρ) \n\n" +
                    "-Oδός Ανοίξεως (εστιατόρια, καφέ, μπαρ) \n\n" +
                    "-Πλατεία Ελιάς (εστιατόρια, καφέ, μπαρ) \n\n" +
                    "Ζώνες διασκέδασης και εμπορικοί οδοί στη Νάουσα: \n\n" +
                    "-Οδός Ζαφειράκη (εμπορικό κέντρο),  \n\n" +
                    "-Οδός Δημ. Βλάχου (εμπορικό κέντρο),  \n\n" +
                    "-Οδός Κωνσταντινίδη(εμπορικό κέντρο),  \n\n" +
                    "-Πλατεία Καρατάσου (εστιατόρια και εμπορικό κέντρο)  \n\n" +
                    "-Οδός Θεοφίλου (εμπορικό κέντρο) \n\n" +
                    "-Οδός Παναγούλη (εμπορικό κέντρο) \n\n" +
                    "-Οδός Σολωμού (εμπορικό κέντρο) \n\n" +
                    "-Οδός Μεγ. Αλεξάνδρου (καφέ, μπαρ, εστιατόρια, ταβέρνες) \n\n" +
                    "-Οδός Βενιζέλου(καφέ, μπαρ, εστιατόρια, ταβέρνες) \n\n" +
                    "-Ζώνες διασκέδασης και εμπορικοί οδοί στην Αλεξάνδρεια: \n\n" +
                    "Ευρύτερη περιοχή οδού Βετσοπούλου και Εθνικής Αντίστασης (καφε, μπαρ, ταβέρνες, εστιατόρια) \n\n" +
                    "-Οδός Βετσοπούλου, Γρηγ. Λαμπράκη, Μ. Αλεξάνδρου (εμπορικό κέντρο) ");
            thessaloniki.add("");

        }else if(Rhodes.getInstance().getLang().equals("EN")){

            // Same seven regions in the same order as the Greek branch, so a given group position
            // names the same region in both languages.
            listDataHeader.add("CHALKIDIKI");
            listDataHeader.add("PELLA");
            listDataHeader.add("SERRES");
            listDataHeader.add("KILKIS");
            listDataHeader.add("PIERIA");
            listDataHeader.add("IMATHIA");
            listDataHeader.add("THESSALONIKI");

            xalkidiki.add("Recommended places for entertainment are Ν. Moudania, Kallithea, Aphytos, N. Marmaras, N. Kallikrateia, Nikiti, Fourka, Pefkohori, Siviri, Sarti. During the summer there are many concerts and theatrical performances in N. Moudania, Siviri and Sani.");
            pella.add("");
            serres.add("");
            kilkis.add("Recommended places for entertainment are Kilkis, Polikastro and Goumenissa.");
            // In English only Chalkidiki and Kilkis carry text; the other five groups each get one
            // empty child.
            pieria.add("");
            imatheia.add("");
            thessaloniki.add("");
        }

        // Keys are read back by index 0 to 6, so these puts rely on one of the two branches having
        // added seven headers; with "EN", get(4) returns "PIERIA" and maps to the pieria list.
        listDataChild.put(listDataHeader.get(0), xalkidiki); // Header, Child data
        listDataChild.put(listDataHeader.get(1), pella);
        listDataChild.put(listDataHeader.get(2), serres);
        listDataChild.put(listDataHeader.get(3), kilkis);
        listDataChild.put(listDataHeader.get(4), pieria);
        listDataChild.put(listDataHeader.get(5), imatheia);
        listDataChild.put(listDataHeader.get(6), thessaloniki);
    }
}
