/*
 * Fills the six view fields of TeamFragment from the inflated layout: inject finds each id in
 * source, casts it to the field's type and stores it, and reset sets every field back to null.
 */
package com.lanvaza.enterprise.android.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class TeamFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TeamFragment target, Object source) {
    View view;
    // Each lookup is required, so the team layout must hold all six ids; a missing one stops
    // injection with an error naming the quoted field, and a view of another class fails the cast.
    view = finder.findRequiredView(source, R.id.layout_admin, "field 'adminLayout'");
    target.adminLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_member, "field 'memberLayout'");
    target.memberLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_team_statics, "field 'statisticsLayout'");
    target.statisticsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_team_add, "field 'addLayout'");
    target.addLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.listView_team, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'pb'");
    target.pb = (ProgressBar) view;
  }

  public static void reset(TeamFragment target) {
    target.adminLayout = null;
    target.memberLayout = null;
    target.statisticsLayout = null;
    target.addLayout = null;
    target.listView = null;
    target.pb = null;
  }
}
