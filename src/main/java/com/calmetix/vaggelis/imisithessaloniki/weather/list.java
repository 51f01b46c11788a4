/*
 * Binds one element of a JSON list that carries a dt string, wind and main objects, and an array
 * of weather entries. The lowercase accessors still map to the keys dt, wind, main and weather,
 * because Jackson strips the get and set prefixes.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class list implements Serializable {
    private static final long serialVersionUID = 1L;
    String dt;
    wind wind;
    main main;
    /**
     * Starts as an empty list, so a missing weather key leaves it empty rather than null; an
     * explicit JSON null still sets null through the setter.
     */
    private ArrayList<weather> weather = new ArrayList<>();

    public String getdt() {
        return dt;
    }

    public void setdt(String dt) {
        this.dt = dt;
    }


    public wind getwind() {
        return wind;
    }

    public void setwind(wind wind) {
        this.wind = wind;
    }

    public main getmain() {
        return main;
    }

    public void setmain(main main) {
        this.main = main;
    }


    public ArrayList<weather> getweather() {
        return weather;
    }

    public void setweather(ArrayList<weather> weather) {
        this.weather = weather;
    }
}
