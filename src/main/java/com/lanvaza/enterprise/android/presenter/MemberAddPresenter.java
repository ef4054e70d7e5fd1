/*
 * Searches members by email and adds a member to an organization for a MemberAddView.
 * searchMemberByEmail shows a progress bar and passes the result list to onSearchFinish. addMember
 * wraps the member's email in a one-element list inside MemberData, posts it for the given
 * organization, and calls onAddFinish only when a non-empty member list comes back. Errors in both
 * methods dismiss the indicator and show a connection error toast.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.client.data.MemberData;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.view.MemberAddView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MemberAddPresenter extends BasePresenter {
    private MemberAddView mCallback;

    public MemberAddPresenter(MemberAddView callback) {
        this.mCallback = callback;
    }

    /**
     * The request completes asynchronously, so the method returns null at once; results reach the
     * view only through onSearchFinish.
     */
    public List<Member> searchMemberByEmail(String email) {
        mCallback.showProgressBar();
        api.getMemberByEmail(email).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<List<Member>>() {
                            @Override
                            public void call(List<Member> results) {
                                mCallback.dismissProgressBar();
                                // The list is passed on as received, so an empty result still
                                // calls onSearchFinish.
                                mCallback.onSearchFinish(results);
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.dismissProgressBar();
                                MainApp.showToastMsg(R.string.internet_connection_error);
                            }
                        }
                );
        return null;
    }

    public void addMember(Member member, String orgId) {
        mCallback.showProgressDialog(R.string.wait);
        MemberData data = new MemberData();
        // MemberData carries a list of emails; here it holds only this one member's email.
        List<String> emails = new ArrayList<>();
        emails.add(member.getEmail());
        data.setEmail(emails);
        api.addMemberToOrganization(data, orgId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<List<Member>>() {
                            @Override
                            public void call(List<Member> members) {
                                mCallback.dismissProgressDialog();
                                // A null or empty response only dismisses the dialog, with no
                                // onAddFinish call and no message.
                                if (members != null && members.size() > 0) {
                                    mCallback.onAddFinish();
                                }
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.dismissProgressDialog();
                                MainApp.showToastMsg(R.string.internet_connection_error);
                            }
                        }
                );
    }
}
