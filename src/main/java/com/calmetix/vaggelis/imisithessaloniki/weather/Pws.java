/*
 * Wraps the station array of a JSON response as a list of Station2 objects; unknown keys are
 * ignored during binding.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
class Pws implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Has no initializer, so when the JSON lacks a station key this stays null and callers must
     * check before iterating.
     */
    private ArrayList<com.calmetix.vaggelis.imisithessaloniki.weather.Station2> station;

    /**
     * @return The station
     */
    public ArrayList<com.calmetix.vaggelis.imisithessaloniki.weather.Station2> getStation() {
        return this.station;
    }

    /**
     * @param station The station
     */
    public void setStation(final ArrayList<com.calmetix.vaggelis.imisithessaloniki.weather.Station2> station) {
        this.station = station;
    }
}
