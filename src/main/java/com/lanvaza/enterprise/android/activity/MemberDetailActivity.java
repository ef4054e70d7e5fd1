/*
 * Shows one organization member's profile, passed in the intent, and lets viewers with enough
 * rights change that member's role or remove them. Tapping phone, email or website opens a
 * confirmation dialog before handing off to a dialer, mail app or browser. The more menu item
 * opens a popup whose role entries depend on MainApp.hasRight and on the member's own level in
 * hasRight. Choices go to MemberDetailPresenter, and the MemberDetailView callbacks
 * onOperateFinish and onRemoveFinish handle the outcome. id and hasRight are copied from the
 * member in onCreate, and hasRight is updated after each role change.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.ImageLoaderConfig;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.presenter.MemberDetailPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.MemberDetailView;
import com.lanvaza.enterprise.android.widget.LanvazaAlertDialog;
import com.umeng.analytics.MobclickAgent;

public class MemberDetailActivity extends BaseActivity implements MemberDetailView, PopupMenu.OnMenuItemClickListener, View.OnClickListener {
  @InjectView(R.id.imageView_member_detail_avatar) ImageView avatar;
  @InjectView(R.id.textView_member_detail_name) TextView name;
  @InjectView(R.id.textView_member_detail_role) TextView role;
  @InjectView(R.id.textView_member_detail_phone) TextView phone;
  @InjectView(R.id.textView_member_detail_email) TextView email;
  @InjectView(R.id.textView_member_detail_website) TextView website;

  private MemberDetailPresenter presenter;
  private Member member;
  private String id;
  private String orgId;
  /**
   * The member's level. It serves both as an index into the role string array and as the test for
   * which popup items appear; onOperateFinish refreshes it.
   */
  private int hasRight;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_member_detail);
    ButterKnife.inject(this);
    presenter = new MemberDetailPresenter(this);
    member = (Member) getIntent().getSerializableExtra(TransactionUtil.DATA_OBJ);
    // Read from a separate "orgId" extra. When it is null, onCreateOptionsMenu does not show the
    // more menu.
    orgId = getIntent().getStringExtra("orgId");
    id = member.get_id();
    hasRight = member.getHasRight();
    initView();
  }

  private void initView() {
    if (member != null) {
      MainApp.IMAGE_LOADER.displayImage(member.getAvatarUrl(), avatar, ImageLoaderConfig.AVATAR_OPTIONS);
      name.setText(member.getName());
      // The role label is the hasRight-th entry of R.array.role, so hasRight must lie within that
      // array's bounds.
      role.setText(getResources().getStringArray(R.array.role)[hasRight]);
      phone.setText(member.getPhone());
      email.setText(member.getEmail());
      website.setText(member.getWebsite());
    }

    ActionBar actionBar = this.getActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(member.getName());
    }
    phone.setOnClickListener(this);
    email.setOnClickListener(this);
    website.setOnClickListener(this);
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
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.textView_member_detail_email:
        // The dialog's listener builds the mail intent only after the user confirms. If no
        // activity handles mailto, startActivity throws ActivityNotFoundException and the catch
        // shows a toast instead.
        LanvazaAlertDialog.showAlertDialog(this, R.string.notice, String.format(getString(R.string.ensure_email), email.getText().toString()), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            try {
              Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.getText()));
              startActivity(emailIntent);
            } catch (Exception e) {
              MainApp.showToastMsg(R.string.mail_app_not_exist);
            }
          }
        });
        break;
      case R.id.textView_member_detail_website:
        final String url;
        if (website.getText().toString().startsWith("http://") || website.getText().toString().startsWith("https://"))
          url = website.getText().toString();
        else
          url = "http://" + website.getText();
        LanvazaAlertDialog.showAlertDialog(this, R.string.notice, String.format(getString(R.string.ensure_view), url), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            Intent websiteIntent = new Intent();
            websiteIntent.setAction(Intent.ACTION_VIEW);
            websiteIntent.setData(Uri.parse(url));
            startActivity(websiteIntent);
          }
        });
        break;
      case R.id.textView_member_detail_phone:
        LanvazaAlertDialog.showAlertDialog(this, R.string.notice, String.format(getString(R.string.ensure_call), phone.getText().toString()), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // Builds a direct-call intent to the shown number, started only once the user
            // confirms.
            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.getText()));
            startActivity(phoneIntent);
          }
        });
        break;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The menu appears only when three things hold: the viewer outranks the member or is at level
    // 2, the viewer is not looking at their own profile (ids compared case-insensitively), and an
    // orgId was given. For example, viewer 1 on member 0 shows it, viewer 1 on member 1 does not,
    // and viewer 2 on another level-2 member does.
    if ((MainApp.hasRight > hasRight || MainApp.hasRight == 2) && !id.equalsIgnoreCase(MainApp.id) && orgId != null)
      this.getMenuInflater().inflate(R.menu.menu_more, menu);
    return true;
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_more:
        // The popup is anchored to the action bar view of the more item; if that view cannot be
        // found, no popup is shown.
        View view = this.findViewById(R.id.menu_more);
        if (view != null) {
          PopupMenu popup = new PopupMenu(this, view);
          MenuInflater inflate = popup.getMenuInflater();
          inflate.inflate(R.menu.menu_member_pop, popup.getMenu());
          // A level-1 viewer loses all four role items. A level-2 viewer sees set owner and set
          // admin for a level-0 member, only cancel admin for level 1, and only cancel owner for
          // level 2, with remove hidden for levels 1 and 2. Other viewer levels keep the menu as
          // inflated.
          switch (MainApp.hasRight) {
            case 1:
              popup.getMenu().findItem(R.id.menu_set_owner).setVisible(false);
              popup.getMenu().findItem(R.id.menu_cancel_owner).setVisible(false);
              popup.getMenu().findItem(R.id.menu_set_admin).setVisible(false);
              popup.getMenu().findItem(R.id.menu_cancel_admin).setVisible(false);
              break;
            case 2:
              switch (hasRight) {
                case 0:
                  popup.getMenu().findItem(R.id.menu_set_owner).setVisible(true);
                  popup.getMenu().findItem(R.id.menu_cancel_owner).setVisible(false);
                  popup.getMenu().findItem(R.id.menu_set_admin).setVisible(true);
                  popup.getMenu().findItem(R.id.menu_cancel_admin).setVisible(false);
                  break;
                case 1:
                  popup.getMenu().findItem(R.id.menu_set_owner).setVisible(false);
                  popup.getMenu().findItem(R.id.menu_cancel_owner).setVisible(false);
                  popup.getMenu().findItem(R.id.menu_set_admin).setVisible(false);
                  popup.getMenu().findItem(R.id.menu_cancel_admin).setVisible(true);
                  popup.getMenu().findItem(R.id.menu_remove_member).setVisible(false);
                  break;
                case 2:
                  popup.getMenu().findItem(R.id.menu_set_owner).setVisible(false);
                  popup.getMenu().findItem(R.id.menu_cancel_owner).setVisible(true);
                  popup.getMenu().findItem(R.id.menu_set_admin).setVisible(false);
                  popup.getMenu().findItem(R.id.menu_cancel_admin).setVisible(false);
                  popup.getMenu().findItem(R.id.menu_remove_member).setVisible(false);
                  break;
              }
              break;
          }
          popup.setOnMenuItemClickListener(this);
          popup.show();
        }
        break;
      case android.R.id.home:
        finish();
        break;
    }
    // Returns true for every item, so no item reaches the superclass handler.
    return true;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    // Role changes send orgId, the member's id and a role name; both cancel items send "member".
    switch (menuItem.getItemId()) {
      case R.id.menu_set_owner:
        presenter.operate(orgId, id, "owner");
        break;
      case R.id.menu_cancel_owner:
        presenter.operate(orgId, id, "member");
        break;
      case R.id.menu_set_admin:
        presenter.operate(orgId, id, "admin");
        break;
      case R.id.menu_cancel_admin:
        presenter.operate(orgId, id, "member");
        break;
      case R.id.menu_remove_member:
        presenter.removeMember(orgId, id);
        break;
    }
    return true;
  }

  @Override
  public void onOperateFinish(Member member) {
    // Keeps hasRight in step with the returned member, so the role label and the next popup
    // reflect the new level.
    hasRight = member.getHasRight();
    role.setText(getResources().getStringArray(R.array.role)[hasRight]);
  }

  @Override
  public void onRemoveFinish() {
    finish();
  }
}
