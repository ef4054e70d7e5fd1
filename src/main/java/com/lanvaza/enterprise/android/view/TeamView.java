/*
 * Extends BaseView with one callback that receives the loaded list of Team objects.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Team;

import java.util.List;

public interface TeamView extends BaseView {

    void onLoadTeamFinish(List<Team> results);
}
