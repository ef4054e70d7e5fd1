/*
 * Binds the six views of UserDetailActivity, from the logout button to the three editable detail
 * fields, into its fields by id. reset sets all six back to null. Each lookup is required, so a
 * layout missing any of these ids makes inject fail and name the field.
 */
package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class UserDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvaza.enterprise.android.activity.UserDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_logout, "field 'logoutBtn'");
    target.logoutBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.imageView_member_detail_avatar, "field 'avatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.editText_member_detail_name, "field 'name'");
    // name, phone and website are cast to EditText, so their layout views must be EditText or a
    // subclass, while email only needs to be a TextView.
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.textView_member_detail_email, "field 'email'");
    target.email = (TextView) view;
    view = finder.findRequiredView(source, R.id.editText_member_detail_phone, "field 'phone'");
    target.phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_member_detail_website, "field 'website'");
    target.website = (EditText) view;
  }

  public static void reset(com.lanvaza.enterprise.android.activity.UserDetailActivity target) {
    target.logoutBtn = null;
    target.avatar = null;
    target.name = null;
    target.email = null;
    target.phone = null;
    target.website = null;
  }
}
