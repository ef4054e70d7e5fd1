/*
 * Request body for createTeam, filled only through setters and read back when serialized. The
 * field names, including the leading underscore, are the JSON keys a field-based serializer such
 * as Gson writes.
 */
package com.lanvaza.enterprise.android.client.data;

public class TeamData {

    String _organizationId;
    int membersCount;
    String name;
    int projectsCount;

    public void set_organizationId(String _organizationId) {
        this._organizationId = _organizationId;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectsCount(int projectsCount) {
        this.projectsCount = projectsCount;
    }
}
