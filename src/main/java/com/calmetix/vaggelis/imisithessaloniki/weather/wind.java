/*
 * Holds the wind speed as text, so a numeric JSON value arrives as a String that callers must
 * parse.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class wind implements Serializable {
    private static final long serialVersionUID = 1L;
    String speed;

    public String getspeed() {
        return speed;
    }

    public void setspeed(String speed) {
        this.speed = speed;
    }
}
