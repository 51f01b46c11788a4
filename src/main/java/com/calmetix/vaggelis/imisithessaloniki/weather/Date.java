package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The day of a forecast entry. Only epoch is bound: seconds since 1970 as a decimal string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Date implements Serializable {

    private static final long serialVersionUID = 1L;

    private String epoch;

    /**
     * @return The epoch
     */
    public String getEpoch() {
        return this.epoch;
    }

    /**
     * @param epoch The epoch
     */
    public void setEpoch(final String epoch) {
        this.epoch = epoch;
    }
}
