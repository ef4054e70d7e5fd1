/*
 * Looks up the organization settings screen's views by id and stores each, cast to its widget
 * type, in the matching SettingFragment field; reset nulls the same five fields. findRequiredView
 * throws when an id is missing from the source, and its message quotes the field description.
 */
package com.lanvaza.enterprise.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class SettingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvaza.enterprise.android.fragment.SettingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_content, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.createdate_content, "field 'createDate'");
    target.createDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.duedate_content, "field 'dueDate'");
    target.dueDate = (TextView) view;
  }

  /**
   * Must stay in step with inject so that no field keeps an old view.
   */
  public static void reset(com.lanvaza.enterprise.android.fragment.SettingFragment target) {
    target.name = null;
    target.logo = null;
    target.description = null;
    target.createDate = null;
    target.dueDate = null;
  }
}
