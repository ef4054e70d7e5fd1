/*
 * Adds to BaseView one callback that receives the Work from a finished upload.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Work;

public interface BasePhotoView extends BaseView {

    void onUploadSuccess(Work work);
}
