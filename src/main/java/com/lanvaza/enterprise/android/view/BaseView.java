/*
 * Declares four progress methods: a dialog shown with a resource id, and a plain progress bar.
 */
package com.lanvaza.enterprise.android.view;

public interface BaseView {

    void showProgressDialog(final int resId);

    void dismissProgressDialog();

    void showProgressBar();

    void dismissProgressBar();
}
