/*
 * A Jackson-mapped, Serializable bean that holds the extra fields of one point of interest:
 * coordinates, media links, contact info and up to three routes. JSON properties without a
 * matching member are ignored instead of failing the parse. Nothing is parsed or checked here.
 * Each value is stored as text exactly as received, and any field missing from the JSON keeps its
 * default.
 */
package com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CustomFields implements Serializable{

	/**
	 * An explicit serial version for Java serialization, which also covers the copy held inside
	 * each serialized PointOfInterest.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Latitude and longitude stay as raw strings and are null when the JSON lacks them, so a
	 * caller must null-check and parse them itself.
	 */
	private String latitude=null;
	private String longitude=null;
	private String video;
	/**
	 * PointOfInterest treats both null and the literal text "false" as meaning no image in these
	 * two slots.
	 */
	private String listing_image_2=null;
	private String listing_image_3=null;
	private String first_level;
	private String virtual_tour;
	private String villages;
	/**
	 * contact_info defaults to an empty string rather than null. It becomes null only if the JSON
	 * or a caller sets null explicitly.
	 */
	private String contact_info="";
	
	/**
	 * There are three fixed route slots, each with a title, a POI URL and a JSON string. All
	 * default to "", so an absent route reads as empty text, never null.
	 */
	private String	routetitle1="";
	private String	routepoiurl1="";
	private String	routegooglejson1="";
	private String	routetitle2="";
	private String	routepoiurl2="";
	private String	routegooglejson2="";
	private String	routetitle3="";
	private String	routepoiurl3="";
	private String	routegooglejson3="";
	
	
	
	
	
	public String getRoutetitle1() {
		return routetitle1;
	}
	public void setRoutetitle1(String routetitel1) {
		this.routetitle1 = routetitel1;
	}
	public String getRoutepoiurl1() {
		return routepoiurl1;
	}
	public void setRoutepoiurl1(String routepoiurl1) {
		this.routepoiurl1 = routepoiurl1;
	}
	public String getRoutegooglejson1() {
		return routegooglejson1;
	}
	public void setRoutegooglejson1(String routegooglejson1) {
		this.routegooglejson1 = routegooglejson1;
	}
	
	public String getRoutetitle2() {
		return routetitle2;
	}
	public void setRoutetitle2(String routetitel2) {
		this.routetitle2 = routetitel2;
	}
	public String getRoutepoiurl2() {
		return routepoiurl2;
	}
	public void setRoutepoiurl2(String routepoiurl2) {
		this.routepoiurl2 = routepoiurl2;
	}
	public String getRoutegooglejson2() {
		return routegooglejson2;
	}
	public void setRoutegooglejson2(String routegooglejson2) {
		this.routegooglejson2 = routegooglejson2;
	}
	
	
	public String getRoutetitle3() {
		return routetitle3;
	}
	public void setRoutetitle3(String routetitel3) {
		this.routetitle3 = routetitel3;
	}
	public String getRoutepoiurl3() {
		return routepoiurl3;
	}
	public void setRoutepoiurl3(String routepoiurl3) {
		this.routepoiurl3 = routepoiurl3;
	}
	public String getRoutegooglejson3() {
		return routegooglejson3;
	}
	public void setRoutegooglejson3(String routegooglejson3) {
		this.routegooglejson3 = routegooglejson3;
	}
	
	
	
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	public void setvideo(String video) {
		this.video = video;
	}
	
	public String getvideo() {
		return video;
	}
	public String getListing_image_2() {
		return listing_image_2;
	}
	public void setListing_image_2(String listing_image_2) {
		this.listing_image_2 = listing_image_2;
	}
	public String getListing_image_3() {
		return listing_image_3;
	}
	public void setListing_image_3(String listing_image_3) {
		this.listing_image_3 = listing_image_3;
	}
	public String getFirst_level() {
		return first_level;
	}
	public void setFirst_level(String first_level) {
		this.first_level = first_level;
	}
	public String getVirtual_tour() {
		return virtual_tour;
	}
	public void setVirtual_tour(String virtual_tour) {
		this.virtual_tour = virtual_tour;
	}
	public String getVillages() {
		return villages;
	}
	public void setVillages(String villages) {
		this.villages = villages;
	}
	public String getContact_info() {
		return contact_info;
	}
	public void setContact_info(String contact_info) {
		this.contact_info = contact_info;
	}
	
	

}
