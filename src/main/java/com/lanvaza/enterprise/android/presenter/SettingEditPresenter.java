/*
 * Saves edits to an organization for a SettingEditView. It shows a progress dialog and sends the
 * organization along with its own id on an IO thread. On the main thread it then dismisses the
 * dialog and passes the returned organization to onUpdateFinish, or shows a connection error toast
 * on failure.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.view.SettingEditView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingEditPresenter extends BasePresenter {
    private SettingEditView callback;

    public SettingEditPresenter(SettingEditView callback) {
        this.callback = callback;
    }

    public void updateOrganization(Organization organization) {
        callback.showProgressDialog(R.string.wait);
        // The target id is read from the object being sent, so it must be set before this call.
        api.editOrganization(organization, organization.get_id()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<Organization>() {
                            @Override
                            public void call(Organization organization) {
                                callback.dismissProgressDialog();
                                // This organization is the callback parameter holding the
                                // response, which shadows the edited object passed to the method.
                                callback.onUpdateFinish(organization);
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                callback.dismissProgressDialog();
                                MainApp.showToastMsg(R.string.internet_connection_error);
                            }
                        }
                );
    }
}
