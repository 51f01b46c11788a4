/*
 * A top-level Jackson target whose result array maps to PointOfInterest objects. Other properties
 * are ignored, and result starts as an empty list.
 */
package com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonRequestMapping {

	private ArrayList<PointOfInterest>result=new ArrayList<PointOfInterest>();


	public ArrayList<PointOfInterest> getResult() {
		return result;
	}
	public void setResult(ArrayList<PointOfInterest> pois) {
		this.result = pois;
	}

}
