/*
 * Binds the four views of a member row (avatar, name, title and right label) to a
 * MembersAdapter.ViewHolder, and clears them again. inject looks up each id through the finder,
 * which fails with the given field description when the row has no such view, then casts the view
 * to the field's type; reset nulls the same four fields.
 */
package com.lanvaza.enterprise.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class MembersAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MembersAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView_member_avatar, "field 'avatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textView_member_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_member_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_member_right, "field 'right'");
    target.right = (TextView) view;
  }

  public static void reset(MembersAdapter.ViewHolder target) {
    target.avatar = null;
    target.name = null;
    target.title = null;
    target.right = null;
  }
}
