/*
 * Edits an organization's name, description and logo. onCreate reads the Organization from the
 * intent, fills the form and shows the current logo. Tapping the logo area starts the photo flow
 * of BasePhotoActivity, and its uploadWork hook writes the new logo URL into the same org object.
 * The done item checks the input and hands the modified org to SettingEditPresenter, which answers
 * through onUpdateFinish. A non-null result is returned to the caller with RESULT_OK, and the
 * screen closes.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.ImageLoaderConfig;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.model.Work;
import com.lanvaza.enterprise.android.presenter.SettingEditPresenter;
import com.lanvaza.enterprise.android.util.StringUtil;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.SettingEditView;
import com.umeng.analytics.MobclickAgent;

public class SettingEditActivity extends BasePhotoActivity implements SettingEditView,
    View.OnClickListener {
  @InjectView(R.id.layout_logo)
  FrameLayout logoLayout;
  @InjectView(R.id.organization_logo)
  ImageView logo;
  @InjectView(R.id.organization_name)
  EditText name;
  @InjectView(R.id.organization_description)
  EditText description;

  private SettingEditPresenter presenter;
  /**
   * The single Organization taken from the intent. The form, the logo hook and the save path all
   * write into this object, so it must be set before any of them run.
   */
  private Organization org;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_organization_edit);
    // Must come after setContentView, since the views are looked up in the layout just set. The
    // injected fields used below are null until this call.
    ButterKnife.inject(this);
    // This value is dereferenced a few lines below, so the caller must put an Organization under
    // TransactionUtil.DATA_OBJ.
    org = (Organization) getIntent().getSerializableExtra(TransactionUtil.DATA_OBJ);
    presenter = new SettingEditPresenter(this);
    logoLayout.setOnClickListener(this);
    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.organization_edit_title);
    }
    name.setText(org.getName());
    description.setText(org.getDescription());
    MainApp.IMAGE_LOADER.displayImage(org.getLogo(), logo, ImageLoaderConfig.DEFAULT_OPTIONS);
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

  @Override
  public void onClick(View view) {
    // The logo area is the only view this listener is set on, so every click here opens the photo
    // flow.
    super.fetchPhoto();
  }

  @Override
  public void onUpdateFinish(Organization org) {
    // A null org means the update produced no result. The screen then stays open and keeps the
    // user's edits.
    if (org != null) {
      Intent intent = new Intent();
      intent.putExtra(TransactionUtil.DATA_OBJ, org);
      setResult(RESULT_OK, intent);
      finish();
    }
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
        updateOrganization();
        break;
      default:
        break;
    }
    // The handled cases still pass through to the superclass, and its result is returned.
    return super.onOptionsItemSelected(item);
  }

  /**
   * A blank name stops the save and shows a toast. A description that StringUtil.isBlank rejects
   * is stored as an empty string; any other description is stored exactly as typed. The name is
   * stored as typed.
   */
  private void updateOrganization() {
    if (StringUtil.isBlank(name.getText().toString())) {
      MainApp.showToastMsg(R.string.organization_add_name_warning);
    } else {
      if (StringUtil.isBlank(description.getText().toString())) {
        org.setDescription("");
      } else {
        org.setDescription(description.getText().toString());
      }
      org.setName(name.getText().toString());
      presenter.updateOrganization(org);
    }
  }

  /**
   * Override of the BasePhotoActivity hook. For a non-null Work, the thumbnail URL becomes both
   * the displayed logo and the org's logo. That logo is only passed on when the done item later
   * runs updateOrganization.
   */
  @Override
  void uploadWork(Work work) {
    if (work != null) {
      MainApp.IMAGE_LOADER.displayImage(work.getThumbnailUrl(), logo,
          ImageLoaderConfig.DEFAULT_OPTIONS);
      org.setLogo(work.getThumbnailUrl());
    }
  }

}
