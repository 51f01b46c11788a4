package com.calmetix.vaggelis.imisithessaloniki.languages;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is the interface that the Language classes should implement.
 * It provides methods that return strings in the case of multilingual support.
 *
 */
public interface Translator extends Serializable{

    /**
     *
     * @return an appropriate Literal.
     */
    public ArrayList<String> getLiteralsForMainMenu();

    /**
     * In every implementation, each chooser list begins with the chooser's own title and then
     * lists its categories.
     */
    public ArrayList<String> getLiteralsForMonumentChooser();
    public ArrayList<String> getLiteralsForReligiousChooser();
    public ArrayList<String> getLiteralsForHistoryChooser();

    public ArrayList<String> getLiteralsForArticle();

    public ArrayList<String> getLiteralsForActionBar();


    /**
     * Returns a plain array, unlike the list getters.
     */
    public String[] getLiteralsForMap();

    /**
     * Note the lowercase l in the name. Implementations must match it exactly to override.
     */
    public String getliteralsForClusteringList();

}
