/*
 * Orders TeamsData in descending order by project count or member count. Subtracting data1 from
 * data2 puts larger values first: counts 3 and 7 give 7 - 3 = 4, so the 7 entry sorts first.
 */
package com.lanvaza.enterprise.android.dto;

import java.util.Comparator;

public class TeamComparator implements Comparator<TeamsData> {

    public static final int METHOD_PROJECT = 1;
    public static final int METHOD_MEMBER = 0;

    private int method;

    public TeamComparator(int method) {
        this.method = method;
    }

    @Override
    public int compare(TeamsData data1, TeamsData data2) {
        int result = 0;
        // A method value other than METHOD_PROJECT or METHOD_MEMBER leaves result at 0, so every
        // pair compares equal.
        switch (method) {
            case METHOD_PROJECT:
                result = data2.getProjectsCount() - data1.getProjectsCount();
                break;
            case METHOD_MEMBER:
                result = data2.getMembersCount() - data1.getMembersCount();
                break;
        }

        return result;

    }
}
