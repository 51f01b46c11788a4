/*
 * Groups two nested JSON objects, txt_forecast and simpleforecast, into one Jackson-bound bean.
 * Unknown keys are skipped, and a key that is absent leaves its field null because neither field
 * has a default.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
class Forecast implements Serializable {

    private static final long serialVersionUID = 1L;

    private TxtForecast txt_forecast;

    private Simpleforecast simpleforecast;

    /**
     * @return The txtForecast
     */
    public TxtForecast getTxtForecast() {
        return this.txt_forecast;
    }

    /**
     * @param txtForecast The txt_forecast
     */
    @JsonProperty("txt_forecast")
    public void setTxtForecast(final TxtForecast txtForecast) {
        this.txt_forecast = txtForecast;
    }

    /**
     * @return The simpleforecast
     */
    public Simpleforecast getSimpleforecast() {
        return this.simpleforecast;
    }

    /**
     * @param simpleforecast The simpleforecast
     */
    public void setSimpleforecast(final Simpleforecast simpleforecast) {
        this.simpleforecast = simpleforecast;
    }
}
