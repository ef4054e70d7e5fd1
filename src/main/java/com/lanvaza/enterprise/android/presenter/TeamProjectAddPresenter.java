/*
 * Backs a screen for attaching organization projects to a team and detaching them. loadProjects
 * fetches the organization's projects and flags the ones already on the team, while addProject and
 * removeProject each change a single link. Loading uses a progress bar and the two changes use a
 * blocking dialog. Every api call runs on the IO scheduler and reports to the TeamProjectAddView
 * on the main thread.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Project;
import com.lanvaza.enterprise.android.view.TeamProjectAddView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TeamProjectAddPresenter extends BasePresenter {

    private TeamProjectAddView mCallBack;

    public TeamProjectAddPresenter(TeamProjectAddView callback) {
        mCallBack = callback;
    }

    /**
     * baseData lists the ids of projects already in the team; projects whose id is not in it are
     * left untouched.
     */
    public void loadProjects(String orgId, final List<String> baseData) {
        mCallBack.showProgressBar();
        api.getProjects(orgId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Project>>() {
                    @Override
                    public void call(List<Project> projects) {
                        mCallBack.dismissProgressBar();
                        for (Project p : projects) {
                            // Example: with baseData [p1] and projects p1 and p2, only p1 is
                            // marked added; an empty baseData marks none.
                            if (baseData.contains(p.get_id())) {
                                p.setAdded(true);
                            }
                        }
                        mCallBack.onLoadFinish(projects);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallBack.dismissProgressBar();
                        MainApp.showToastMsg(R.string.internet_connection_error);
                    }
                });
    }

    /**
     * Adding and removing both finish through onActionFinish, which leaves the refresh to the
     * view; the server's response value is ignored.
     */
    public void addProject(String teamId, String projectId) {
        mCallBack.showProgressDialog(R.string.wait);
        api.importProjectToTeam(teamId, projectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mCallBack.dismissProgressDialog();
                        mCallBack.onActionFinish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallBack.dismissProgressDialog();
                        // On failure onActionFinish is not called, so the view is told nothing
                        // beyond the toast.
                        MainApp.showToastMsg(R.string.internet_connection_error);
                    }
                });
    }

    public void removeProject(String teamId, String projectId) {
        mCallBack.showProgressDialog(R.string.wait);
        api.removeProjectFromTeam(teamId, projectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mCallBack.dismissProgressDialog();
                        mCallBack.onActionFinish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallBack.dismissProgressDialog();
                        MainApp.showToastMsg(R.string.internet_connection_error);
                    }
                });
    }

}
