package com.fenvozo.eroutemobile.eRouteUK.model;

import java.util.ArrayList;

/**
 * A column-wise store: each list holds one field for every result. The lists stay aligned by
 * index, so entry i of each list describes the same result.
 */
public class SearchModel {
    /**
     * Distances are kept as strings, exactly as received, and are not parsed here.
     */
    private  ArrayList<String> estimated_distance_to_phone = new ArrayList<String>();
    private  ArrayList<String> location = new ArrayList<String>();
    private  ArrayList<String> add_one = new ArrayList<String>();
    private  ArrayList<String> add_two = new ArrayList<String>();
    private  ArrayList<String> latitude = new ArrayList<String>();
    /**
     * Kept aligned by index with latitude. The name is used as it stands in the getter and the
     * setter.
     */
    private  ArrayList<String> longitutde = new ArrayList<String>();
    private  ArrayList<String> sub_brand_title = new ArrayList<String>();
    private  ArrayList<String> town = new ArrayList<String>();
    private  ArrayList<String> country = new ArrayList<String>();
    /**
     * Holds the search coordinates, not a result's coordinates, and is aligned by index with
     * search_long.
     */
    private  ArrayList<String> search_lat = new ArrayList<String>();
    private  ArrayList<String> search_long = new ArrayList<String>();
    /**
     * @return the estimated_distance_to_phone
     */

    public ArrayList<String> getEstimated_distance_to_phone() {
        return estimated_distance_to_phone;
    }
    /**
     * @param estimated_distance_to_phone the estimated_distance_to_phone to set
     */
    public void setEstimated_distance_to_phone(ArrayList<String> estimated_distance_to_phone) {
        this.estimated_distance_to_phone = estimated_distance_to_phone;
    }
    /**
     * @return the location
     */
    public ArrayList<String> getLocation() {
        return location;
    }
    /**
     * @param location the location to set
     */
    public void setLocation(ArrayList<String> location) {
        this.location = location;
    }
    /**
     * @return the add_one
     */
    public ArrayList<String> getAdd_one() {
        return add_one;
    }
    /**
     * @param add_one the add_one to set
     */
    public void setAdd_one(ArrayList<String> add_one) {
        this.add_one = add_one;
    }
    /**
     * @return the add_two
     */
    public ArrayList<String> getAdd_two() {
        return add_two;
    }
    /**
     * @param add_two the add_two to set
     */
    public void setAdd_two(ArrayList<String> add_two) {
        this.add_two = add_two;
    }
    /**
     * @return the latitude
     */
    public ArrayList<String> getLatitude() {
        return latitude;
    }
    /**
     * @param latitude the latitude to set
     */
    public void setLatitude(ArrayList<String> latitude) {
        this.latitude = latitude;
    }
    /**
     * @return the longitutde
     */
    public ArrayList<String> getLongitutde() {
        return longitutde;
    }
    /**
     * @param longitutde the longitutde to set
     */
    public void setLongitutde(ArrayList<String> longitutde) {
        this.longitutde = longitutde;
    }
    /**
     * @return the sub_brand_title
     */
    public ArrayList<String> getSub_brand_title() {
        return sub_brand_title;
    }
    /**
     * @param sub_brand_title the sub_brand_title to set
     */
    public void setSub_brand_title(ArrayList<String> sub_brand_title) {
        this.sub_brand_title = sub_brand_title;
    }
    /**
     * @return the town
     */
    public ArrayList<String> getTown() {
        return town;
    }
    /**
     * @param town the town to set
     */
    public void setTown(ArrayList<String> town) {
        this.town = town;
    }
    /**
     * @return the country
     */
    public ArrayList<String> getCountry() {
        return country;
    }
    /**
     * @param country the country to set
     */
    public void setCountry(ArrayList<String> country) {
        this.country = country;
    }
    /**
     * @return the search_lat
     */
    public ArrayList<String> getSearch_lat() {
        return search_lat;
    }
    /**
     * @param search_lat the search_lat to set
     */
    public void setSearch_lat(ArrayList<String> search_lat) {
        this.search_lat = search_lat;
    }
    /**
     * @return the search_long
     */
    public ArrayList<String> getSearch_long() {
        return search_long;
    }
    /**
     * @param search_long the search_long to set
     */
    public void setSearch_long(ArrayList<String> search_long) {
        this.search_long = search_long;
    }

}
