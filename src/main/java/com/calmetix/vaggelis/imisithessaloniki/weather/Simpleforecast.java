/*
 * Binds the forecastday array of a JSON object to a list of Forecastday2 entries, skipping any
 * other keys.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
class Simpleforecast implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null when forecastday is missing from the JSON, since nothing sets an empty list by
     * default.
     */
    private ArrayList<com.calmetix.vaggelis.imisithessaloniki.weather.Forecastday2> forecastday;

    /**
     * @return The forecastday
     */
    public ArrayList<com.calmetix.vaggelis.imisithessaloniki.weather.Forecastday2> getForecastday() {
        return this.forecastday;
    }

    /**
     * @param forecastday The forecastday
     */
    public void setForecastday(final ArrayList<com.calmetix.vaggelis.imisithessaloniki.weather.Forecastday2> forecastday) {
        this.forecastday = forecastday;
    }
}
