package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.presenter.TeamAddPresenter;
import com.lanvaza.enterprise.android.util.StringUtil;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.TeamAddView;
import com.umeng.analytics.MobclickAgent;

/**
 * Creates a team in the organization whose id arrives in the "data_obj" extra.
 */
public class TeamAddActivity extends BaseActivity implements TeamAddView {
  @InjectView(R.id.editText_add_team) EditText name;

  private TeamAddPresenter presenter;
  private String orgId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_team_add);
    ButterKnife.inject(this);
    presenter = new TeamAddPresenter(this);
    orgId = getIntent().getStringExtra(TransactionUtil.DATA_OBJ);
    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.team_add_title);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(getClass().getName());
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getName());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_done, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.menu_done:
        if (StringUtil.isBlank(name.getText().toString())) {
          MainApp.showToastMsg(R.string.team_add_name_warning);
        } else {
          presenter.createTeam(orgId, name.getText().toString());
        }
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreateFinish() {
    setResult(RESULT_OK);
    finish();
  }
}
