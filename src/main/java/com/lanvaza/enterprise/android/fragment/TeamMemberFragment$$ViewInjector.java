/*
 * Binds TeamMemberFragment's import layout, member list and progress bar by id from source into
 * its fields; reset clears all three.
 */
package com.lanvaza.enterprise.android.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class TeamMemberFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TeamMemberFragment target, Object source) {
    View view;
    // A missing id stops injection with an error naming the quoted field, and a view of another
    // class fails the cast.
    view = finder.findRequiredView(source, R.id.layout_member_import, "field 'importLayout'");
    target.importLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.listView_member, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'pb'");
    target.pb = (ProgressBar) view;
  }

  public static void reset(TeamMemberFragment target) {
    target.importLayout = null;
    target.listView = null;
    target.pb = null;
  }
}
