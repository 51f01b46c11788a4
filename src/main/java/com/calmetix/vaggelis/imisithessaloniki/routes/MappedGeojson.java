package com.calmetix.vaggelis.imisithessaloniki.routes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One point of a route as downloaded from the route URL. Coordinates stay strings, so parsing
 * them is left to the reader. Unknown properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MappedGeojson implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String location_title;
    private String location_latitude;
    private String location_longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocation_title() {
        return location_title;
    }

    public void setLocation_title(String location_title) {
        this.location_title = location_title;
    }

    public String getLocation_latitude() {
        return location_latitude;
    }

    public void setLocation_latitude(String location_latitude) {
        this.location_latitude = location_latitude;
    }

    public String getLocation_longitude() {
        return location_longitude;
    }

    public void setLocation_longitude(String location_longitude) {
        this.location_longitude = location_longitude;
    }
}
