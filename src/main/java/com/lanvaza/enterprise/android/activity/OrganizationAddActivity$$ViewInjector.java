package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class OrganizationAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrganizationAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_logo, "field 'logoLayout'");
    target.logoLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.organization_logo, "field 'logo'");
    target.logo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.organization_name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.organization_description, "field 'description'");
    target.description = (EditText) view;
  }

  public static void reset(OrganizationAddActivity target) {
    target.logoLayout = null;
    target.logo = null;
    target.name = null;
    target.description = null;
  }
}
