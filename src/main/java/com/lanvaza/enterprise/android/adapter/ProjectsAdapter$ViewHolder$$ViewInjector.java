/*
 * Binds the project name text and project icon image of a project row to a
 * ProjectsAdapter.ViewHolder. Each required lookup fails with the field description when the id is
 * absent, and reset nulls both fields.
 */
package com.lanvaza.enterprise.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class ProjectsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_name, "field 'projectName'");
    target.projectName = (TextView) view;
    view = finder.findRequiredView(source, R.id.project_icon, "field 'projectIcon'");
    target.projectIcon = (ImageView) view;
  }

  public static void reset(ProjectsAdapter.ViewHolder target) {
    target.projectName = null;
    target.projectIcon = null;
  }
}
