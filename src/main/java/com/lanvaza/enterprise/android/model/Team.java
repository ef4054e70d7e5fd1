/*
 * Holds one team's data as plain fields with getters and setters and no logic of its own: its id,
 * the owning organization's id, its name, its member list, and member and project counts. It
 * implements Serializable so instances can go through Java serialization, and every field stays
 * null until it is set.
 */
package com.lanvaza.enterprise.android.model;

import java.io.Serializable;
import java.util.List;

public class Team implements Serializable{

    private String _id;

    private String _organizationId;

    private String name;

    /**
     * Read and written through getMembers and setMembers, not under the field name; the list is
     * stored and returned as given.
     */
    private List<Member> hasMembers;
    /**
     * Both counts are strings, so a caller must parse them before doing any arithmetic.
     */
    private String membersCount;
    private String projectsCount;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_organizationId() {
        return _organizationId;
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

    public List<Member> getMembers() {
        return hasMembers;
    }

    public void setMembers(List<Member> hasMembers) {
        this.hasMembers = hasMembers;
    }

    public String getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(String membersCount) {
        this.membersCount = membersCount;
    }

    public String getProjectsCount() {
        return projectsCount;
    }

    public void setProjectsCount(String projectsCount) {
        this.projectsCount = projectsCount;
    }
}
