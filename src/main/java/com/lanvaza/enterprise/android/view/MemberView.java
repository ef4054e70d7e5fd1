/*
 * Extends BaseView with one callback that receives the loaded list of Member objects.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Member;

import java.util.List;

public interface MemberView extends BaseView {
    void onLoadMembersFinish(List<Member> lists);
}
