/*
 * Lists the teams of the host activity's current organization and opens the statistics, team
 * creation or team detail screens from it. onCreateView binds the views, reads the organization id
 * and wires the listeners. onResume asks TeamPresenter for the teams each time the fragment comes
 * back. onLoadTeamFinish hands the list to TeamAdapter, which onItemClick reads back by position.
 */
package com.lanvaza.enterprise.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.activity.NavigateActivity;
import com.lanvaza.enterprise.android.activity.StatisticsActivity;
import com.lanvaza.enterprise.android.activity.TeamAddActivity;
import com.lanvaza.enterprise.android.activity.TeamDetailActivity;
import com.lanvaza.enterprise.android.adapter.TeamAdapter;
import com.lanvaza.enterprise.android.model.Team;
import com.lanvaza.enterprise.android.presenter.TeamPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.TeamView;

import java.util.List;

public class TeamFragment extends BaseFragment implements TeamView , AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Request code passed when the add-team screen is started for a result.
     */
    private static final int ADD_TEAM = 1;

    @InjectView(R.id.layout_admin) LinearLayout adminLayout;
    @InjectView(R.id.layout_member) RelativeLayout memberLayout;
    @InjectView(R.id.layout_team_statics) LinearLayout statisticsLayout;
    @InjectView(R.id.layout_team_add) LinearLayout addLayout;
    @InjectView(R.id.listView_team) ListView listView;

    @InjectView(R.id.progressBar) ProgressBar pb;

    private TeamPresenter presenter;
    private TeamAdapter adapter;

    private String orgId;

    public TeamFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        ButterKnife.inject(this, view);

        // The host must be NavigateActivity with a current organization, or the cast or the get_id
        // call fails; orgId is fixed here for every later load and intent.
        orgId = ((NavigateActivity)getActivity()).getCurrentOrganization().get_id();
        presenter = new TeamPresenter(this);
        adapter = new TeamAdapter(getActivity());
        // Stores the bound bar in the progressBar field inherited from BaseFragment.
        progressBar = pb;

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        statisticsLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);

        // Admins see the admin layout and not the member layout; for other users both keep the
        // visibility set in the layout file.
        if(MainApp.isAdmin()){
            adminLayout.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the add or detail
        // screens.
        presenter.loadTeams(orgId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_member:
            // Both layouts open the team statistics screen.
            case R.id.layout_team_statics:
                Intent intent = new Intent(getActivity(), StatisticsActivity.class);
                intent.putExtra(StatisticsActivity.STATISTICS_TYPE, StatisticsActivity.TAG_TEAM);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
                break;
            case R.id.layout_team_add:
                TransactionUtil.goToWithObjForResult(this, TeamAddActivity.class, orgId, ADD_TEAM);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Team data = adapter.getItem(position);

        // goto team detail page
        Intent intent = new Intent(getActivity(), TeamDetailActivity.class);
        // The tapped team goes into the intent as an object extra under DATA_OBJ, with the
        // organization id beside it.
        intent.putExtra(TransactionUtil.DATA_OBJ, data);
        intent.putExtra("orgId", orgId);
        startActivity(intent);
    }


    @Override
    public void onLoadTeamFinish(List<Team> result) {
        // A null result keeps the previous list on screen.
        if (result != null) {
            adapter.updateTeam(result);
        }
    }

}
