package com.fenvozo.eroutemobile.eRouteUK.model;

/**
 * A network zone as the site-finder configuration lists it.
 */
public class ClassNetworkModel {

    /**
     * Fields start as empty strings; the name is the text of the zone row.
     */
    private String id = "";

    private String name = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
