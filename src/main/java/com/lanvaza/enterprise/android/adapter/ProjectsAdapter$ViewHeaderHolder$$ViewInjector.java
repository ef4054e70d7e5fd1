/*
 * Binds the header row's text view with the id name to ProjectsAdapter.ViewHeaderHolder.titleName,
 * failing with the field name if it is missing; reset nulls it again.
 */
package com.lanvaza.enterprise.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class ProjectsAdapter$ViewHeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectsAdapter.ViewHeaderHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'titleName'");
    target.titleName = (TextView) view;
  }

  public static void reset(ProjectsAdapter.ViewHeaderHolder target) {
    target.titleName = null;
  }
}
