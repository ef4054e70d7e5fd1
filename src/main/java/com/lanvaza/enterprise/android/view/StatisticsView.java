/*
 * Extends BaseView with three separate load callbacks, one each for lists of MembersData,
 * ProjectsData and TeamsData, so each of the three lists is reported on its own.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.dto.MembersData;
import com.lanvaza.enterprise.android.dto.ProjectsData;
import com.lanvaza.enterprise.android.dto.TeamsData;

import java.util.List;

public interface StatisticsView extends BaseView {

    void onLoadMembersFinish(List<MembersData> membersDatas);

    void onLoadProjectsFinish(List<ProjectsData> projectsDatas);

    void onLoadTeamsFinish(List<TeamsData> teamsDatas);

}
