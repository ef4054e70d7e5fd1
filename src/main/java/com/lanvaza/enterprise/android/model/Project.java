/*
 * Holds a project's fields both for display and for filling in before a request is sent. Some
 * fields have only setters, such as category and description, and some only getters, such as the
 * id. Unlike Member and Organization, this class is not Serializable, so it cannot be put into an
 * Intent as a Serializable extra.
 */
package com.lanvaza.enterprise.android.model;

/**
 * A project of an organization; category is a ProjectType value. added marks, on the client only,
 * a project that belongs to the team being edited.
 */
public class Project {

    private String _id;
    private String _organizationId;
    private String name;
    private String category;
    private String description;
    private String logo;
    private boolean added;

    public String get_id() {
        return _id;
    }

    public void set_organizationId(String _organizationId) {
        this._organizationId = _organizationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
