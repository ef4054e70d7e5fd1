/*
 * Extends BaseView with callbacks for a rename that returns the updated Team and for a finished
 * quit.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Team;

public interface TeamDetailView extends BaseView {

    void onRenameFinish(final Team result);

    void onQuitFinish();
}
