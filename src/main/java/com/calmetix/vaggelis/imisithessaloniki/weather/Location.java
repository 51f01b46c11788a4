package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The place the forecast is for. Only the city name is bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    private String city;

    /**
     * @return The city
     */
    public String getCity() {
        return this.city;
    }

    /**
     * @param city The city
     */
    public void setCity(final String city) {
        this.city = city;
    }
}
