/*
 * Backs a screen for choosing which organization members belong to a team. loadMembers fetches the
 * organization's members and marks those already on the team, using two parallel lists the caller
 * supplies. addMember and removeMember then change membership one person at a time. Network work
 * runs on the IO scheduler, and results reach the TeamMemberAddView on the main thread.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.client.data.MemberData;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.view.TeamMemberAddView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TeamMemberAddPresenter extends BasePresenter {

    private TeamMemberAddView mCallback;

    public TeamMemberAddPresenter(TeamMemberAddView callback) {
        mCallback = callback;
    }

    /**
     * baseData holds the user ids already in the team, and memberIds holds the matching
     * team-member ids at the same positions, so the two lists must line up index for index.
     */
    public void loadMembers(String orgId, final List<String> baseData,
                            final List<String> memberIds) {
        // Unlike the other actions in this file, loading shows no progress indicator.
        api.getMembers(orgId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Member>>() {
                    @Override
                    public void call(final List<Member> members) {
                        for (Member m : members) {
                            // Example: with baseData [u1, u2] and memberIds [m1, m2], a member
                            // with id u2 is found at index 1, so it gets member id m2 and is
                            // flagged as added. If an id appears twice, indexOf picks the first
                            // match.
                            if (baseData.contains(m.get_id())) {
                                m.set_memberId(memberIds.get(baseData.indexOf(m.get_id())));
                                m.setIsAdded(true);
                            }
                        }
                        mCallback.onLoadFinish(members);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MainApp.showToastMsg(R.string.internet_connection_error);
                    }
                });
    }

    /**
     * The single email is wrapped in a one-element list for the import request. position comes
     * back unchanged so the view can update that row.
     */
    public void addMember(final String teamId, final String email, final int position) {
        mCallback.showProgressDialog(R.string.wait);
        MemberData data = new MemberData();
        List<String> emails = new ArrayList<>();
        emails.add(email);
        data.setEmail(emails);
        api.importMemberToTeam(data, teamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Member>>() {
                    @Override
                    public void call(List<Member> memberList) {
                        mCallback.dismissProgressDialog();
                        // Only the first returned member's id is used; a null or empty result
                        // dismisses the dialog without notifying the view.
                        if (memberList != null && memberList.size() > 0) {
                            mCallback.onAddFinish(memberList.get(0).get_memberId(), position);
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

    public void removeMember(String teamId, String userId) {
        mCallback.showProgressDialog(R.string.wait);
        api.removeMemberFromTeam(teamId, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mCallback.dismissProgressDialog();
                        mCallback.onRemoveFinish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.dismissProgressDialog();
                        MainApp.showToastMsg(R.string.internet_connection_error);
                        // onRemoveFinish runs on failure as well as on success, so the view
                        // refreshes whether or not the removal went through.
                        mCallback.onRemoveFinish();
                    }
                });
    }
}
