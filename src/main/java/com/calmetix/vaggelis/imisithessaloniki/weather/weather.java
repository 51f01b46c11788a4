/*
 * Keeps only the icon string from a JSON weather entry and drops every other key.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class weather implements Serializable {
    private static final long serialVersionUID = 1L;
    String icon;

    public String geticon() {
        return icon;
    }

    public void seticon(String icon) {
        this.icon = icon;
    }


}
