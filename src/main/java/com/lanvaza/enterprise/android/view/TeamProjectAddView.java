/*
 * Extends BaseView with a general callback for a finished action and one that receives the loaded
 * list of projects.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Project;

import java.util.List;

public interface TeamProjectAddView extends BaseView {

    void onActionFinish();

    void onLoadFinish(List<Project> results);
}
