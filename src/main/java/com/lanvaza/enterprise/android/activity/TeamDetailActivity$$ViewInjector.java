/*
 * Binds TeamDetailActivity's pager field to the R.id.pager view in the given source, and reset
 * nulls it again. inject must run before the activity uses pager.
 */
package com.lanvaza.enterprise.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class TeamDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) view;
  }

  public static void reset(TeamDetailActivity target) {
    target.pager = null;
  }
}
