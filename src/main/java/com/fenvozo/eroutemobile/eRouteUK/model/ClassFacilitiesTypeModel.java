package com.fenvozo.eroutemobile.eRouteUK.model;

/**
 * A site facility as the site-finder configuration lists it.
 */
public class ClassFacilitiesTypeModel {

    /**
     * Fields start as empty strings, not null.
     */
    private String id = "";

    private String name = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
