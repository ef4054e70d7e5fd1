package com.lanvaza.enterprise.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class NavigateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NavigateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) view;
  }

  public static void reset(NavigateActivity target) {
    target.pager = null;
  }
}
