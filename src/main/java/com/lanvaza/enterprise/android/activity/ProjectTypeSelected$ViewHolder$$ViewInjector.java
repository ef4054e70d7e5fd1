package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class ProjectTypeSelected$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectTypeSelected.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_type_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_logo, "field 'logo'");
    target.logo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type_selector, "field 'selector'");
    target.selector = (ImageView) view;
  }

  public static void reset(ProjectTypeSelected.ViewHolder target) {
    target.name = null;
    target.logo = null;
    target.selector = null;
  }
}
