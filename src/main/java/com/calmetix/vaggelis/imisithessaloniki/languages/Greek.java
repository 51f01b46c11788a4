/*
 * Provides the Greek text for the same groups as the other language classes, with the main-menu
 * and chooser lists matching them in order and size. Every getter returns its field directly, so
 * one object serves all callers and the contents of its lists and array stay shared. When the
 * object is serialized, its fields carry all of its text with it.
 */
package com.calmetix.vaggelis.imisithessaloniki.languages;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class is the Greek language class.
 * It contains all the literals that the app needs to be presented to user in the
 * appropriate locale.
 * It is used to modify the application to support multiple languages.
 *
 */
public class Greek implements Translator {

    /**
     * Keeps the serialized class version stable, so a stored Greek instance stays readable as long
     * as the class shape is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Twelve entries, matching the English and German main-menu lists index for index.
     */
    private ArrayList<String> literalsForMainMenu =
            new ArrayList<String>(
                    Arrays.asList("Μνημεία", "Μουσεία", "Θρησκευτικά",
                            "Σημεία", "Ιστορία - Περιβάλλον",
                            "Εκδηλώσεις", "Διαδρομές", "Χάρτης",
                            "Γύρω σας", "ΕΠ", "Ενημέρωση", "Πληροφορίες"));

    private ArrayList<String> literalsForMonumentChooser =
            new ArrayList<String>(
                    Arrays.asList("Μνημεία", "Αρχαία", "Βυζαντινά", "Ιπποτικά",
                    "Οθωμανικά", "Νεότερα"));

    /**
     * Four entries; the first repeats main-menu entry 2 in the same wording.
     */
    private ArrayList<String> literalsForReligiousChooser =
            new ArrayList<String>(
                    Arrays.asList("Θρησκευτικά", "Εκκλησίες", "Τεμένη",
                            "Συναγωγή"));

    /**
     * Five entries; the first is identical to main-menu entry 4.
     */
    private ArrayList<String> literalsForHistoryChooser =
            new ArrayList<String>(
                    Arrays.asList("Ιστορία - Περιβάλλον", "Ιστορικά",
                            "Χλωρίδα", "Πανίδα", "Γαστρονομία"));

    private ArrayList<String> literalsForArticle =
            new ArrayList<String>(
                    Arrays.asList("Πολυμέσα", "Χάρτης", "Ήχος"));

    private ArrayList<String> literalsForActionBar =
            new ArrayList<String>(
                    Arrays.asList("",""));

    /**
     * Seven entries, with a prompt first and a no-filter label last, the same length as the
     * English array.
     */
    private String[] literalsForMap =
            {"Επιλέξτε Φίλτρο", "Φυσιολατρικά", "Μουσεία", "Θρησκευτικά",
            "Ιστορικά", "Προτεινόμενα", "Χωρίς Φίλτρο"};

    private String literalsForClusteringList = "Περιέχει τα Σημεία:";

    @Override
    public ArrayList<String> getLiteralsForMainMenu() {
        return literalsForMainMenu;
    }

    @Override
    public ArrayList<String> getLiteralsForMonumentChooser() {
        return literalsForMonumentChooser;
    }

    @Override
    public ArrayList<String> getLiteralsForReligiousChooser() {
        return literalsForReligiousChooser;
    }

    @Override
    public ArrayList<String> getLiteralsForHistoryChooser() {
        return literalsForHistoryChooser;
    }

    @Override
    public ArrayList<String> getLiteralsForArticle() {
        return literalsForArticle;
    }

    /**
     * Like every getter here, this hands back the stored list, so its two entries are shared with
     * the caller.
     */
    @Override
    public ArrayList<String> getLiteralsForActionBar() {
        return literalsForActionBar;
    }

    @Override
    public String[] getLiteralsForMap() {
        return literalsForMap;
    }

    @Override
    public String getliteralsForClusteringList() {
        return literalsForClusteringList;
    }


}
