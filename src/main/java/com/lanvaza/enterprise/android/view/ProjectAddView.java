/*
 * Extends BaseView with one callback that receives the Project after a successful add.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Project;

public interface ProjectAddView extends BaseView {

    void onAddSuccess(Project project);
}
