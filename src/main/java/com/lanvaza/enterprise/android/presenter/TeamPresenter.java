/*
 * Loads an organization's teams for a TeamView and shows an inline progress bar rather than a
 * dialog while the api request runs on the IO scheduler. On the main thread the list goes to the
 * view unchanged. On error the bar is hidden and a connection-error toast appears instead.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Team;
import com.lanvaza.enterprise.android.view.TeamView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TeamPresenter extends BasePresenter {

    private TeamView mCallback;

    public TeamPresenter(TeamView callback) {
        mCallback = callback;
    }

    /**
     * id is passed straight to getTeams, and the view gets no callback when the request fails.
     */
    public void loadTeams(String id) {
        mCallback.showProgressBar();
        api.getTeams(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Team>>() {
                    @Override
                    public void call(List<Team> teams) {
                        mCallback.dismissProgressBar();
                        mCallback.onLoadTeamFinish(teams);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.dismissProgressBar();
                        MainApp.showToastMsg(R.string.internet_connection_error);
                    }
                });
    }
}
