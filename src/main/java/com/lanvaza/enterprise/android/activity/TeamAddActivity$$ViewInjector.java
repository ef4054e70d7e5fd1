package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class TeamAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText_add_team, "field 'name'");
    target.name = (EditText) view;
  }

  public static void reset(TeamAddActivity target) {
    target.name = null;
  }
}
