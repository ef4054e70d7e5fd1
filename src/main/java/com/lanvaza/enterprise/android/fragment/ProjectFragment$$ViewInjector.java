/*
 * Finds each view of the project screen's layout by id and stores it, cast to its type, in the
 * matching ProjectFragment field, including the sticky-header list view. A missing id makes
 * findRequiredView throw with the quoted field description. A view of another type fails the cast.
 */
package com.lanvaza.enterprise.android.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ProjectFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvaza.enterprise.android.fragment.ProjectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_admin, "field 'adminLayout'");
    target.adminLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_member, "field 'memberLayout'");
    target.memberLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.project_listView, "field 'listView'");
    target.listView = (StickyListHeadersListView) view;
    view = finder.findRequiredView(source, R.id.layout_project_statistics, "field 'statisticsLayout'");
    target.statisticsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_project_add, "field 'addLayout'");
    target.addLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'pb'");
    target.pb = (ProgressBar) view;
  }

  /**
   * Clears the same six fields that inject fills, leaving the fragment with no references into its
   * old view tree.
   */
  public static void reset(com.lanvaza.enterprise.android.fragment.ProjectFragment target) {
    target.adminLayout = null;
    target.memberLayout = null;
    target.listView = null;
    target.statisticsLayout = null;
    target.addLayout = null;
    target.pb = null;
  }
}
