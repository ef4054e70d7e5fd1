/*
 * Runs the three team-level actions on a team's detail screen: leaving, deleting and renaming.
 * Each method shows a progress dialog on the TeamDetailView, runs its api call on the IO scheduler
 * and handles the outcome on the main thread, dismissing the dialog before anything else. Every
 * failure ends in the same connection-error toast and no view callback.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Team;
import com.lanvaza.enterprise.android.view.TeamDetailView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TeamDetailPresenter extends BasePresenter {

    private TeamDetailView callback;

    public TeamDetailPresenter(TeamDetailView callback) {
        this.callback = callback;
    }

    /**
     * Leaving needs only the team id; whatever value the call emits is ignored and simply signals
     * success.
     */
    public void leaveTeam(String teamId) {
        callback.showProgressDialog(R.string.wait);
        api.leaveTeam(teamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        callback.dismissProgressDialog();
                        // Leaving and deleting both report through onQuitFinish, so the view
                        // cannot tell which of the two actions finished.
                        callback.onQuitFinish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.dismissProgressDialog();
                        MainApp.showToastMsg(R.string.internet_connection_error);
                    }
                });
    }

    /**
     * Follows the same flow as leaveTeam but calls the delete endpoint; the emitted value is
     * likewise discarded.
     */
    public void deleteTeam(String teamId) {
        callback.showProgressDialog(R.string.wait);
        api.deleteTeam(teamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        callback.dismissProgressDialog();
                        callback.onQuitFinish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.dismissProgressDialog();
                        MainApp.showToastMsg(R.string.internet_connection_error);
                    }
                });
    }

    /**
     * The view receives the team returned by the server, not the argument, because the callback's
     * parameter shadows the method's team.
     */
    public void renameTeam(String teamId, Team team) {
        callback.showProgressDialog(R.string.wait);
        api.renameTeam(teamId, team)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Team>() {
                    @Override
                    public void call(Team team) {
                        callback.dismissProgressDialog();
                        callback.onRenameFinish(team);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.dismissProgressDialog();
                        MainApp.showToastMsg(R.string.internet_connection_error);
                    }
                });
    }
}
