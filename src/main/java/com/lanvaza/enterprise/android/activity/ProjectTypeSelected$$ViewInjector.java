package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class ProjectTypeSelected$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectTypeSelected target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_listView, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(ProjectTypeSelected target) {
    target.listView = null;
  }
}
