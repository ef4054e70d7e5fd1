/*
 * Extends BaseView with one callback, taking no arguments, for a finished create.
 */
package com.lanvaza.enterprise.android.view;

public interface TeamAddView extends BaseView {

    void onCreateFinish();
}
