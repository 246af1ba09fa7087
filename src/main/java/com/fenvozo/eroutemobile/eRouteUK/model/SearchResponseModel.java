/*
 * Carries one site record returned by a search, with each column kept in its own field behind a
 * plain getter and setter. A list of further instances lets one object act as the container for a
 * whole result set. Apart from that list, no field has an initial value, so any field the filling
 * code does not set reads as null. AppSingelTon keeps one instance through
 * setSearch_Response_Model.
 */
package com.fenvozo.eroutemobile.eRouteUK.model;

import java.util.ArrayList;

public class SearchResponseModel {

    /**
     * Declared as Integer rather than int, so an absent number stays null instead of defaulting to
     * 0.
     */
    private Integer pk;
    private String model;
    private String brand;
    /**
     * The Boolean flag fields are boxed too; testing one directly in an if or with ! unboxes it
     * and throws NullPointerException if it was never set.
     */
    private Boolean gasoilflag;
    private String postcode;
    private String country;
    /**
     * Coordinates are kept as strings, so they are parsed wherever they are used as numbers, and a
     * null or non-numeric value fails at that point.
     */
    private String lat;
    private String town;
    private Boolean smartflag;
    private Integer oraclesiteno;
    private Integer zone;
    private String county;
    private String address1;
    private String address2;
    private Boolean parkingflag;
    private Integer countryno;
    private Boolean enabled;
    private Boolean lubeoilflag;
    private Boolean toiletflag;
    private Boolean telephoneflag;
    private String location;
    private Boolean carwashflag;
    private String openinghours3;
    private Boolean hgvflag;
    private String openinghours1;
    private String lon;
    private String subbrand;
    private String openinghours2;
    private String directions;
    private Boolean shopflag;
    private Boolean cafeflag;
    private String name;
    /**
     * Also a string, exposed as getSite_distance and setSite_distance rather than through an
     * accessor named after the field.
     */
    private String siteDistance;

    /**
     * The only field with a starting value, so getSearch_Response_List returns an empty list, not
     * null, on a fresh instance.
     */
    private ArrayList<SearchResponseModel> SearchResponseList = new ArrayList<>();

    public ArrayList<SearchResponseModel> getSearch_Response_List() {
        return SearchResponseList;
    }

    /**
     * Keeps the passed list itself, so later changes made by the caller show up here, and passing
     * null makes the getter return null.
     */
    public void setSearch_Response_List(ArrayList<SearchResponseModel> search_Response_List) {
        this.SearchResponseList = search_Response_List;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Integer getPk() {
        return pk;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setGasoilflag(Boolean gasoilflag) {
        this.gasoilflag = gasoilflag;
    }

    /**
     * Returns the boxed value as stored; null means the flag was never set, which is not the same
     * as false.
     */
    public Boolean getGasoilflag() {
        return gasoilflag;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTown() {
        return town;
    }

    public void setSmartflag(Boolean smartflag) {
        this.smartflag = smartflag;
    }

    public Boolean getSmartflag() {
        return smartflag;
    }

    /**
     * Like pk, null when unset; comparing two such values with == compares objects, not numbers,
     * outside the small range that Integer caches.
     */
    public void setOraclesiteno(Integer oraclesiteno) {
        this.oraclesiteno = oraclesiteno;
    }

    public Integer getOraclesiteno() {
        return oraclesiteno;
    }

    public void setZone(Integer zone) {
        this.zone = zone;
    }

    public Integer getZone() {
        return zone;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCounty() {
        return county;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress2() {
        return address2;
    }

    public void setParkingflag(Boolean parkingflag) {
        this.parkingflag = parkingflag;
    }

    public Boolean getParkingflag() {
        return parkingflag;
    }

    public void setCountryno(Integer countryno) {
        this.countryno = countryno;
    }

    public Integer getCountryno() {
        return countryno;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setLubeoilflag(Boolean lubeoilflag) {
        this.lubeoilflag = lubeoilflag;
    }

    public Boolean getLubeoilflag() {
        return lubeoilflag;
    }

    public void setToiletflag(Boolean toiletflag) {
        this.toiletflag = toiletflag;
    }

    public Boolean getToiletflag() {
        return toiletflag;
    }

    public void setTelephoneflag(Boolean telephoneflag) {
        this.telephoneflag = telephoneflag;
    }

    public Boolean getTelephoneflag() {
        return telephoneflag;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setCarwashflag(Boolean carwashflag) {
        this.carwashflag = carwashflag;
    }

    public Boolean getCarwashflag() {
        return carwashflag;
    }

    public void setOpeninghours3(String openinghours3) {
        this.openinghours3 = openinghours3;
    }

    public String getOpeninghours3() {
        return openinghours3;
    }

    public void setHgvflag(Boolean hgvflag) {
        this.hgvflag = hgvflag;
    }

    public Boolean getHgvflag() {
        return hgvflag;
    }

    public void setOpeninghours1(String openinghours1) {
        this.openinghours1 = openinghours1;
    }

    public String getOpeninghours1() {
        return openinghours1;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLon() {
        return lon;
    }

    public void setSubbrand(String subbrand) {
        this.subbrand = subbrand;
    }

    public String getSubbrand() {
        return subbrand;
    }

    public void setOpeninghours2(String openinghours2) {
        this.openinghours2 = openinghours2;
    }

    public String getOpeninghours2() {
        return openinghours2;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public String getDirections() {
        return directions;
    }

    public void setShopflag(Boolean shopflag) {
        this.shopflag = shopflag;
    }

    public Boolean getShopflag() {
        return shopflag;
    }

    public void setCafeflag(Boolean cafeflag) {
        this.cafeflag = cafeflag;
    }

    public Boolean getCafeflag() {
        return cafeflag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getSite_distance() {
        return siteDistance;
    }

    public void setSite_distance(String site_distance) {
        this.siteDistance = site_distance;
    }
}
