/*
 * Binds MemberDetailActivity's avatar and five text fields (name, role, phone, email, website) by
 * resource id from the given source, and reset drops the references.
 */
package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class MemberDetailActivity$$ViewInjector {
  /**
   * findRequiredView throws with the quoted field description when an id is missing, so all six
   * views must exist in the layout being injected.
   */
  public static void inject(ButterKnife.Finder finder, final MemberDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView_member_detail_avatar, "field 'avatar'");
    target.avatar = (ImageView)view;
    view = finder.findRequiredView(source, R.id.textView_member_detail_name, "field 'name'");
    target.name = (TextView)view;
    view = finder.findRequiredView(source, R.id.textView_member_detail_role, "field 'role'");
    target.role = (TextView)view;
    view = finder.findRequiredView(source, R.id.textView_member_detail_phone, "field 'phone'");
    target.phone = (TextView)view;
    view = finder.findRequiredView(source, R.id.textView_member_detail_email, "field 'email'");
    target.email = (TextView)view;
    view = finder.findRequiredView(source, R.id.textView_member_detail_website, "field 'website'");
    target.website = (TextView)view;
  }

  /**
   * Sets all six fields back to null.
   */
  public static void reset(MemberDetailActivity target) {
    target.avatar = null;
    target.name = null;
    target.role = null;
    target.phone = null;
    target.email = null;
    target.website = null;
  }
}
