/*
 * Per-project statistics, sorted by ProjectComparator on membersCount or on the task total.
 * getRate follows the same formula as MembersData.
 */
package com.lanvaza.enterprise.android.dto;

public class ProjectsData {

    String name;
    int membersCount;
    int undoCount;
    int doneCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public int getUndoCount() {
        return undoCount;
    }

    public void setUndoCount(int undoCount) {
        this.undoCount = undoCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    /**
     * Undo plus done tasks, which ProjectComparator.METHOD_TASK sorts on. membersCount is
     * separate.
     */
    public int getCount() {
        return undoCount + doneCount;
    }

    /**
     * Done tasks as an integer percentage of undo plus done, or 0 when both are zero. For example,
     * done 1 and undo 3 give 100 / 4 = 25.
     */
    public int getRate() {
        return (undoCount + doneCount) == 0 ? 0 : doneCount * 100 / (undoCount + doneCount);
    }
}
