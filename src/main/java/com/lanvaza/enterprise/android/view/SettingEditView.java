/*
 * Extends BaseView with one callback that receives the Organization once an update finishes.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Organization;

public interface SettingEditView extends BaseView {

    void onUpdateFinish(final Organization result);
}
