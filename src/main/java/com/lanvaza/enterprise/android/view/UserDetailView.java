/*
 * Extends BaseView with two callbacks, neither taking arguments, for a finished logout and a
 * finished update.
 */
package com.lanvaza.enterprise.android.view;

public interface UserDetailView extends BaseView {

    void onLogoutFinish();

    void onUpdateFinish();
}
