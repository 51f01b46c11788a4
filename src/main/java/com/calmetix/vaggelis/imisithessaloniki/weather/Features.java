/*
 * Holds two integer values read from JSON with Jackson. JSON keys other than geolookup and
 * forecast10day are skipped rather than failing the parse, and the class is Serializable so
 * instances can be written with Java serialization.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
class Features implements Serializable {

    /**
     * Fixed version id, so stored or sent instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private int geolookup;
    private int forecast10day;

    /**
     * @return The geolookup
     */
    public int getGeolookup() {
        return geolookup;
    }

    /**
     * @param geolookup The geolookup
     */
    public void setGeolookup(final int geolookup) {
        this.geolookup = geolookup;
    }

    /**
     * @return The forecast10day
     */
    public int getForecast10day() {
        return forecast10day;
    }

    /**
     * @param forecast10day The forecast10day
     */
    public void setForecast10day(final int forecast10day) {
        this.forecast10day = forecast10day;
    }

}
