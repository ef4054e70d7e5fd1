package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText_username, "field 'username'");
    target.username = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.button_login, "field 'loginBtn'");
    target.loginBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.button_sign_up, "field 'signUpBtn'");
    target.signUpBtn = (Button) view;
  }

  public static void reset(LoginActivity target) {
    target.username = null;
    target.password = null;
    target.loginBtn = null;
    target.signUpBtn = null;
  }
}
