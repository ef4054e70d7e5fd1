/*
 * Shows one team in a two-page pager, members first and projects second, and offers rename, leave
 * and delete from an overflow popup. onCreate reads the Team and the organization id from the
 * intent, then initTab links the pager pages and action bar tabs in both directions. Popup actions
 * go through dialogs to TeamDetailPresenter, which reports back through the TeamDetailView
 * callbacks. onRenameFinish updates the title, onQuitFinish closes the screen, and the progress
 * methods show or hide loading state.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.fragment.BaseFragment;
import com.lanvaza.enterprise.android.fragment.TeamMemberFragment;
import com.lanvaza.enterprise.android.fragment.TeamProjectFragment;
import com.lanvaza.enterprise.android.model.Team;
import com.lanvaza.enterprise.android.presenter.TeamDetailPresenter;
import com.lanvaza.enterprise.android.util.StringUtil;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.TeamDetailView;
import com.lanvaza.enterprise.android.widget.LanvazaAlertDialog;
import com.umeng.analytics.MobclickAgent;

public class TeamDetailActivity extends FragmentActivity implements TeamDetailView,
    PopupMenu.OnMenuItemClickListener, ActionBar.TabListener {
  @InjectView(R.id.pager) ViewPager pager;

  /**
   * The Team from the intent. initTab, getTeamId and every popup action read it, and a rename
   * changes its name in place before it is sent to the presenter.
   */
  private Team mTeam;
  private TeamDetailPresenter presenter;
  protected ProgressDialog progressDialog;
  /**
   * Not assigned in this class. showProgressBar and dismissProgressBar do nothing while it is
   * null.
   */
  protected ProgressBar progressBar;
  private String orgId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_navigate);
    ButterKnife.inject(this);
    presenter = new TeamDetailPresenter(this);
    // Both extras are read before initTab, which needs mTeam to set the title.
    mTeam = (Team) getIntent().getSerializableExtra(TransactionUtil.DATA_OBJ);
    orgId = getIntent().getStringExtra("orgId");
    initTab();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  /**
   * Exposes the organization id read in onCreate, so it is null before onCreate and also when the
   * extra is absent.
   */
  public String getOrgId() {
    return orgId;
  }

  /**
   * Dereferences mTeam, so it can only be called after onCreate has set it.
   */
  public String getTeamId() {
    return mTeam.get_id();
  }

  private void initTab() {
    pager.setAdapter(new TeamTabsPagerAdapter(getSupportFragmentManager()));
    final ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setTitle(mTeam.getName());
      actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
      actionBar.setDisplayHomeAsUpEnabled(true);
      ActionBar.Tab tab = actionBar.newTab().setText(R.string.member).setTabListener(this);
      actionBar.addTab(tab);
      tab = actionBar.newTab().setText(R.string.project).setTabListener(this);
      actionBar.addTab(tab);
      pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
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
    pager.setCurrentItem(tab.getPosition());
  }

  @Override
  public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

  }

  @Override
  public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_more, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.menu_more:
        // The popup is anchored to the action bar view carrying the menu item's id. If no such
        // view is found, no popup appears.
        View menuItemView = findViewById(R.id.menu_more);
        if (menuItemView != null) {
          PopupMenu popup = new PopupMenu(this, menuItemView);
          MenuInflater inflate = popup.getMenuInflater();
          inflate.inflate(R.menu.menu_team_pop, popup.getMenu());
          // MainApp.hasRight decides which actions are shown. A value of 2 keeps all items, 1
          // hides delete, and any other value hides both delete and modify. Leave is never hidden
          // here.
          switch (MainApp.hasRight) {
            case 1:
              popup.getMenu().findItem(R.id.menu_team_delete).setVisible(false);
              break;
            case 2:
              break;
            default:
              popup.getMenu().findItem(R.id.menu_team_delete).setVisible(false);
              popup.getMenu().findItem(R.id.menu_team_modify).setVisible(false);
          }
          popup.setOnMenuItemClickListener(this);
          popup.show();
        }
        break;
      default:
        break;
    }
    // Returns true for every item and never calls the superclass, so home is handled only by the
    // finish call above.
    return true;
  }

  @Override
  public boolean onMenuItemClick(final MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.menu_team_modify:
        // Inflated without a parent, this EditText is the dialog's whole content. Its text is read
        // only when the dialog's listener fires.
        final EditText name = (EditText) LayoutInflater.from(this).inflate(R.layout.dialog_edittext,
            null);
        LanvazaAlertDialog.showAlertDialog(this, R.string.title_modify_team_name, name,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                String teamName = name.getText().toString();
                // A blank name shows a toast and leaves mTeam unchanged.
                if (StringUtil.isBlank(teamName)) {
                  MainApp.showToastMsg(R.string.team_add_name_warning);
                } else {
                  mTeam.setName(teamName);
                  // mTeam is renamed locally first. The action bar title changes only when the
                  // presenter calls onRenameFinish.
                  presenter.renameTeam(mTeam.get_id(), mTeam);
                }
              }
            });
        break;
      case R.id.menu_team_leave:
        LanvazaAlertDialog.showAlertDialog(this, R.string.notice, R.string.leave_team_notice,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                presenter.leaveTeam(mTeam.get_id());
              }
            });
        break;
      case R.id.menu_team_delete:
        LanvazaAlertDialog.showAlertDialog(this, R.string.notice, R.string.delete_team_notice,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                presenter.deleteTeam(mTeam.get_id());
              }
            });
        break;
      default:
        break;
    }
    return true;
  }

  @Override
  public void onRenameFinish(Team team) {
    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setTitle(team.getName());
    }
  }

  @Override
  public void onQuitFinish() {
    finish();
  }

  @Override
  public void showProgressDialog(int resId) {
    // The dialog is created on first use and reused until dismissProgressDialog drops it. A second
    // call while it is showing only replaces the message.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }
    progressDialog.setMessage(getString(resId));
    progressDialog.show();
  }

  @Override
  public void dismissProgressDialog() {
    // Only a dialog that is showing is dismissed and released. One that is not showing is kept for
    // reuse.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override
  public void showProgressBar() {
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void dismissProgressBar() {
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Builds a new fragment for each index it is asked for: 0 gives TeamMemberFragment and 1 gives
   * TeamProjectFragment, matching the tab order in initTab. Any other index returns null.
   */
  public class TeamTabsPagerAdapter extends FragmentPagerAdapter {
    public TeamTabsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int index) {
      BaseFragment fragment = null;
      switch (index) {
        case 0:
          fragment = new TeamMemberFragment();
          break;
        case 1:
          fragment = new TeamProjectFragment();
          break;
      }
      return fragment;
    }

    @Override
    public int getCount() {
      return 2;
    }

  }
}
