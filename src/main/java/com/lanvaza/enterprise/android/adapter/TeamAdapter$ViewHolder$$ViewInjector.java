/*
 * Binds the name, member-count and project-count labels of a team row into its holder by id, and
 * reset nulls them again. Every lookup is required, so a missing id fails with the quoted field
 * name.
 */
package com.lanvaza.enterprise.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class TeamAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_team_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_team_member_count, "field 'memberCount'");
    target.memberCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView_team_project_count, "field 'projectCount'");
    target.projectCount = (TextView) view;
  }

  public static void reset(TeamAdapter.ViewHolder target) {
    target.name = null;
    target.memberCount = null;
    target.projectCount = null;
  }
}
