package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One weather station of the station list. None of its keys is read, so all are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Station2 implements Serializable {

    private static final long serialVersionUID = 1L;
}
