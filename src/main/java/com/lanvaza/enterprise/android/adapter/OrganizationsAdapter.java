/*
 * Shows organizations as rows of logo and name. The adapter keeps its own list, replaced by
 * updateOrganization or extended by addOrganization, and each call is followed by
 * notifyDataSetChanged. getView inflates a row once and stores its ViewHolder in the tag. On reuse
 * it clears the logo's background before the image loader loads the new logo.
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
import com.lanvaza.enterprise.android.model.Organization;

import java.util.ArrayList;
import java.util.List;

public class OrganizationsAdapter extends BaseAdapter {

    private Context context;
    private List<Organization> data;

    public OrganizationsAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<Organization>();
    }

    /**
     * Copies the elements into the adapter's list, so later changes to the caller's list are not
     * seen until the next call.
     */
    public void updateOrganization(List<Organization> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addOrganization(Organization org) {
        this.data.add(org);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Organization getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();

            // reset the background of a recycled view
            holder.logo.setBackgroundResource(0);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_organization, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Organization o = data.get(position);

        // Uses the default image options, not the avatar options used for member rows.
        MainApp.IMAGE_LOADER.displayImage(o.getLogo(), holder.logo, ImageLoaderConfig.DEFAULT_OPTIONS);
        holder.name.setText(o.getName());

        return convertView;
    }

    /**
     * Row views that ButterKnife fills from the annotated ids when the holder is constructed.
     */
    static class ViewHolder {
        @InjectView(R.id.imageView_organization_logo)
        ImageView logo;
        @InjectView(R.id.textView_organization_name)
        TextView name;

        public ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }

    }
}
