/*
 * Binds each @InjectView field of SettingEditActivity to its view, found by resource id in the
 * given source, and reset clears them again. inject must run before the activity touches these
 * fields. The field description passed to findRequiredView lets a missing view be reported by
 * field name, and each view found is cast to that field's widget type.
 */
package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class SettingEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingEditActivity target, Object source) {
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

  /**
   * Nulls every bound field, so the activity stops holding references to the four views.
   */
  public static void reset(SettingEditActivity target) {
    target.logoLayout = null;
    target.logo = null;
    target.name = null;
    target.description = null;
  }
}
