/*
 * Holds one card type's id, icon path and display name, each starting as an empty string, so an
 * unset field reads as "" rather than null.
 */
package com.fenvozo.eroutemobile.eRouteUK.model;

/**
 * A card type (network) as the site-finder configuration lists it.
 */
public class ClassCardTypeModel {

    private String id = "";

    /**
     * A path that NetworkAdapter appends to AppConstant.URL_IMAGE_PATH to load the row icon.
     */
    private String icon = "";

    private String name = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
