/*
 * Creates a team for an organization from the screen's input and reports back to a TeamAddView.
 * createTeam shows a blocking progress dialog and sends the request through the inherited api on
 * the IO scheduler. The result arrives on the Android main thread, where the dialog is dismissed
 * on both success and error.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.client.data.TeamData;
import com.lanvaza.enterprise.android.model.Team;
import com.lanvaza.enterprise.android.view.TeamAddView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TeamAddPresenter extends BasePresenter {

    private TeamAddView mCallback;

    public TeamAddPresenter(TeamAddView callback) {
        mCallback = callback;
    }

    /**
     * The new team starts with zero members and zero projects, so the caller supplies only the
     * organization id and the name.
     */
    public void createTeam(String orgId, String name) {
        mCallback.showProgressDialog(R.string.wait);
        TeamData data = new TeamData();
        data.set_organizationId(orgId);
        data.setMembersCount(0);
        data.setName(name);
        data.setProjectsCount(0);
        api.createTeam(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Team>() {
                    @Override
                    public void call(Team team) {
                        mCallback.dismissProgressDialog();
                        // A null team still dismisses the dialog, but the view then gets no finish
                        // callback.
                        if (team != null) {
                            mCallback.onCreateFinish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.dismissProgressDialog();
                        MainApp.showToastMsg(R.string.internet_connection_error);
                    }
                });
    }
}
