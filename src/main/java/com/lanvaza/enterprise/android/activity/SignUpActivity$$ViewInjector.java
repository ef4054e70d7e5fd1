package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class SignUpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignUpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_back, "field 'backBtn'");
    target.backBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.editText_username, "field 'email'");
    target.email = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_password_confirm, "field 'passwordConfirm'");
    target.passwordConfirm = (EditText) view;
    view = finder.findRequiredView(source, R.id.button_sign_up, "field 'signUpBtn'");
    target.signUpBtn = (Button) view;
  }

  public static void reset(SignUpActivity target) {
    target.backBtn = null;
    target.email = null;
    target.name = null;
    target.password = null;
    target.passwordConfirm = null;
    target.signUpBtn = null;
  }
}
