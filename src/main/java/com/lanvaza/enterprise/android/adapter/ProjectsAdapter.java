/*
 * Shows projects in a list with sticky section headers, through the StickyListHeadersAdapter
 * interface. Each item is a ProjectShowInfo that pairs a section name with a Project. getView
 * binds the project's name and logo, getHeaderView binds the section name, and getHeaderId groups
 * items by that name. addProjects replaces the whole list and notifies the view.
 */
package com.lanvaza.enterprise.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.ImageLoaderConfig;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Project;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ProjectsAdapter extends BaseAdapter implements StickyListHeadersAdapter {


    private Context context;
    private List<ProjectShowInfo> projects;

    public ProjectsAdapter(Context context) {
        this.context = context;
        this.projects = new ArrayList<ProjectShowInfo>();
    }

    /**
     * Despite its name this replaces the list: it clears it first, then copies the given items.
     */
    public void addProjects(List<ProjectShowInfo> projects) {
        this.projects.clear();
        this.projects.addAll(projects);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public ProjectShowInfo getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getProject must not return null, since its name and logo are read directly.
        final ProjectShowInfo project = getItem(position);
        viewHolder.projectName.setText(project.getProject().getName());
        MainApp.IMAGE_LOADER.displayImage(project.getProject().getLogo(),
                viewHolder.projectIcon, ImageLoaderConfig.DEFAULT_OPTIONS);

        return convertView;
    }

    /**
     * Builds the header for the item at position and shows that item's section name. The header
     * view is recycled through its ViewHeaderHolder tag, the same way getView recycles rows.
     */
    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        ViewHeaderHolder viewHeaderHolder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_project_header, viewGroup, false);
            viewHeaderHolder = new ViewHeaderHolder(view);
            view.setTag(viewHeaderHolder);
        } else {
            viewHeaderHolder = (ViewHeaderHolder) view.getTag();
        }

        ProjectShowInfo projectShowInfo = getItem(position);
        viewHeaderHolder.titleName.setText(projectShowInfo.getName());

        return view;
    }

    /**
     * Items whose names have equal hash codes share a header id, so consecutive items both named
     * "Active" sit under one header. The list should keep each name's items next to each other,
     * because the sticky list starts a new header wherever the id changes between neighbours. A
     * null name throws here.
     */
    @Override
    public long getHeaderId(int position) {
        return projects.get(position).getName().hashCode();
    }

    static class ViewHolder {
        @InjectView(R.id.project_name)
        TextView projectName;
        @InjectView(R.id.project_icon)
        ImageView projectIcon;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
    static class ViewHeaderHolder {
        @InjectView(R.id.name)
        TextView titleName;

        public ViewHeaderHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Pairs a project with the name of the section it is listed under; that name is what the
     * header shows and what getHeaderId hashes.
     */
    public static class ProjectShowInfo {
        String name;
        Project project;

        public ProjectShowInfo(String name, Project project) {
            this.name = name;
            this.project = project;
        }

        public Project getProject() {
            return project;
        }

        public void setProject(Project project) {
            this.project = project;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
