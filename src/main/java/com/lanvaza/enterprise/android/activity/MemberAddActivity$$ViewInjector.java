/*
 * Binds the six views of the member-add layout to MemberAddActivity's package-visible fields by
 * resource id from the given source, and reset clears them again.
 */
package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class MemberAddActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which throws with the quoted field description if
   * the id is absent. A layout missing any of these views therefore stops injection instead of
   * leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final MemberAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText_add_member_search, "field 'searchEditText'");
    target.searchEditText = (EditText)view;
    view = finder.findRequiredView(source, R.id.imageView_add_member_search, "field 'searchImageView'");
    target.searchImageView = (ImageView)view;
    view = finder.findRequiredView(source, R.id.textView_add_member_name, "field 'nameTextView'");
    target.nameTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.textView_add_member_email, "field 'emailTextView'");
    target.emailTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.layout_add_member_result, "field 'resultLayout'");
    target.resultLayout = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'pb'");
    target.pb = (ProgressBar)view;
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views.
   */
  public static void reset(MemberAddActivity target) {
    target.searchEditText = null;
    target.searchImageView = null;
    target.nameTextView = null;
    target.emailTextView = null;
    target.resultLayout = null;
    target.pb = null;
  }
}
