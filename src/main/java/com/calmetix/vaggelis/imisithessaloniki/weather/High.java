package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The day's highest temperature. Only the Celsius value is bound, as a String.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class High implements Serializable {

    private static final long serialVersionUID = 1L;

    private String celsius;

    /**
     * @return The celsius
     */
    public String getCelsius() {
        return this.celsius;
    }

    /**
     * @param celsius The celsius
     */
    public void setCelsius(final String celsius) {
        this.celsius = celsius;
    }
}
