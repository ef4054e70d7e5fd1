/*
 * Binds TeamProjectFragment's project list, import layout and progress bar by id from source into
 * its fields; reset sets the three back to null.
 */
package com.lanvaza.enterprise.android.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class TeamProjectFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TeamProjectFragment target, Object source) {
    View view;
    // Every lookup is required, so a missing id stops injection with an error naming the quoted
    // field.
    view = finder.findRequiredView(source, R.id.listView_project, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.layout_project_import, "field 'importLayout'");
    target.importLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'pb'");
    target.pb = (ProgressBar) view;
  }

  public static void reset(TeamProjectFragment target) {
    target.listView = null;
    target.importLayout = null;
    target.pb = null;
  }
}
