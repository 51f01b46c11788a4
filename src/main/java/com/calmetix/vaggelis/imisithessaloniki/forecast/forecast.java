/*
 * Holds a weather forecast as Jackson reads it: one list of entries of type list, with unknown
 * JSON properties skipped.
 */
package com.calmetix.vaggelis.imisithessaloniki.forecast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class forecast implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, so a freshly built forecast returns an empty list from getlist rather than
     * null.
     */
    private   ArrayList<list> list= new ArrayList<>();


    public forecast()
    {

    }
    public ArrayList<list> getlist() {
        return this.list;
    }
    public void setlist( ArrayList<list> list) {
        this.list= list;
    }
}
