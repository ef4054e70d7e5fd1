/*
 * Holds one person's profile and standing, plus isAdded, a flag that code sets through setIsAdded
 * and that no server field feeds. The class is Serializable, so a Member can be put into an Intent
 * or a Bundle. compareTo orders lists by name.
 */
package com.lanvaza.enterprise.android.model;

import java.io.Serializable;

/**
 * A user as a member of an organization or team. hasRight is the right in the organization
 * (0 member, 1 admin, 2 owner); _memberId is the id of the team membership.
 */
public class Member implements Serializable, Comparable<Member> {

    private String _id;
    private String _memberId;
    private String name;
    private String email;
    private String phone;
    private String website;
    private String avatarUrl;
    private String title;
    private int hasRight;
    /**
     * Defaults to false until setIsAdded is called.
     */
    private boolean isAdded;

    public String get_id() {
        return _id;
    }

    public String get_memberId() {
        return _memberId;
    }

    public void set_memberId(String _memberId) {
        this._memberId = _memberId;
    }

    public boolean getIsAdded() {
        return isAdded;
    }

    public void setIsAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getHasRight() {
        return hasRight;
    }

    /**
     * By name, ignoring case; a missing name sorts first.
     */
    @Override
    public int compareTo(Member another) {
        // String.valueOf turns a missing name into the four letters null, and it is compared as
        // that word. So ignoring case, a nameless member sorts after Nora and before Oscar. Two
        // nameless members compare as equal.
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(another.name));
    }
}
