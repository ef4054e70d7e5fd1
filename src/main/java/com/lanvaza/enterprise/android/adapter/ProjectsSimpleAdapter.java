/*
 * Feeds a list view one row per project, showing the logo and name. updateProject replaces the
 * adapter's own list and notifies the view, which then asks getCount, getItem and getView for
 * rows. getView reuses the recycled row and the ProjectsAdapter.ViewHolder kept in its tag, so
 * each row is inflated and looked up only once. The caller's list is copied in, so later changes
 * to it show only after another updateProject call.
 */
package com.lanvaza.enterprise.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvaza.enterprise.android.ImageLoaderConfig;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists projects with their logo and name, with no grouping; rows bind as ProjectsAdapter's do.
 */
public class ProjectsSimpleAdapter extends BaseAdapter {

    private Context context;
    private List<Project> data;

    public ProjectsSimpleAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<Project>();
    }

    /**
     * Clearing before adding means a repeated call never doubles the rows; a null argument throws
     * from addAll after the old rows are already gone.
     */
    public void updateProject(List<Project> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Project getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a different project after each update.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectsAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_team, parent, false);
            holder = new ProjectsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProjectsAdapter.ViewHolder) convertView.getTag();
        }

        // Both name and logo are rebound on every call, because a recycled row still shows its
        // previous project.
        Project project = data.get(position);
        holder.projectName.setText(project.getName());
        MainApp.IMAGE_LOADER.displayImage(project.getLogo(), holder.projectIcon, ImageLoaderConfig.DEFAULT_OPTIONS);

        return convertView;
    }
}
