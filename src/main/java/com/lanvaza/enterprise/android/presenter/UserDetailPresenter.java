/*
 * Handles profile updates and sign-out for a UserDetailView. updateUser sends the edited user data
 * through the api with a progress dialog, running the request on the IO scheduler and the result
 * on the main thread. logout works only on the stored preferences and finishes synchronously.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.Constant;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.client.data.UserData;
import com.lanvaza.enterprise.android.model.User;
import com.lanvaza.enterprise.android.view.UserDetailView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserDetailPresenter extends BasePresenter {

    private UserDetailView callback;

    public UserDetailPresenter(UserDetailView callback) {
        this.callback = callback;
    }

    /**
     * The User returned by the server is ignored; the view only learns that the update finished.
     */
    public void updateUser(UserData data, String userId) {
        callback.showProgressDialog(R.string.wait);
        api.updateUserInfo(data, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        callback.dismissProgressDialog();
                        callback.onUpdateFinish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MainApp.showToastMsg(R.string.internet_connection_error);
                        callback.dismissProgressDialog();
                    }
                });
    }

    public void logout(int versionCode) {
        // Wipe stored preferences but keep the first-run flag and app version
        MainApp.PREF_UTIL.clear();
        // These writes must come after clear(), because clear() would otherwise erase them.
        MainApp.PREF_UTIL.putBoolean(Constant.IS_FIRST_TIME, false);
        MainApp.PREF_UTIL.putInt(Constant.VERSION_CODE, versionCode);

        // No network call is made, so the view is notified at once on the calling thread.
        callback.onLogoutFinish();
    }
}
