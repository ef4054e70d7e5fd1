/*
 * Binds the four views StatisticsFragment uses: inject looks up each id in source and stores the
 * cast view in the matching field of target, and reset sets those fields back to null.
 */
package com.lanvaza.enterprise.android.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class StatisticsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, StatisticsFragment target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops injection with an error naming the quoted
    // field, and a view of another class fails the cast.
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.tip1, "field 'tip1'");
    target.tip1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tip2, "field 'tip2'");
    target.tip2 = (TextView) view;
  }

  public static void reset(StatisticsFragment target) {
    target.bottomLayout = null;
    target.listView = null;
    target.tip1 = null;
    target.tip2 = null;
  }
}
