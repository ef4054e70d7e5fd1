/*
 * Per-member task statistics, sorted by MemberComparator using getRate and getCount. expiredCount
 * is not part of either value.
 */
package com.lanvaza.enterprise.android.dto;

public class MembersData {

    String name;
    int doneCount;
    int undoCount;
    int expiredCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getUndoCount() {
        return undoCount;
    }

    public void setUndoCount(int undoCount) {
        this.undoCount = undoCount;
    }

    public int getExpiredCount() {
        return expiredCount;
    }

    public void setExpiredCount(int expiredCount) {
        this.expiredCount = expiredCount;
    }

    public int getRate() {
        // Integer percentage of finished tasks, truncated toward zero, with 0 when there are no
        // tasks. For example, done 2 and undo 1 give 200 / 3 = 66.
        return (undoCount + doneCount) == 0 ? 0 : doneCount * 100 / (undoCount + doneCount);
    }

    public int getCount() {
        return doneCount + undoCount;
    }

}
