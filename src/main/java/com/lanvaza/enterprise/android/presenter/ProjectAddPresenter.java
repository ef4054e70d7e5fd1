/*
 * Creates a project and reports it to a ProjectAddView. It shows a progress dialog, sends the
 * project on an IO thread, passes the server's Project to onAddSuccess on the main thread, and
 * dismisses the dialog when the stream completes or fails.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Project;
import com.lanvaza.enterprise.android.view.ProjectAddView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectAddPresenter extends BasePresenter {

    /**
     * Protected, so subclasses can reach the view directly.
     */
    protected ProjectAddView iView;

    public ProjectAddPresenter(ProjectAddView iView) {
        this.iView = iView;
    }

    public void createProject (Project project) {
        iView.showProgressDialog(R.string.wait);
        api.createProject(project)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Project>() {
                    @Override
                    public void onCompleted() {
                        iView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava skips onCompleted after an error, so it is called here to dismiss
                        // the dialog before the toast appears.
                        onCompleted();
                        MainApp.showToastMsg(R.string.internet_connection_error);
                    }

                    @Override
                    public void onNext(Project project) {
                        iView.onAddSuccess(project);
                    }
                });
    }

}
