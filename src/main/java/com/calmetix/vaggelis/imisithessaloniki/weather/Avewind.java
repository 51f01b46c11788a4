package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The day's average wind. Only the speed in kph is bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Avewind implements Serializable {

    private static final long serialVersionUID = 1L;

    private int kph;

    /**
     * @return The kph
     */
    public int getKph() {
        return this.kph;
    }

    /**
     * @param kph The kph
     */
    public void setKph(final int kph) {
        this.kph = kph;
    }
}
