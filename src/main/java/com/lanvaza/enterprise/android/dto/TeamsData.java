/*
 * Holds a team's name with its member and project counts; it has no setters, and the counts
 * default to 0.
 */
package com.lanvaza.enterprise.android.dto;

public class TeamsData {

    String name;
    int membersCount;
    int projectsCount;

    public String getName() {
        return name;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public int getProjectsCount() {
        return projectsCount;
    }
}
