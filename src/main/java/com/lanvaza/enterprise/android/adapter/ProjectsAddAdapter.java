package com.lanvaza.enterprise.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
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

/**
 * Lists projects with whether each is added, filterable by name. originalData is the full set and
 * data is what is shown; a filter run replaces data with its result list.
 */
public class ProjectsAddAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private Filter mFilter;
    private List<Project> originalData;
    private List<Project> data;

    public ProjectsAddAdapter(Context context) {
        this.context = context;
        this.originalData = new ArrayList<Project>();
        this.data = new ArrayList<Project>();
    }

    public void updateProject(List<Project> data) {
        this.data.clear();
        this.data.addAll(data);
        this.originalData.clear();
        this.originalData.addAll(data);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_add, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Project p = data.get(position);
        MainApp.IMAGE_LOADER.displayImage(p.getLogo(), holder.icon, ImageLoaderConfig.DEFAULT_OPTIONS);
        holder.name.setText(p.getName());
        holder.add.setText(p.isAdded() ? R.string.project_item_added : R.string.project_item_add);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ProjectFilter();
        }
        return mFilter;
    }

    /**
     * Keeps the projects whose name, or a space-separated word in it, starts with the constraint,
     * ignoring case; an empty constraint keeps all.
     */
    private class ProjectFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String prefix = constraint == null ? "" : constraint.toString().toLowerCase();
            List<Project> newValues = new ArrayList<Project>();
            for (Project value : new ArrayList<Project>(originalData)) {
                String name = value.getName().toLowerCase();
                if (name.startsWith(prefix) || name.contains(" " + prefix)) {
                    newValues.add(value);
                }
            }
            FilterResults results = new FilterResults();
            results.values = newValues;
            results.count = newValues.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            data = (List<Project>) results.values;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        @InjectView(R.id.project_icon_add)
        ImageView icon;
        @InjectView(R.id.project_name)
        TextView name;
        @InjectView(R.id.project_add)
        TextView add;

        public ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
