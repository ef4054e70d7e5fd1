package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Member;

import java.util.List;

/**
 * Team member screen callbacks; onAddFinish reports the team id and count.
 */
public interface TeamMemberAddView extends BaseView {

    void onLoadFinish(List<Member> results);

    void onAddFinish(String teamId, int count);

    void onRemoveFinish();
}
