/*
 * Extends BaseView with one callback, taking no arguments, for a finished sign-up.
 */
package com.lanvaza.enterprise.android.view;

public interface SignUpView extends BaseView {

    void onSignUpFinish();
}
