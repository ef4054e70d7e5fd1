package com.lanvaza.enterprise.android.dto;

import java.util.Comparator;

/**
 * Sorts ProjectsData in descending order. METHOD_MEMBER is 0 here and METHOD_TASK is 1.
 */
public class ProjectComparator implements Comparator<ProjectsData> {

    public static final int METHOD_TASK = 1;
    public static final int METHOD_MEMBER = 0;

     private int method;

    public ProjectComparator(int method) {
        this.method = method;
    }

    /**
     * METHOD_TASK compares getCount, which is undo plus done tasks. Other method values compare
     * all pairs equal.
     */
    @Override
    public int compare(ProjectsData data1, ProjectsData data2) {
        int result = 0;
        switch (method) {
             case METHOD_MEMBER:
                result = data2.getMembersCount() - data1.getMembersCount();
                break;
            case METHOD_TASK:
                result = data2.getCount() - data1.getCount();
                break;
        }
        return result;

    }
}
