/*
 * Collects a name, an optional description, a project type and an optional logo for a new project
 * in the organization passed in the intent, and submits it through ProjectAddPresenter. The type
 * defaults to the first entry of ProjectType.getProjectTypes and can be changed in
 * ProjectTypeSelected, which is opened for a result. A logo comes from the inherited fetchPhoto
 * flow, which delivers a Work to uploadWork. Choosing the done menu item builds the Project, and
 * onAddSuccess returns RESULT_OK and closes.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.ImageLoaderConfig;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.dto.ProjectType;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.model.Project;
import com.lanvaza.enterprise.android.model.Work;
import com.lanvaza.enterprise.android.presenter.ProjectAddPresenter;
import com.lanvaza.enterprise.android.util.StringUtil;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.ProjectAddView;
import com.umeng.analytics.MobclickAgent;

public class ProjectAddActivity extends BasePhotoActivity implements View.OnClickListener, ProjectAddView {

  @InjectView(R.id.project_logo) ImageView projectLogo;
  @InjectView(R.id.project_name_input) EditText nameInput;
  @InjectView(R.id.description_input) EditText descriptionInput;
  private ProjectType type;
  /**
   * Thumbnail URL of an uploaded logo. While it is null, the type's own thumbnail is shown and no
   * logo is set on the project.
   */
  private String logoUrl;
  private ProjectAddPresenter mPresenter;
  private Organization mOrg;
  @InjectView(R.id.layout_project_type) View layoutProjectType;
  @InjectView(R.id.type_value) TextView typeValue;
  /**
   * Request code that picks out the type picker's result in onActivityResult.
   */
  private static final int TYPE_REQUEST_CODE = 101;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_project_add);
    mPresenter = new ProjectAddPresenter(this);
    // initData must run before initViews, which reads type to fill the label and the logo.
    initData();
    initViews();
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

  private void initViews() {
    ActionBar actionBar = getActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(R.string.project_create);
    // Injection happens here, after setContentView in onCreate, so the listeners below are set on
    // non-null views.
    ButterKnife.inject(this);
    layoutProjectType.setOnClickListener(this);
    projectLogo.setOnClickListener(this);

    typeValue.setText(type.getTypeName());
    projectLogo.setImageResource(type.getTypeThumbResId());
  }

  private void initData() {
    mOrg = (Organization) getIntent().getSerializableExtra(TransactionUtil.DATA_OBJ);
    type = ProjectType.getProjectTypes(this)[0];
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK answer to the type request whose extras carry a ProjectType is acted on;
    // any other result leaves the current type as it is.
    if (null != data
            && TYPE_REQUEST_CODE == requestCode
            && resultCode == RESULT_OK
            && null != data.getExtras().getSerializable(TransactionUtil.DATA_OBJ)) {
      ProjectType selectedType = (ProjectType) data.getExtras().getSerializable(TransactionUtil.DATA_OBJ);
      // Picking the same type again keeps any uploaded logo. A different type discards it and
      // shows that type's thumbnail.
      if (!type.equals(selectedType)) {
        type = selectedType;
        logoUrl = null; // 清空logo Url
        typeValue.setText(type.getTypeName());
        projectLogo.setImageResource(type.getTypeThumbResId());
      }
    }
  }

  @Override
  void uploadWork(Work work) {
    // A null Work leaves the current logo unchanged.
    if (work != null) {
      logoUrl = work.getThumbnailUrl();
      MainApp.IMAGE_LOADER.displayImage(logoUrl, projectLogo, ImageLoaderConfig.DEFAULT_OPTIONS);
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
        createProject();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.project_logo:
        super.fetchPhoto();
        break;
      case R.id.layout_project_type:
        setProjectType();
        break;
      default:
        break;
    }
  }

  private void setProjectType() {
    TransactionUtil.goToWithObjForResult(this, ProjectTypeSelected.class, type, TYPE_REQUEST_CODE);
  }

  /**
   * 获取创建项目的参数并调用API发送
   */
  private void createProject() {
    String name = nameInput.getText().toString();
    String description = descriptionInput.getText().toString();
    // A blank name shows a toast and sends nothing.
    if (StringUtil.isBlank(name)) {
      MainApp.showToastMsg("the Project Name can't be empty");
    } else {
      //构建Project参数对象
      Project project = new Project();
      project.setName(name);
      // Category comes from the selected type's value and the organization id from the intent's
      // Organization, so mOrg must be present here.
      project.setCategory(type.getTypeValue());
      project.set_organizationId(mOrg.get_id());
      if (StringUtil.isNotBlank(description)) {
        project.setDescription(description);
      }
      // 若有上传logo则更新此属性
      if (StringUtil.isNotBlank(logoUrl)) {
        project.setLogo(logoUrl);
      }
      mPresenter.createProject(project);
    }

  }

  @Override
  public void onAddSuccess(Project project) {
    setResult(RESULT_OK);
    finish();
  }

}
