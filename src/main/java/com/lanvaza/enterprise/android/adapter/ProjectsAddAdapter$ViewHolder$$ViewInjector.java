package com.lanvaza.enterprise.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class ProjectsAddAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectsAddAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_icon_add, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.project_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.project_add, "field 'add'");
    target.add = (TextView) view;
  }

  public static void reset(ProjectsAddAdapter.ViewHolder target) {
    target.icon = null;
    target.name = null;
    target.add = null;
  }
}
