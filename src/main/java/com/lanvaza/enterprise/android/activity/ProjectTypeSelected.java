package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.dto.ProjectType;
import com.lanvaza.enterprise.android.util.TransactionUtil;

/**
 * Lists the project types, marks the one passed in under "data_obj", and returns the tapped one
 * under the same key.
 */
public class ProjectTypeSelected extends BaseActivity implements AdapterView.OnItemClickListener {
  @InjectView(R.id.type_listView) ListView listView;

  private ProjectType[] types;
  private ProjectType selected;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_project_type_select);
    ButterKnife.inject(this);
    selected = (ProjectType) getIntent().getSerializableExtra(TransactionUtil.DATA_OBJ);
    types = ProjectType.getProjectTypes(this);
    listView.setAdapter(new TypeAdapter());
    listView.setOnItemClickListener(this);
    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.project_type);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    TransactionUtil.giveObjAndFinish(this, types[position]);
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onMenuItemSelected(featureId, item);
  }

  class TypeAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return types.length;
    }

    @Override
    public ProjectType getItem(int position) {
      return types[position];
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
        convertView = LayoutInflater.from(ProjectTypeSelected.this).inflate(R.layout.item_project_type, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      ProjectType type = types[position];
      holder.name.setText(type.getTypeName());
      holder.logo.setImageResource(type.getTypeLogoResId());
      holder.selector.setVisibility(type.equals(selected) ? View.VISIBLE : View.INVISIBLE);
      return convertView;
    }
  }

  static class ViewHolder {
    @InjectView(R.id.project_type_name) TextView name;
    @InjectView(R.id.type_logo) ImageView logo;
    @InjectView(R.id.type_selector) ImageView selector;

    public ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
