/*
 * Extends BaseView with one callback, taking no arguments, for a finished login.
 */
package com.lanvaza.enterprise.android.view;

public interface LoginView extends BaseView {

    void onLoginFinish();
}
