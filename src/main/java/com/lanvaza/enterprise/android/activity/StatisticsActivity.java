/*
 * Shows two statistics views for one category in a two-page pager with matching action bar tabs.
 * The STATISTICS_TYPE extra picks member, team or project. initData turns it into a title, two tab
 * names and two StatisticsFragment instances, and initTab then wires the pager and the tabs to
 * each other. Selecting a tab moves the pager, and swiping the pager selects the tab, so both stay
 * on the same index.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.fragment.StatisticsFragment;
import com.umeng.analytics.MobclickAgent;

public class StatisticsActivity extends FragmentActivity implements ActionBar.TabListener {
  /**
   * The three values accepted in the STATISTICS_TYPE extra. A missing extra defaults to
   * TAG_MEMBER, which is 0.
   */
  public static final int TAG_MEMBER = 0;
  public static final int TAG_TEAM = 1;
  public static final int TAG_PROJECT = 2;
  public static final String STATISTICS_TYPE = "Statistics_Type";
  private StatisticsFragment fragment1;
  private StatisticsFragment fragment2;
  private String tabName1, tabName2, title;

  @InjectView(R.id.pager) ViewPager pager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_navigate);
    ButterKnife.inject(this);
    // initData must run before initTab, because initTab reads the title, tab names and fragments
    // that initData fills.
    initData();
    initTab();
  }
  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(this.getClass().getName());
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(this.getClass().getName());
  }
  public void initData() {
    // A type other than 0, 1 or 2 takes the default branch, which leaves the title, both tab names
    // and both fragments unset.
    int type = getIntent().getIntExtra(STATISTICS_TYPE, 0);
    String orgId = getIntent().getStringExtra("orgId");
    switch (type) {
      case TAG_MEMBER:
        title = getString(R.string.title_member);
        tabName1 = getString(R.string.tab_member_rate);
        tabName2 = getString(R.string.tab_member_count);
        // The int runs from 0 to 5 across the six possible fragments: member uses 0 and 1, team
        // uses 2 and 3, project uses 4 and 5. The boolean and orgId are passed as given.
        fragment1 = StatisticsFragment.newInstance(true, 0, orgId);
        fragment2 = StatisticsFragment.newInstance(true, 1, orgId);
        break;
      case TAG_TEAM:
        title = getString(R.string.title_team);
        tabName1 = getString(R.string.tab_team_members);
        tabName2 = getString(R.string.tab_team_projects);
        fragment1 = StatisticsFragment.newInstance(false, 2, orgId);
        fragment2 = StatisticsFragment.newInstance(false, 3, orgId);
        break;
      case TAG_PROJECT:
        title = getString(R.string.title_project);
        tabName1 = getString(R.string.tab_project_members);
        tabName2 = getString(R.string.tab_project_tasks);
        fragment1 = StatisticsFragment.newInstance(false, 4, orgId);
        fragment2 = StatisticsFragment.newInstance(true, 5, orgId);
        break;
      default:
        break;
    }
  }

  public void initTab() {
    pager.setAdapter(new StatisticTabsPagerAdapter(getSupportFragmentManager()));
    final ActionBar actionBar = getActionBar();
    // Tabs and the page listener are set up only when an action bar exists. The pager gets its
    // adapter either way.
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(title);
      actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
      ActionBar.Tab tab = actionBar.newTab().setText(tabName1).setTabListener(this);
      actionBar.addTab(tab);
      tab = actionBar.newTab().setText(tabName2).setTabListener(this);
      actionBar.addTab(tab);
      pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
          // Keeps the tab selection in step with swipes; for example, swiping to page 1 selects
          // the second tab.
          actionBar.setSelectedNavigationItem(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
      });
    }
  }

  @Override
  public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    // A tab's position equals its page index because the tabs are added in the same order as the
    // adapter's pages.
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
    // Home closes the activity, and the call still goes on to the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onMenuItemSelected(featureId, item);
  }

  /**
   * Serves the two fragments built in initData by index: 0 returns fragment1, 1 returns fragment2,
   * and any other index returns null.
   */
  public class StatisticTabsPagerAdapter extends FragmentPagerAdapter {
    public StatisticTabsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int index) {
      switch (index) {
        case 0:
          return fragment1;
        case 1:
          return fragment2;
      }
      return null;
    }

    @Override
    public int getCount() {
      // Must equal the number of tabs added in initTab.
      return 2;
    }

  }
}
