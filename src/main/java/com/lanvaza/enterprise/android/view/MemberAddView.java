/*
 * Extends BaseView with a callback for a finished add and one that receives search results as
 * members.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Member;

import java.util.List;

public interface MemberAddView extends BaseView {

    void onAddFinish();

    void onSearchFinish(List<Member> members);
}
