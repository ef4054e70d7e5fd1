/*
 * Changes a member's role or removes a member from an organization for a MemberDetailView. Both
 * methods show a progress dialog, send their request on an IO thread, and dismiss the dialog on
 * the main thread. operate passes the returned Member to onOperateFinish, while removeMember calls
 * onRemoveFinish with no data. Failures show a connection error toast.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.view.MemberDetailView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MemberDetailPresenter extends BasePresenter {
    private MemberDetailView callback;

    public MemberDetailPresenter(MemberDetailView callback) {
        this.callback = callback;
    }

    /**
     * orgId, userId and role are forwarded unchanged, and the member object the server returns
     * goes to the view as is.
     */
    public void operate(String orgId, String userId, String role) {
        callback.showProgressDialog(R.string.wait);
        api.operateMember(orgId, userId, role).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<Member>() {
                            @Override
                            public void call(Member member) {
                                callback.dismissProgressDialog();
                                callback.onOperateFinish(member);
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            // The dialog is dismissed before the toast, so it also closes when the
                            // request fails.
                            @Override
                            public void call(Throwable throwable) {
                                callback.dismissProgressDialog();
                                MainApp.showToastMsg(R.string.internet_connection_error);
                            }
                        }
                );
    }

    public void removeMember(String orgId, String userId) {
        callback.showProgressDialog(R.string.wait);
        // Sends the leaveOrganizations request for userId in orgId; the response is typed Object
        // and ignored, so only its arrival matters.
        api.leaveOrganizations(orgId, userId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                callback.dismissProgressDialog();
                                callback.onRemoveFinish();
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
