/*
 * Binds the avatar, name and checkbox views of an add-member row to a
 * MembersAddAdapter.ViewHolder, and reset nulls them again. Each lookup goes through the finder's
 * required-view check, which fails naming the field when the id is absent, then casts the view to
 * the field's type.
 */
package com.lanvaza.enterprise.android.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class MembersAddAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MembersAddAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView_member_avatar, "field 'avatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textView_member_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.member_add, "field 'add'");
    target.add = (CheckBox) view;
  }

  public static void reset(MembersAddAdapter.ViewHolder target) {
    target.avatar = null;
    target.name = null;
    target.add = null;
  }
}
