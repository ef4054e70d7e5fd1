/*
 * Shows the projects of one team inside TeamDetailActivity, lets admins start the screen that adds
 * projects, and opens a tapped project in a separate app. orgId is read from the host in onAttach
 * and teamId in onCreateView. onResume asks ProjectPresenter for the team's projects.
 * onLoadProjectsFinish fills ProjectsSimpleAdapter and keeps the list for onClick.
 */
package com.lanvaza.enterprise.android.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.activity.TeamDetailActivity;
import com.lanvaza.enterprise.android.activity.TeamProjectAddActivity;
import com.lanvaza.enterprise.android.adapter.ProjectsSimpleAdapter;
import com.lanvaza.enterprise.android.model.Project;
import com.lanvaza.enterprise.android.presenter.ProjectPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.ProjectView;

import java.util.ArrayList;
import java.util.List;

public class TeamProjectFragment extends BaseFragment implements ProjectView, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Request code for starting the add-project screen for a result.
     */
    private static final int IMPORT_PROJECT = 1;

    @InjectView(R.id.listView_project) ListView listView;
    @InjectView(R.id.layout_project_import) LinearLayout importLayout;
    @InjectView(R.id.progressBar) ProgressBar pb;

    private ProjectPresenter presenter;
    private ProjectsSimpleAdapter adapter;

    private String teamId;
    private String orgId;
    /**
     * The last non-null list from the presenter, whose ids onClick sends on.
     */
    private List<Project> projects;

    public TeamProjectFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_project_team, container, false);
        ButterKnife.inject(this, view);

        // The host must be TeamDetailActivity, the same cast that onAttach relies on for orgId.
        teamId = ((TeamDetailActivity)getActivity()).getTeamId();
        presenter = new ProjectPresenter(this);
        adapter = new ProjectsSimpleAdapter(getActivity());
        progressBar = pb;

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        importLayout.setOnClickListener(this);

        // Only admins see the import bar.
        if(MainApp.isAdmin()){ importLayout.setVisibility(View.VISIBLE); }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        orgId = ((TeamDetailActivity)activity).getOrgId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so projects added on the next screen appear on return.
        presenter.getProjectsBelongToTeam(teamId);
    }

    @Override
    public void onLoadProjectsFinish(List<Project> result) {
        // A null result leaves both the shown list and the saved projects unchanged.
        if (result != null) {
            adapter.updateProject(result);
            projects = result;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_project_import:
                Intent intent = new Intent(getActivity(), TeamProjectAddActivity.class);
                // Holds the id of every project now shown, in list order, e.g. two projects give
                // two ids.
                ArrayList<String> data = new ArrayList<String>();
                // Until a load has succeeded there is no list to hand on.
                if (projects == null) break;
                for (Project project : projects) {
                    data.add(project.get_id());
                }
                intent.putExtra(TransactionUtil.DATA_OBJ, data);
                intent.putExtra("teamId", teamId);
                intent.putExtra("orgId", orgId);
                startActivityForResult(intent, IMPORT_PROJECT);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Project project = adapter.getItem(position);

            Intent intent = new Intent();
            // An explicit component targets an activity in another installed package, with the
            // project id as the only extra; if that package or activity is absent, startActivity
            // throws ActivityNotFoundException and a toast is shown instead.
            intent.setComponent(new ComponentName("com.lanvaza.lanvaza", "com.lanvaza.lanvaza.activity.FragmentContentActivity"));
            intent.putExtra("DATA_OBJ_ID", project.get_id());
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MainApp.showToastMsg("Please install the Lanvaza App!");
        }
    }

}
