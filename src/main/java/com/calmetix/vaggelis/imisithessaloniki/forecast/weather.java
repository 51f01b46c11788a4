/*
 * Carries only the icon value of a forecast weather item. Jackson skips every other property, and
 * icon stays null when the JSON has none.
 */
package com.calmetix.vaggelis.imisithessaloniki.forecast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class weather implements Serializable {
    private static final long serialVersionUID = 1L;
    String icon;

    public weather()
    {

    }
    public String geticon() {
        return this.icon;
    }
    public void seticon(String icon) {
        this.icon= icon;
    }
}
