/*
 * Supplies team rows from an internal list of Team objects. updateTeam replaces the contents and
 * addTeam appends one team, and each notifies the list so that getView runs again. getView
 * inflates a row only when none is recycled and keeps its ViewHolder in the view tag. It then
 * fills the name plus the member and project counts through formatted string resources.
 */
package com.lanvaza.enterprise.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Team;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapter extends BaseAdapter {

    private Context context;
    private List<Team> data;

    public TeamAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * The adapter keeps its own list, cleared and then refilled, so it holds on to the team
     * objects but not to the caller's list.
     */
    public void updateTeam(List<Team> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addTeam(Team team) {
        data.add(team);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Team getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, because rows carry no stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_team, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        Team team = data.get(position);
        holder.name.setText(team.getName());
        // Both counts are passed as ints into the format placeholders of the team_member_count and
        // team_project_count strings.
        holder.memberCount.setText(String.format(context.getString(R.string.team_member_count), team.getMembersCount()));
        holder.projectCount.setText(String.format(context.getString(R.string.team_project_count), team.getProjectsCount()));

        return view;
    }

    /**
     * Row views are filled through TeamAdapter$ViewHolder$$ViewInjector when the constructor runs
     * on a freshly inflated row.
     */
    static class ViewHolder {
        @InjectView(R.id.textView_team_name) TextView name;
        @InjectView(R.id.textView_team_member_count) TextView memberCount;
        @InjectView(R.id.textView_team_project_count) TextView projectCount;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
