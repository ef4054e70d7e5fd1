/*
 * Orders MembersData in descending order by completion rate or by task count. Subtracting data1
 * from data2 puts larger values first: rates 80 and 50 give 50 - 80 = -30, so the 80 entry sorts
 * first.
 */
package com.lanvaza.enterprise.android.dto;

import java.util.Comparator;

public class MemberComparator implements Comparator<MembersData> {
    public static final int METHOD_RATE = 0;
    public static final int METHOD_COUNT = 1;

    private int method;

    public MemberComparator(int method) {
        this.method = method;
    }

    @Override
    public int compare(MembersData data1, MembersData data2) {
        int result = 0;
        // A method value other than the two constants leaves result at 0, so every pair compares
        // equal.
        switch (method) {
            case METHOD_RATE:
                result = data2.getRate() - data1.getRate();
                break;
            case METHOD_COUNT:
                result = data2.getCount() - data1.getCount();
                break;
        }
        return result;
    }
}
