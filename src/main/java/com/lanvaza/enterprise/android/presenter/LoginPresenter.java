/*
 * Validates login input and signs the user in. login checks the email format and then that the
 * password is not blank, showing a toast and stopping at the first failure. Otherwise it shows a
 * progress dialog and sends the client credentials with the email and password on an IO thread.
 * The shared observer stores the returned access token and user, sets the token on the Client, and
 * tells the view.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.Constant;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.client.ApiConfig;
import com.lanvaza.enterprise.android.client.Client;
import com.lanvaza.enterprise.android.client.data.AuthData;
import com.lanvaza.enterprise.android.util.StringUtil;
import com.lanvaza.enterprise.android.view.LoginView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter {
    LoginView mCallback;

    public LoginPresenter(LoginView callback) {
        this.mCallback = callback;
    }

    public void login(String email, String password) {
        if (!StringUtil.isEmail(email)) {
            MainApp.showToastMsg(R.string.email_incorrect);
        } else if(StringUtil.isBlank(password)){
            MainApp.showToastMsg(R.string.password_empty);
        } else {
            mCallback.showProgressDialog(R.string.logging);
            api.login(ApiConfig.CLIENT_ID, ApiConfig.CLIENT_SECRET, email, password)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        }
    }

    /**
     * One observer instance serves every login call; it reads mCallback only when events arrive,
     * so it does not depend on the order in which construction assigns fields.
     */
    private Observer<AuthData> observer = new Observer<AuthData>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mCallback.dismissProgressDialog();
            MainApp.showToastMsg(R.string.login_error);
        }

        @Override
        public void onNext(AuthData authData) {
            mCallback.dismissProgressDialog();
            if(authData != null) {
                if(authData.accessToken != null) {
                    // The token is both persisted in preferences and pushed to the Client
                    // singleton; this step and the user step are each skipped when their field is
                    // null.
                    MainApp.PREF_UTIL.putString(Constant.ACCESS_TOKEN, authData.accessToken);
                    Client.getInstance().setAccessToken(authData.accessToken);
                }
                if(authData.user != null) {
                    MainApp.PREF_UTIL.putObject(Constant.USER_KEY, authData.user);
                }
            }
            // Called for any successful response, even when authData or its fields are null.
            mCallback.onLoginFinish();
        }
    };



}
