/*
 * Holds the English text the app shows and serves it through the Translator getters. Each list and
 * array is built once for each instance by a field initializer. Every getter returns that same
 * object rather than a copy, so a caller that edits a returned list changes what later callers of
 * this instance see. The order of entries is set only by these initializers.
 */
package com.calmetix.vaggelis.imisithessaloniki.languages;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class is the English language class.
 * It contains all the literals that the app needs to be presented to user in
 * the appropriate locale.
 * It is used to modify the application to support multiple languages.
 *
 */
public class English implements Translator{

    /**
     * Fixes the version of the serialized form, since Translator extends Serializable and these
     * fields are written out with the object.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Twelve entries, in the same order as the German and Greek main-menu lists.
     */
    private ArrayList<String> literalsForMainMenu =
            new ArrayList<>(
                    Arrays.asList("Monuments", "Museums", "Religious",
                    "Points", "History - Environment", "Events", "Routes",
                    "Map", "Near by", "AR", "Update", "Information"));

    private ArrayList<String> literalsForMonumentChooser =
            new ArrayList<>(
                    Arrays.asList("Monuments", "\ufffdrchaeological", "Byzantine",
                    "Chivalric", "Turkish", "Modern"));

    /**
     * The first entry repeats main-menu entry 2 in the same wording, followed by three more
     * labels.
     */
    private ArrayList<String> literalsForReligiousChooser =
            new ArrayList<>(
                    Arrays.asList("Religious", "Churches", "Mosques", "Congregation"));

    private ArrayList<String> literalsForHistoryChooser =
            new ArrayList<>(
                    Arrays.asList("History - Environment", "Historical", "Flora", "Fauna", "Gastronomy"));

    private ArrayList<String> literalsForArticle =
            new ArrayList<>(
                    Arrays.asList("Multimedia", "Map", "Sound"));

    /**
     * Two entries, the same count as the action-bar lists in the German and Greek classes.
     */
    private ArrayList<String> literalsForActionBar = new ArrayList<>(Arrays.asList("",""));

    /**
     * Seven entries, with a prompt first, five filter names in between and a no-filter label last.
     */
    private String[] literalsForMap = {"Choose Filter", "Monuments",
            "Museums", "Religious", "History", "Recommended", "No Filter"};

    private String literalsForClusteringList = "Contains PoIs:";

    @Override
    public ArrayList<String> getLiteralsForMainMenu()
    {
        return literalsForMainMenu;
    }

    @Override
    public ArrayList<String> getLiteralsForMonumentChooser()
    {
        return literalsForMonumentChooser;
    }

    @Override
    public ArrayList<String> getLiteralsForReligiousChooser()
    {
        return literalsForReligiousChooser;
    }

    @Override
    public ArrayList<String> getLiteralsForHistoryChooser()
    {
        return literalsForHistoryChooser;
    }

    @Override
    public ArrayList<String> getLiteralsForArticle()
    {
        return literalsForArticle;
    }

    @Override
    public ArrayList<String> getLiteralsForActionBar() {return literalsForActionBar;}

    @Override
    public String[] getLiteralsForMap() {
        return literalsForMap;
    }

    @Override
    public String getliteralsForClusteringList() {
        return literalsForClusteringList;
    }

}
