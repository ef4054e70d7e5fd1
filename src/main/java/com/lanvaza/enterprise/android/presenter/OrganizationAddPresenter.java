/*
 * Creates an organization from OrganizationData for an OrganizationAddView, sending the request on
 * an IO thread and handling the reply on the main thread. A non-null created organization triggers
 * onAddFinish, and a failure shows a connection error toast.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.client.data.OrganizationData;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.view.OrganizationAddView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrganizationAddPresenter extends BasePresenter {
    private OrganizationAddView mCallback;

    public OrganizationAddPresenter(OrganizationAddView callback) {
        this.mCallback = callback;
    }


    /**
     * No progress indicator is shown or dismissed in this method.
     */
    public void addOrganization(OrganizationData data) {
        api.createOrganization(data).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<Organization>() {
                            @Override
                            public void call(Organization organization) {
                                // A null reply ends quietly, with no onAddFinish call and no
                                // message.
                                if (organization != null) {
                                    mCallback.onAddFinish();
                                }
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                MainApp.showToastMsg(R.string.internet_connection_error);
                            }
                        }
                );
    }
}
