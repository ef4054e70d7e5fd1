/*
 * Loads the organizations and the current user for a HomeView. loadOrganizations runs its request
 * on an IO thread, keeps only the organizations whose getHasRight value is zero or more, sorts
 * them by their natural order and hands them to the view. loadUser stores the fetched user in
 * preferences under USER_KEY before passing it on. Both report failures with a connection error
 * toast.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.Constant;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.model.User;
import com.lanvaza.enterprise.android.view.HomeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter{
    private HomeView callback;

    public HomePresenter(HomeView callback) {
        this.callback = callback;
    }

    public void loadOrganizations() {
        callback.showProgressDialog(R.string.wait);
        api.getOrganizations().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<List<Organization>>() {
                            @Override
                            public void call(List<Organization> organizations) {
                                callback.dismissProgressDialog();
                                List<Organization> result = new ArrayList<Organization>();

                                for (Organization org : organizations) {
                                    // Negative values are dropped; for example, organizations with
                                    // values -1, 0 and 2 leave the last two in the result.
                                    if (org.getHasRight() >= 0) {
                                        result.add(org);
                                    }
                                }
                                // Sorts the filtered copy in place using Organization's own
                                // compareTo, which the elements must provide for Collections.sort.
                                Collections.sort(result);
                                callback.onLoadOrganizationsFinish(result);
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

    /**
     * Shows no progress dialog, unlike loadOrganizations, so neither callback has a dialog to
     * dismiss.
     */
    public void loadUser() {
        api.loadUser().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<User>() {
                            @Override
                            public void call(User user) {
                                // Saved before the view callback, so code reached from
                                // onLoadUserFinish can already read the user back from
                                // preferences.
                                MainApp.PREF_UTIL.putObject(Constant.USER_KEY, user);
                                callback.onLoadUserFinish(user);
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
