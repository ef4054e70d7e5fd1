/*
 * Loads a member list either through getMembers or by team id for a MemberView. Both loaders show
 * a progress bar, fetch on an IO thread, sort the result by Member's natural order on the main
 * thread, and pass it to the same onLoadMembersFinish callback. Because of that shared callback,
 * the view cannot tell which source a list came from. Failures hide the bar and show a connection
 * error toast.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.view.MemberView;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MemberPresenter extends BasePresenter {
    private MemberView mCallback;

    public MemberPresenter(MemberView callback) {
        this.mCallback = callback;
    }

    /**
     * id is passed straight to getMembers; the team variant below sends it to getMembersByTeamId
     * instead.
     */
    public void loadMembers(String id) {
        mCallback.showProgressBar();
        api.getMembers(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<List<Member>>() {
                            @Override
                            public void call(List<Member> members) {
                                mCallback.dismissProgressBar();
                                // Sorts the received list in place with Member's compareTo before
                                // the view sees it.
                                Collections.sort(members);
                                mCallback.onLoadMembersFinish(members);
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
    }

    /**
     * Same flow as loadMembers, except that id is sent as a team id.
     */
    public void loadMembersBelongToTeam(String id) {
        mCallback.showProgressBar();
        api.getMembersByTeamId(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<List<Member>>() {
                            @Override
                            public void call(List<Member> members) {
                                mCallback.dismissProgressBar();
                                Collections.sort(members);
                                mCallback.onLoadMembersFinish(members);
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
    }
}
