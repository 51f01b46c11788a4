package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One day of the forecast. Temperatures and the epoch are kept as the strings given, humidity
 * in percent and wind in kph as ints; an absent int key stays 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Forecastday2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date date;

    private High high;

    private Low low;

    private String conditions;

    private String icon;

    private int avehumidity;

    private Avewind avewind;

    /**
     * @return The date
     */
    public Date getDate() {
        return this.date;
    }

    /**
     * @param date The date
     */
    public void setDate(final Date date) {
        this.date = date;
    }

    /**
     * @return The high
     */
    public High getHigh() {
        return this.high;
    }

    /**
     * @param high The high
     */
    public void setHigh(final High high) {
        this.high = high;
    }

    /**
     * @return The low
     */
    public Low getLow() {
        return this.low;
    }

    /**
     * @param low The low
     */
    public void setLow(final Low low) {
        this.low = low;
    }

    /**
     * @return The conditions
     */
    public String getConditions() {
        return this.conditions;
    }

    /**
     * @param conditions The conditions
     */
    public void setConditions(final String conditions) {
        this.conditions = conditions;
    }

    /**
     * @return The icon
     */
    public String getIcon() {
        return this.icon;
    }

    /**
     * @param icon The icon
     */
    public void setIcon(final String icon) {
        this.icon = icon;
    }

    /**
     * @return The avehumidity
     */
    public int getAvehumidity() {
        return this.avehumidity;
    }

    /**
     * @param avehumidity The avehumidity
     */
    public void setAvehumidity(final int avehumidity) {
        this.avehumidity = avehumidity;
    }

    /**
     * @return The avewind
     */
    public Avewind getAvewind() {
        return this.avewind;
    }

    /**
     * @param avewind The avewind
     */
    public void setAvewind(final Avewind avewind) {
        this.avewind = avewind;
    }
}
