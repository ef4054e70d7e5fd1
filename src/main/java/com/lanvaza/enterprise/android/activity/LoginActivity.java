package com.lanvaza.enterprise.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.presenter.LoginPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.LoginView;
import com.umeng.analytics.MobclickAgent;

/**
 * Logs in with email and password and goes home; the sign-up button opens SignUpActivity.
 */
public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {
    /**
     * Latest created instance, kept so MainActivity can finish it.
     */
    public static Activity instance;

    @InjectView(R.id.editText_username) EditText username;
    @InjectView(R.id.editText_password) EditText password;
    @InjectView(R.id.button_login) Button loginBtn;
    @InjectView(R.id.button_sign_up) Button signUpBtn;

    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        instance = this;
        presenter = new LoginPresenter(this);
        loginBtn.setOnClickListener(this);
        signUpBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                presenter.login(username.getText().toString(), password.getText().toString());
                break;
            case R.id.button_sign_up:
                TransactionUtil.goTo(this, SignUpActivity.class);
                break;
        }
    }

    @Override
    public void onLoginFinish() {
        TransactionUtil.goToFinish(this, HomeActivity.class);
    }
}
