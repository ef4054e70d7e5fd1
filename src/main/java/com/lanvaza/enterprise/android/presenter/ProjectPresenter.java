/*
 * Loads projects either through getProjects or by team id and hands them to a ProjectView. Both
 * methods show a progress bar and subscribe the same shared observer. That observer hides the bar
 * and passes the list to onLoadProjectsFinish, or on failure logs the error message under the
 * Project tag.
 */
package com.lanvaza.enterprise.android.presenter;

import android.util.Log;

import com.lanvaza.enterprise.android.model.Project;
import com.lanvaza.enterprise.android.view.ProjectView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectPresenter extends BasePresenter {
    protected ProjectView mCallback;

    public ProjectPresenter(ProjectView callback) {
        this.mCallback = callback;
    }

    public void getProjects(String id) {
        mCallback.showProgressBar();

        api.getProjects(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    public void getProjectsBelongToTeam(String id) {
        mCallback.showProgressBar();

        api.getProjectsByTeamId(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * Shared by both loaders; since it is protected and not final, a subclass can replace it
     * before a load starts.
     */
    protected Observer<List<Project>> observer = new Observer<List<Project>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mCallback.dismissProgressBar();
            // Failures are only logged here; the user sees no toast.
            Log.e("Project", e.getMessage());
        }

        @Override
        public void onNext(List<Project> projects) {
            mCallback.dismissProgressBar();
            mCallback.onLoadProjectsFinish(projects);
        }
    };
}
