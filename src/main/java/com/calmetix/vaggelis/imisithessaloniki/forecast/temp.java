/*
 * Holds the minimum and maximum temperature of one forecast entry, both kept as the text Jackson
 * reads with no numeric parsing. Other JSON properties are ignored.
 */
package com.calmetix.vaggelis.imisithessaloniki.forecast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class temp implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null when the JSON has no min; max behaves the same way.
     */
    String min;
    String max;
    public temp()
    {

    }
    public String getmin() {
        return this.min;
    }
    public void setmin(String min) {
        this.min= min;
    }
    public String getmax() {
        return this.max;
    }
    public void setmax(String max) {
        this.max= max;
    }
}
