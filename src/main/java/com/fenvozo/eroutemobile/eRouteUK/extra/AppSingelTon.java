/*
 * Application-wide store that other classes reach by casting the application context to this
 * class, as BackgroundTask does. It holds the user's network, zone and facility selections as id
 * lists kept beside Boolean status lists. It also holds the last loaded facilities, card types,
 * network zones, site search results and search response, the current position, and lazily created
 * analytics trackers. Setters keep the caller's list object itself rather than a copy, and getters
 * hand out the live list, so edits made through either side change the shared state.
 */
package com.fenvozo.eroutemobile.eRouteUK.extra;

import android.app.Application;

import com.fenvozo.eroutemobile.eRouteUK.R;
import com.fenvozo.eroutemobile.eRouteUK.model.ClassCardTypeModel;
import com.fenvozo.eroutemobile.eRouteUK.model.ClassFacilitiesTypeModel;
import com.fenvozo.eroutemobile.eRouteUK.model.ClassNetworkModel;
import com.fenvozo.eroutemobile.eRouteUK.model.SearchResponseModel;
import com.fenvozo.eroutemobile.eRouteUK.model.SitesSearchModel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

public class AppSingelTon extends Application {

    /**
     * Kept beside SelectedNetworkStatus, whose entries are changed by index through
     * setSelected_network_Status.
     */
    public ArrayList<String> SelectedNetworkId = new ArrayList<String>();
    public ArrayList<String> SelectedNetworkZoneId = new ArrayList<String>();

    /**
     * Status entries are only appended or overwritten by index in this class; an entry must
     * already exist before it can be overwritten.
     */
    public ArrayList<Boolean> SelectedNetworkStatus = new ArrayList<Boolean>();
    public ArrayList<Boolean> SelectedNetworkZoneStatus = new ArrayList<Boolean>();

    public ArrayList<String> SelectedFacilitiesId = new ArrayList<String>();
    public ArrayList<Boolean> SelectedFacilitiesStatus = new ArrayList<Boolean>();

    public ArrayList<ClassNetworkModel> arrayListClassNetworkZoneDetail = new ArrayList<>();

    public ArrayList<ClassFacilitiesTypeModel> arrayListFacilitiesTypeDetails = new ArrayList<>();
    public ArrayList<ClassCardTypeModel> arrayListClassCardTypeDetails = new ArrayList<>();

    public ArrayList<String> DirectionWayList = new ArrayList<String>();

    /**
     * Has no initial value, so getSearch_Response_Model returns null until a response has been
     * stored.
     */
    SearchResponseModel searchResponseModel;
    public ArrayList<SitesSearchModel> arrayListSitesSearchDetails = new ArrayList<>();

    public ArrayList<String> getDirection_Way_List() {
        return DirectionWayList;
    }

    /**
     * These start as empty strings rather than null, so they can be read before anything sets
     * them.
     */
    public String mapCentre = "";
    public String mapName = "";
    public String urlname = "";

    public void setDirection_Way_List(ArrayList<String> direction_Way_List) {
        DirectionWayList = direction_Way_List;
    }

    public SearchResponseModel getSearch_Response_Model() {
        return searchResponseModel;
    }

    public void setSearch_Response_Model(SearchResponseModel search_Response_Model) {
        this.searchResponseModel = search_Response_Model;
    }

    /**
     * Boxed floats, so both stay null until their setters run; unboxing them before that throws
     * NullPointerException.
     */
    public Float Current_Latitude;
    public Float Current_Longitude;

    public ArrayList<String> getSelected_network_id() {
        return SelectedNetworkId;
    }

    public ArrayList<String> getSelected_facilities_id() {
        return SelectedFacilitiesId;
    }

    public void setSelected_facilities_id(ArrayList<String> selectedFacilitiesId) {
        this.SelectedFacilitiesId = selectedFacilitiesId;
    }

    public void setSelected_network_id(ArrayList<String> selected_network_id) {
        this.SelectedNetworkId = selected_network_id;
    }

    public Float getCurrent_Latitude() {
        return Current_Latitude;
    }

    public void setCurrent_Latitude(Float current_Latitude) {
        this.Current_Latitude = current_Latitude;
    }

    public Float getCurrent_Longitude() {
        return Current_Longitude;
    }

    public void setCurrent_Longitude(Float current_Longitude) {
        this.Current_Longitude = current_Longitude;
    }

