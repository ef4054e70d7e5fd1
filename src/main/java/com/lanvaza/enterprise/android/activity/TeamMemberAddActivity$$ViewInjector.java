/*
 * Binds the three views TeamMemberAddActivity uses. inject looks up each id in source through the
 * finder and stores the view in the matching field, and reset clears those fields again.
 */
package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class TeamMemberAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvaza.enterprise.android.activity.TeamMemberAddActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks this id, so the
    // id must stay in the layout.
    view = finder.findRequiredView(source, R.id.editText_search, "field 'search'");
    target.search = (EditText) view;
    view = finder.findRequiredView(source, R.id.listView_member, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'pb'");
    target.pb = (ProgressBar) view;
  }

  public static void reset(com.lanvaza.enterprise.android.activity.TeamMemberAddActivity target) {
    target.search = null;
    target.list = null;
    target.pb = null;
  }
}
