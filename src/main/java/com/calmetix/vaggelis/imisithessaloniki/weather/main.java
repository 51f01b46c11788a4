package com.calmetix.vaggelis.imisithessaloniki.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The main block of a forecast entry. None of its keys is read, so all are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class main implements Serializable {

    private static final long serialVersionUID = 1L;
}