    public ArrayList<String> Is_Nwetork_Selected = new ArrayList<String>();

    public ArrayList<String> getIs_Nwetork_Selected() {
        return Is_Nwetork_Selected;
    }

    public void setIs_Nwetork_Selected(ArrayList<String> is_Nwetork_Selected) {
        this.Is_Nwetork_Selected = is_Nwetork_Selected;
    }

    public ArrayList<Boolean> getSelected_network_Status() {
        return SelectedNetworkStatus;
    }

    /**
     * ArrayList.set throws IndexOutOfBoundsException unless key is below the current size, so the
     * entry must first be appended with addSelected_network_Status.
     */
    public void setSelected_network_Status(int key, Boolean val) {
        this.SelectedNetworkStatus.set(key, val);
    }

    public void addSelected_network_Status(Boolean val) {
        this.SelectedNetworkStatus.add(val);
    }

    public ArrayList<Boolean> getSelected_facilities_Status() {
        return SelectedFacilitiesStatus;
    }

    /**
     * Same index rule as setSelected_network_Status: grow the list with
     * addSelected_facilities_Status first.
     */
    public void setSelected_facilities_Status(int key, Boolean val) {
        this.SelectedFacilitiesStatus.set(key, val);
    }

    public void addSelected_facilities_Status(Boolean val) {
        this.SelectedFacilitiesStatus.add(val);
    }

    public void setFacilities(ArrayList<ClassFacilitiesTypeModel> arr_facilities) {
        this.arrayListFacilitiesTypeDetails = arr_facilities;
    }

    public ArrayList<ClassFacilitiesTypeModel> getFacilities() {
        return arrayListFacilitiesTypeDetails;
    }

    public void setCardTypes(ArrayList<ClassCardTypeModel> arr_card_type) {
        this.arrayListClassCardTypeDetails = arr_card_type;
    }

    public ArrayList<ClassCardTypeModel> getCardTypes() {
        return arrayListClassCardTypeDetails;
    }

    /**
     * Writes the same field as setSitesSearch, so either setter replaces the list that
     * getSitesSearch returns.
     */
    public void setSitesiSearch(ArrayList<SitesSearchModel> arr_sites_search) {
        this.arrayListSitesSearchDetails = arr_sites_search;
    }

    public ArrayList<SitesSearchModel> getSitesSearch() {
        return arrayListSitesSearchDetails;
    }


    public void setSitesSearch(ArrayList<SitesSearchModel> arr_sites_search_model) {
        this.arrayListSitesSearchDetails = arr_sites_search_model;
    }

    /**
     * Keys for the tracker cache; each key maps to one Tracker that is built on its first request.
     */
    public enum TrackerName {APP_TRACKER, GLOBAL_TRACKER, }

    /**
     * Read and written in this class only by the synchronized getTracker.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();


    /**
     * Builds a tracker the first time a key is asked for and caches it, so later calls with the
     * same key return the same instance. Being synchronized, two threads cannot both build one for
     * the same key. APP_TRACKER is configured from the ga_trackingId string resource, and
     * GLOBAL_TRACKER from the analytics XML resource.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setLocalDispatchPeriod(0);

            Tracker t = null;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(getString(R.string.ga_trackingId));
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.analytics);
            }
            // A null key matches neither branch, so null is cached and returned for it.
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

    public ArrayList<Boolean> getSelected_networkZone_Status() {
        return SelectedNetworkZoneStatus;
    }

    /**
     * Same index rule as setSelected_network_Status: grow the list with
     * addSelected_networkZone_Status first.
     */
    public void setSelected_networkZone_Status(int key, Boolean val) {
        this.SelectedNetworkZoneStatus.set(key, val);
    }

    public void addSelected_networkZone_Status(Boolean val) {
        this.SelectedNetworkZoneStatus.add(val);
    }

    public ArrayList<String> getSelectedNetworkZoneId() {
        return SelectedNetworkZoneId;
    }

    public void setSelectedNetworkZoneId(ArrayList<String> selectedNetworkZoneId) {
        this.SelectedNetworkZoneId = selectedNetworkZoneId;
    }

    public void setNetworkZone(ArrayList<ClassNetworkModel> arr_zone_network) {
        this.arrayListClassNetworkZoneDetail = arr_zone_network;
    }

    public ArrayList<ClassNetworkModel> getNetworkZone() {
        return arrayListClassNetworkZoneDetail;
    }


}
