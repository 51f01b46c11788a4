/*
 * Shows a fixed description of the app in one of two languages. onCreateView inflates the layout,
 * finds its text view and fills it with a hard-coded paragraph. The paragraph is chosen by the
 * language code that the Rhodes singleton reports when the view is built, and the text is not
 * refreshed if that code changes while the view exists.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.R;

public class Fragment3Info extends Fragment {
    /**
     * Held as a field, but it is only written and read inside onCreateView.
     */
    private TextView txtinfotext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself, not the inflater.
        View myview = inflater.inflate(R.layout.fragment_fragment3info, container, false);
        txtinfotext = (TextView) myview.findViewById(R.id.txtinfoapp);

        // Only the exact code "EN" selects English. Every other value, including "GR" or an
        // unexpected code, falls through to the Greek text. getLang() must not return null, since
        // equals is called on its result.
        if (Rhodes.getInstance().getLang().equals("EN")) {
            txtinfotext.setText("It is an application of Region of Central Macedonia that focuses on presenting the best points of interest in the town of Region of Central Macedonia, through spherical panoramic images. The panoramas are both aerial and on the land and they compose a small virtual tour for each POI. Additionally, useful touristic information are provided. The user may view the POIs via structured categories, with the use of interactive maps and in augmented reality by enabling the camera of the available device.Additionally, the user may view near-by POIs by setting the desired distance. Finally, the app provides routing (drive-me) to the selected POI, sharing to social networks, local weather prediction and many other features. ");

        } else {
            txtinfotext.setText("Πρόκειται για μια εφαρμογή της Περιφέρειας Κεντρικής Μακεδονίας που δίνει έμφαση στη παρουσίαση των σημαντικότερων σημείων ενδιαφέροντος της Περιφέρειας Κεντρικής Μακεδονίας με τη χρήση σφαιρικών πανοραμικών φωτογραφιών 360 μοιρών. " +
                    "Οι εντυπωσιακές σφαιρικές απεικονίσεις είναι τόσο εναέριες όσο και επίγειες και έχουν συντεθεί σε μικρές εικονικές περιηγήσεις, παρουσιάζοντας τα αξιοθέατα με ένα μοναδικό τρόπο. Παράλληλα με το φωτογραφικό υλικό, παρουσιάζονται και συνοπτικές πληροφορίες για τοκάθε σημείο. " +
                    "Ο χρήστης μπορεί να περιηγηθεί στα σημεία ενδιαφέροντος είτε μέσω δομημένων κατηγοριών ή μέσω αλληλεπιδραστικού χάρτη ή στη κάμερα της συσκευής του μέσω εφαρμογής επαυξημένης πραγματικότητας. " +
                    "Ο χρήστης μπορεί επίσης να δει μόνο όσο σημεία βρίσκονται κοντά του, ορίζοντας τη διάμετρο που επιθυμεί. Παρέχονται επίσης δυνατότητα δρομολόγησης από το σημείο του χρήστη προς το αξιοθέατο, διαμοίραση του υλικού στα κοινωνικά δίκτυα, λήψη μετεωρολογικών προβλέψεων και μήνυμα έκτακτης ανάγκης. ");

        }

        return myview;
    }
}
