/*
 * Binds the logo image and name text of an organization row to an OrganizationsAdapter.ViewHolder,
 * and reset nulls both. The finder fails naming the field when an id is not in the row; otherwise
 * each view is cast to its field's type.
 */
package com.lanvaza.enterprise.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class OrganizationsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrganizationsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView_organization_logo, "field 'logo'");
    target.logo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textView_organization_name, "field 'name'");
    target.name = (TextView) view;
  }

  public static void reset(OrganizationsAdapter.ViewHolder target) {
    target.logo = null;
    target.name = null;
  }
}
