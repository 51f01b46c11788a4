/*
 * Supplies the German counterparts of the same groups of text through the Translator getters, with
 * the main-menu and chooser lists in the same order as the English class. Each field is created
 * when the object is constructed and returned directly. The lists are therefore shared and mutable
 * across all callers of one instance, and any caller can also write into the returned array.
 */
package com.calmetix.vaggelis.imisithessaloniki.languages;

import java.util.ArrayList;
import java.util.Arrays;

public class German implements Translator {

    /**
     * Version tag for Java serialization, which Translator requires by extending Serializable.
     */
    private static final long serialVersionUID = 1L;

    private ArrayList<String> literalsForMainMenu =
            new ArrayList<>(
                    Arrays.asList("Denkm\u00e4ler", "Museen", "religi\u00f6s",
                    "Punkte", "Geschichte - Umwelt", "Veranstaltungen", "Routes",
                    "Karte", "in der N\u00e4he", "AR", "Aktualisierung", "Information"));

    /**
     * Six entries; the first matches main-menu entry 0 and the other five follow it.
     */
    private ArrayList<String> literalsForMonumentChooser =
            new ArrayList<>(
                    Arrays.asList("Denkm\u00e4ler", "\u0391rchaeological", "Byzantiner",
                    "Ritterlich", "T\u00fcrkisch", "Moderne"));

    private ArrayList<String> literalsForReligiousChooser =
            new ArrayList<>(
                    Arrays.asList("religi\u00f6s", "Kirchen", "Moscheen", "Gemeinde"));

    private ArrayList<String> literalsForHistoryChooser =
            new ArrayList<>(
                    Arrays.asList("Geschichte - Umwelt", "Historisch",
                            "Flora", "Fauna", "Gastronomie"));

    private ArrayList<String> literalsForArticle =
            new ArrayList<>(
                    Arrays.asList("Multimedia", "Karte", "Ton"));

    private ArrayList<String> literalsForActionBar =
            new ArrayList<>(
                    Arrays.asList("Kulturelles und historisches Handbuch",
                            "Municipality of Rhodes"));

    /**
     * Eight entries, opening with a prompt and ending with a no-filter label.
     */
    private String[] literalsForMap =
            {"W\u00e4hlen Sie Filter", "Denkm\u00e4ler", "Museen",
                    "Religi\u00f6s", "Sehensw\u00fcrdigkeiten",
                    "Veranstaltungen", "Empfohlen", "Kein Filter"};

    /**
     * A single label rather than a list; its getter keeps the lowercase-l spelling that Translator
     * declares.
     */
    private String literalsForClusteringList = "Enth\u00e4lt PoIs:";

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

    /**
     * Returns the stored list itself, so changes made by a caller persist in this instance.
     */
    @Override
    public ArrayList<String> getLiteralsForActionBar()
    {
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
