/*
 * Extends BaseView with callbacks for a finished removal and for an operation that returns a
 * Member.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Member;

public interface MemberDetailView extends BaseView {

    void onRemoveFinish();

    void onOperateFinish(Member result);
}
