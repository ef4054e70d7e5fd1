package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Member;

import java.util.List;

/**
 * Team member screen callbacks; onAddFinish reports the new team member id and its row.
 */
public interface TeamMemberAddView extends BaseView {

    void onLoadFinish(List<Member> results);

    void onAddFinish(String memberId, int position);

    void onRemoveFinish();
}
