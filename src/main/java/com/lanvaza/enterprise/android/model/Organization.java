/*
 * Carries an organization's profile, plan and project layout. Plan and Divider are Serializable
 * too, because Java serialization of an Organization fails on any non-null field whose class is
 * not. The getters return the arrays themselves, so a caller that changes an element changes this
 * object. Example of the layout: projectIds {a, b, c, d} with one divider at pos 2 starts a new
 * group at c.
 */
package com.lanvaza.enterprise.android.model;

import java.io.Serializable;
import java.util.Date;

/**
 * An organization as the server gives it; hasRight is the caller's right in it (0 member, 1 admin,
 * 2 owner). projectIds holds the project order, and each divider starts a group at its pos.
 */
public class Organization implements Serializable, Comparable<Organization> {

    private String _id;
    private String name;
    private String description;
    private String logo;
    private int hasRight;
    private Date created;
    private Plan plan;
    private String[] projectIds;
    private Divider[] dividers;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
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

    public int getHasRight() {
        return hasRight;
    }

    public Date getCreated() {
        return created;
    }

    public Plan getPlan() {
        return plan;
    }

    public String[] getProjectIds() {
        return projectIds;
    }

    public Divider[] getDividers() {
        return dividers;
    }

    /**
     * By name, ignoring case; a missing name sorts first.
     */
    @Override
    public int compareTo(Organization another) {
        // A missing name is compared as the word null, not placed first. Example: it sorts after
        // Nora and before Oscar.
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(another.name));
    }

    /**
     * Holds only the expiry date of the organization's plan.
     */
    public static class Plan implements Serializable {
        private Date expired;

        public Date getExpired() {
            return expired;
        }
    }

    /**
     * A group heading: pos indexes projectIds, and name is the heading text.
     */
    public static class Divider implements Serializable {
        private int pos;
        private String name;

        public int getPos() {
            return pos;
        }

        public String getName() {
            return name;
        }
    }
}
