/*
 * Extends BaseView with one callback that receives the loaded list of Project objects.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Project;

import java.util.List;

public interface ProjectView extends BaseView {

    void onLoadProjectsFinish(List<Project> results);
}
