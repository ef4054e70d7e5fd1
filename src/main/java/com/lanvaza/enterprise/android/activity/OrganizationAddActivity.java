package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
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
import com.lanvaza.enterprise.android.client.data.OrganizationData;
import com.lanvaza.enterprise.android.model.Work;
import com.lanvaza.enterprise.android.presenter.OrganizationAddPresenter;
import com.lanvaza.enterprise.android.util.StringUtil;
import com.lanvaza.enterprise.android.view.OrganizationAddView;
import com.umeng.analytics.MobclickAgent;

/**
 * Creates an organization with a name, a description and a logo picked as a photo; returns
 * RESULT_OK so that home reloads its list.
 */
public class OrganizationAddActivity extends BasePhotoActivity implements OrganizationAddView,
    View.OnClickListener {
  @InjectView(R.id.layout_logo) FrameLayout logoLayout;
  @InjectView(R.id.organization_logo) ImageView logo;
  @InjectView(R.id.organization_name) EditText name;
  @InjectView(R.id.organization_description) EditText description;

  private OrganizationAddPresenter presenter;
  private String logoUrl;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_organization_add);
    ButterKnife.inject(this);
    presenter = new OrganizationAddPresenter(this);
    logoLayout.setOnClickListener(this);
    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.organization_add_title);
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
  public void onClick(View view) {
    super.fetchPhoto();
  }

  @Override
  void uploadWork(Work work) {
    if (work != null) {
      logoUrl = work.getThumbnailUrl();
      MainApp.IMAGE_LOADER.displayImage(logoUrl, logo, ImageLoaderConfig.DEFAULT_OPTIONS);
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
        addOrganization();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private void addOrganization() {
    if (StringUtil.isBlank(name.getText().toString())) {
      MainApp.showToastMsg(R.string.organization_add_name_warning);
    } else {
      OrganizationData data = new OrganizationData();
      data.setName(name.getText().toString());
      data.setDescription(description.getText().toString());
      data.setLogo(logoUrl);
      presenter.addOrganization(data);
    }
  }

  @Override
  public void onAddFinish() {
    setResult(RESULT_OK);
    finish();
  }
}
