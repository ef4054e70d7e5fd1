/*
 * Fetches statistics for an organization for a StatisticsView: per-member and per-project data
 * over a date range, and per-team data without one. Each method shows a progress dialog and runs
 * its request on an IO thread. On the main thread it then dismisses the dialog and passes the list
 * to its own view callback, or shows a connection error toast. The three loaders are independent
 * and can be called in any order.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.dto.MembersData;
import com.lanvaza.enterprise.android.dto.ProjectsData;
import com.lanvaza.enterprise.android.dto.TeamsData;
import com.lanvaza.enterprise.android.view.StatisticsView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StatisticsPresenter extends BasePresenter {
    private StatisticsView callback;

    public StatisticsPresenter(StatisticsView callback) {
        this.callback = callback;
    }

    /**
     * startDate and endDate are passed on as strings, unparsed and unchecked, so they must
     * already be in the format the API takes; isAll is forwarded unchanged.
     */
    public void getMembersData(String organizationId, String startDate, String endDate, boolean isAll) {
        // Shown before the request so that it covers the whole round trip; both callbacks dismiss
        // it.
        callback.showProgressDialog(R.string.wait);
        api.getMembersData(organizationId, startDate, endDate, isAll).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<List<MembersData>>() {
                            @Override
                            public void call(List<MembersData> membersDatas) {
                                callback.dismissProgressDialog();
                                // The list reaches onLoadMembersFinish unchanged, with no sorting
                                // or filtering, unlike the member lists in MemberPresenter.
                                callback.onLoadMembersFinish(membersDatas);
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Dismissed before the toast, so the dialog also closes when the
                                // request fails.
                                callback.dismissProgressDialog();
                                MainApp.showToastMsg(R.string.internet_connection_error);
                            }
                        }
                );
    }

    /**
     * Takes only the organization id; team statistics have no date range and no isAll flag.
     */
    public void getTeamsData(String organizationId) {
        callback.showProgressDialog(R.string.wait);
        api.getTeamsData(organizationId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<List<TeamsData>>() {
                            @Override
                            public void call(List<TeamsData> teamsDatas) {
                                callback.dismissProgressDialog();
                                // Delivered to onLoadTeamsFinish exactly as received from the API.
                                callback.onLoadTeamsFinish(teamsDatas);
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Same failure handling as the member statistics: dismiss the
                                // dialog, then show the toast.
                                callback.dismissProgressDialog();
                                MainApp.showToastMsg(R.string.internet_connection_error);
                            }
                        }
                );
    }

    /**
     * Same date range handling as getMembersData; isAll is forwarded unchanged.
     */
    public void getProjectsData(String organizationId, String startDate, String endDate, boolean isAll) {
        callback.showProgressDialog(R.string.wait);
        api.getProjectsData(organizationId, startDate, endDate, isAll).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<List<ProjectsData>>() {
                            @Override
                            public void call(List<ProjectsData> projectsDatas) {
                                callback.dismissProgressDialog();
                                // Delivered to onLoadProjectsFinish exactly as received, with no
                                // sorting.
                                callback.onLoadProjectsFinish(projectsDatas);
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Dismissed before the toast, so the dialog also closes after a
                                // failed project statistics request.
                                callback.dismissProgressDialog();
                                MainApp.showToastMsg(R.string.internet_connection_error);
                            }
                        }
                );
    }
}
