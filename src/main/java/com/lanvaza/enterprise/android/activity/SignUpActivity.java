package com.lanvaza.enterprise.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.presenter.SignUpPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.SignUpView;
import com.umeng.analytics.MobclickAgent;

/**
 * Creates an account and goes home. The two passwords must match before anything is sent.
 */
public class SignUpActivity extends BaseActivity implements SignUpView, View.OnClickListener {
    /**
     * Latest created instance, kept so MainActivity can finish it.
     */
    public static Activity instance;

    @InjectView(R.id.button_back) Button backBtn;
    @InjectView(R.id.editText_username) EditText email;
    @InjectView(R.id.editText_name) EditText name;
    @InjectView(R.id.editText_password) EditText password;
    @InjectView(R.id.editText_password_confirm) EditText passwordConfirm;
    @InjectView(R.id.button_sign_up) Button signUpBtn;

    private SignUpPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.inject(this);
        instance = this;
        presenter = new SignUpPresenter(this);
        backBtn.setOnClickListener(this);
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
            case R.id.button_back:
                finish();
                break;
            case R.id.button_sign_up:
                String pwd = password.getText().toString();
                if (!pwd.equals(passwordConfirm.getText().toString())) {
                    MainApp.showToastMsg(R.string.password_diff);
                } else {
                    presenter.signUp(email.getText().toString(), name.getText().toString(), pwd);
                }
                break;
        }
    }

    @Override
    public void onSignUpFinish() {
        TransactionUtil.goToFinish(this, HomeActivity.class);
    }
}
