/*
 * Builds on BasePhotoView, so it inherits the upload callback, and adds a no-argument callback for
 * a finished add.
 */
package com.lanvaza.enterprise.android.view;

public interface OrganizationAddView extends BasePhotoView {

    void onAddFinish();
}
