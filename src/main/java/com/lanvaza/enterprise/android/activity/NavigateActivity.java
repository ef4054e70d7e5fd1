package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.adapter.TabsPagerAdapter;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * One organization, passed in under "data_obj": members, teams, projects and settings as four tabs
 * kept in step with a swipeable pager.
 */
public class NavigateActivity extends FragmentActivity implements ActionBar.TabListener {
  @InjectView(R.id.pager) ViewPager pager;

  private Organization organization;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_navigate);
    ButterKnife.inject(this);
    organization = (Organization) getIntent().getSerializableExtra(TransactionUtil.DATA_OBJ);
    initTab();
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

  public Organization getCurrentOrganization() {
    return organization;
  }

  private void initTab() {
    // The adapter goes first so that adding the first tab, which fires onTabSelected, can move the
    // pager.
    pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
    final ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setTitle(organization.getName());
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
      int[] tabs = {R.string.member, R.string.team, R.string.project, R.string.setting};
      for (int tab : tabs) {
        actionBar.addTab(actionBar.newTab().setText(tab).setTabListener(this));
      }
      pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
          actionBar.setSelectedNavigationItem(i);
        }
      });
    }
  }

  @Override
  public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    pager.setCurrentItem(tab.getPosition());
  }

  @Override
  public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

  }

  @Override
  public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onMenuItemSelected(featureId, item);
  }
}
