/*
 * Looks up each view that the member screen's layout declares by id and stores it, cast to its
 * widget type, in the matching MemberFragment field; reset clears those same six fields.
 * findRequiredView throws if an id is absent from the source, and its message quotes the field
 * description. A cast fails if the view has a different type.
 */
package com.lanvaza.enterprise.android.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class MemberFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvaza.enterprise.android.fragment.MemberFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_admin, "field 'adminLayout'");
    target.adminLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_member, "field 'memberLayout'");
    target.memberLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_member_statistics, "field 'statisticsLayout'");
    target.statisticsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_member_add, "field 'addLayout'");
    target.addLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.listView_member, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'pb'");
    target.pb = (ProgressBar) view;
  }

  /**
   * Must null exactly the fields that inject sets, so the fragment keeps no reference to a
   * torn-down view tree.
   */
  public static void reset(com.lanvaza.enterprise.android.fragment.MemberFragment target) {
    target.adminLayout = null;
    target.memberLayout = null;
    target.statisticsLayout = null;
    target.addLayout = null;
    target.listView = null;
    target.pb = null;
  }
}
