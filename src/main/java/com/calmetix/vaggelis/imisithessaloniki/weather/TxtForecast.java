package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The text forecast block. None of its keys is read, so all are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TxtForecast implements Serializable {

    private static final long serialVersionUID = 1L;
}
