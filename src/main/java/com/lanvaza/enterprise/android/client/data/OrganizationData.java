/*
 * Holds the name, description and logo of a new organization. Fields left unset stay null, and
 * Gson's default settings leave them out of the JSON.
 */
package com.lanvaza.enterprise.android.client.data;

/**
 * Request body for createOrganization. It has only setters because Gson reads the fields directly.
 */
public class OrganizationData {

    String name;
    String description;
    String logo;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
