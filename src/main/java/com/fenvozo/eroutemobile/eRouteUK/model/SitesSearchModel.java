/*
 * Holds one site search result: name, zone, two address texts, facilities text, icon details,
 * network text, directions, coordinates and two distances. Every field starts as an empty string
 * or 0.0f, so the getters of a fresh instance never return null.
 */
package com.fenvozo.eroutemobile.eRouteUK.model;

public class SitesSearchModel {

    /**
     * AddressStringPlain and AddressString are separate fields with separate accessors; setting
     * one leaves the other unchanged.
     */
    private String AddressStringPlain = "";

    private String FacilitiesString = "";

    private String name = "";

    private String zone = "";

    private String TitleCaseName = "";

    /**
     * Returns the boxed Float; setEstimateDistance takes a primitive, so the field cannot become
     * null through it.
     */
    public Float getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(float estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    private Float estimateDistance = 0.0f;

    public String getAddress_string_plain() {
        return AddressStringPlain;
    }

    public void setAddress_string_plain(String address_string_plain) {
        this.AddressStringPlain = address_string_plain;
    }

    public String getFacilitiesString() {
        return FacilitiesString;
    }

    public void setFacilitiesString(String facilitiesString) {
        this.FacilitiesString = facilitiesString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getTitleCaseName() {
        return TitleCaseName;
    }

    public void setTitleCaseName(String titleCaseName) {
        this.TitleCaseName = titleCaseName;
    }

    public String getSprite_ident() {
        return sprite_ident;
    }

    public void setSprite_ident(String sprite_ident) {
        this.sprite_ident = sprite_ident;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    /**
     * Unboxes the Float field; this cannot throw, because the field starts at 0.0f and setLon
     * accepts only a primitive.
     */
    public float getLon() {
        return lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unboxes the same way as getLon and cannot throw, for the same reason.
     */
    public float getSite_distance() {
        return site_distance;
    }

    public void setSite_distance(float site_distance) {
        this.site_distance = site_distance;
    }

    /**
     * Unboxes the same way as getLon and cannot throw, for the same reason.
     */
    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public String getNetwork_details() {
        return network_details;
    }

    public void setNetwork_details(String network_details) {
        this.network_details = network_details;
    }

    public String getDirections() {
        return directions;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }


    /**
     * These fields are declared after the accessors, but Java still runs their initializers when
     * each instance is constructed.
     */
    private String sprite_ident = "";

    private String icon_url = "";

    private Float lon = 0.0f;

    private String id = "";

    private Float site_distance = 0.0f;

    private  Float lat = 0.0f;

    private String network_details = "";

    private String directions = "";

    /**
     * @return the subBrand
     */
    public String getSubBrand() {
        return subBrand;
    }

    /**
     * @param subBrand the subBrand to set
     */
    public void setSubBrand(String subBrand) {
        this.subBrand = subBrand;
    }

    private String subBrand = "";

    /**
     * @return the AddressString
     */
    public String getAddressString() {
        return AddressString;
    }

    /**
     * @param AddressString the AddressString to set
     */
    public void setAddressString(String AddressString) {
        this.AddressString = AddressString;
    }

    private String AddressString = "";

}
