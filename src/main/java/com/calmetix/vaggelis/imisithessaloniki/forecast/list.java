/*
 * Holds one forecast entry for Jackson to fill: a dt value kept as text, a temp with minimum and
 * maximum, and a list of weather items that carry icons. Unknown JSON properties are ignored.
 */
package com.calmetix.vaggelis.imisithessaloniki.forecast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class list implements Serializable  {
    private static final long serialVersionUID = 1L;
    String dt;
    temp temp;
    /**
     * Begins empty, so an entry whose JSON has no weather array still returns a list from
     * getweather.
     */
    private   ArrayList<weather> weather= new ArrayList<>();


    public list()
    {

    }
    public String getdt() {
        return this.dt;
    }
    public void setdt( String dt) {
        this.dt= dt;
    }
    public temp gettemp() {
        return this.temp;
    }
    public void settemp(temp temp) {
        this.temp= temp;
    }
    public ArrayList<weather> getweather() {
        return this.weather;
    }
    public void setweather(ArrayList<weather> weather) {
        this.weather= weather;
    }
}
