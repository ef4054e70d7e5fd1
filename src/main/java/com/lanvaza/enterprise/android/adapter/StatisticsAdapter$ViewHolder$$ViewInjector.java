/*
 * Fills and clears the three view fields of a statistics row holder. inject looks up both labels
 * and the bar by id in the source and casts them to the layout's types, and reset sets them back
 * to null.
 */
package com.lanvaza.enterprise.android.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class StatisticsAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails with the quoted field name
   * instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final StatisticsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart_text1, "field 'text1'");
    target.text1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.chart_text2, "field 'text2'");
    target.text2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.chart_progressbar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  public static void reset(StatisticsAdapter.ViewHolder target) {
    target.text1 = null;
    target.text2 = null;
    target.progressBar = null;
  }
}
