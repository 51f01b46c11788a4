package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Root of a forecast response. Unknown JSON keys are skipped, and either member stays null when
 * its key is missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonRequestMapping implements Serializable {

    private static final long serialVersionUID = 1L;

    private Forecast forecast;

    private Location location;

    /**
     * @return The forecast
     */
    public Forecast getForecast() {
        return this.forecast;
    }

    /**
     * @param forecast The forecast
     */
    public void setForecast(final Forecast forecast) {
        this.forecast = forecast;
    }

    /**
     * @return The location
     */
    public Location getLocation() {
        return this.location;
    }

    /**
     * @param location The location
     */
    public void setLocation(final Location location) {
        this.location = location;
    }
}
