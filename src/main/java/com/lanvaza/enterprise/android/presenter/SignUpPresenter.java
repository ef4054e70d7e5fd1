/*
 * Validates sign-up input and registers a new account. signUp checks, in order, the email format,
 * a non-blank name and a non-blank password, and stops with a toast at the first failure.
 * Otherwise it sends the client credentials and the three fields on an IO thread. The shared
 * observer saves the returned token and user the same way login does and then calls
 * onSignUpFinish.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.Constant;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.client.ApiConfig;
import com.lanvaza.enterprise.android.client.Client;
import com.lanvaza.enterprise.android.client.data.AuthData;
import com.lanvaza.enterprise.android.util.StringUtil;
import com.lanvaza.enterprise.android.view.SignUpView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignUpPresenter extends BasePresenter {
    private SignUpView mCallback;

    public SignUpPresenter(SignUpView callback) {
        this.mCallback = callback;
    }

    /**
     * The check order decides the message: an invalid email together with a blank name shows only
     * the email toast.
     */
    public void signUp(String email, String name, String password) {
        if (!StringUtil.isEmail(email)) {
            MainApp.showToastMsg(R.string.email_incorrect);
        } else if (StringUtil.isBlank(name)){
            MainApp.showToastMsg(R.string.name_empty);
        } else if(StringUtil.isBlank(password)){
            MainApp.showToastMsg(R.string.password_empty);
        } else {
            api.signUp(ApiConfig.CLIENT_ID, ApiConfig.CLIENT_SECRET, email, name, password)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer);
        }
    }

    /**
     * One observer instance is reused for every signUp call and reads mCallback only when events
     * arrive.
     */
    private Observer<AuthData> observer = new Observer<AuthData>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mCallback.dismissProgressDialog();
            MainApp.showToastMsg(R.string.sign_up_error);
        }

        @Override
        public void onNext(AuthData authData) {
            mCallback.dismissProgressDialog();
            if(authData != null) {
                // The token goes to preferences and to the Client singleton, and the user goes to
                // preferences under USER_KEY; each step is skipped when its field is null.
                if(authData.accessToken != null) {
                    MainApp.PREF_UTIL.putString(Constant.ACCESS_TOKEN, authData.accessToken);
                    Client.getInstance().setAccessToken(authData.accessToken);
                }
                if(authData.user != null) {
                    MainApp.PREF_UTIL.putObject(Constant.USER_KEY, authData.user);
                }
            }
            // Reached for any successful response, even when authData was null.
            mCallback.onSignUpFinish();
        }
    };



}
