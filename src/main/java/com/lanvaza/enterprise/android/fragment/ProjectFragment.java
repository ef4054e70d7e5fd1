/*
 * Lists the current organization's projects under named dividers. onAttach takes the organization
 * from the host, onCreate makes the presenter, and onViewCreated wires the views and requests the
 * projects. onLoadProjectsFinish orders the results by the organization's project id list before
 * passing them to a ProjectsAdapter. A successful add reloads the list, and a row tap starts
 * another installed app by explicit component name.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.activity.NavigateActivity;
import com.lanvaza.enterprise.android.activity.ProjectAddActivity;
import com.lanvaza.enterprise.android.activity.StatisticsActivity;
import com.lanvaza.enterprise.android.adapter.ProjectsAdapter;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.model.Project;
import com.lanvaza.enterprise.android.presenter.ProjectPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.ProjectView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Project list grouped under the organization's dividers. Tapping a project opens it in the
 * separate Lanvaza app.
 */
public class ProjectFragment extends BaseFragment implements ProjectView,
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Request code for the add-project screen, checked together with RESULT_OK in
     * onActivityResult.
     */
    private static final int REQUEST_PROJECT_ADD = 100;
    private ProjectPresenter mPresenter;
    private ProjectsAdapter adapter;
    private Organization mOrg;

    @InjectView(R.id.layout_admin)
    LinearLayout adminLayout;
    @InjectView(R.id.layout_member)
    RelativeLayout memberLayout;
    @InjectView(R.id.project_listView)
    StickyListHeadersListView listView;
    @InjectView(R.id.layout_project_statistics)
    LinearLayout statisticsLayout;
    @InjectView(R.id.layout_project_add)
    LinearLayout addLayout;
    @InjectView(R.id.progressBar)
    ProgressBar pb;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mOrg is set only for a NavigateActivity host; with any other host it stays null and the
        // later get_id calls throw.
        if (activity instanceof NavigateActivity) {
            mOrg = ((NavigateActivity) activity).getCurrentOrganization();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than with the view, so one presenter serves the fragment across view
        // recreations.
        mPresenter = new ProjectPresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new ProjectsAdapter(getActivity());
        progressBar = pb;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        addLayout.setOnClickListener(this);
        statisticsLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);

        // 显示、隐藏Views
        if (MainApp.isAdmin()) {
            adminLayout.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.GONE);
        }

        // Projects load once per view creation, not on every resume.
        mPresenter.getProjects(mOrg.get_id());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROJECT_ADD && resultCode == Activity.RESULT_OK) {
            mPresenter.getProjects(mOrg.get_id());
        }
    }

    @Override
    public void onLoadProjectsFinish(List<Project> projects) {
        if (projects != null) {
            // generateProjectShowInfos turns the list into labelled rows before they reach the
            // adapter; a null list changes nothing.
            adapter.addProjects(generateProjectShowInfos(projects, mOrg));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The member entry and the statistics entry both open project statistics.
            case R.id.layout_member:
            case R.id.layout_project_statistics:
                Intent intent = new Intent(getActivity(), StatisticsActivity.class);
                intent.putExtra(StatisticsActivity.STATISTICS_TYPE, StatisticsActivity.TAG_PROJECT);
                intent.putExtra("orgId", mOrg.get_id());
                startActivity(intent);
                break;
            case R.id.layout_project_add:
                TransactionUtil.goToWithObjForResult(this, ProjectAddActivity.class,
                        mOrg, REQUEST_PROJECT_ADD);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            ProjectsAdapter.ProjectShowInfo info = adapter.getItem(position);
            Project project = info.getProject();
            Intent intent = new Intent();
            // Targets an activity in a separate package by explicit name; the project is
            // identified only by its id under DATA_OBJ_ID.
            intent.setComponent(new ComponentName("com.lanvaza.lanvaza",
                    "com.lanvaza.lanvaza.activity.FragmentContentActivity"));
            intent.putExtra("DATA_OBJ_ID", project.get_id());
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // startActivity throws ActivityNotFoundException when no such app is installed, and
            // this shows a toast instead of crashing.
            MainApp.showToastMsg("Please install the Lanvaza App!");
        }
    }

    /**
     * Builds the adapter rows. With no dividers, every loaded project keeps presenter order and
     * gets an empty header. Otherwise it walks the organization's project ids in order, labels
     * each with the latest divider reached, and adds the first loaded project with that id, so
     * unloaded ids and projects missing from the id list get no row.
     */
    private List<ProjectsAdapter.ProjectShowInfo> generateProjectShowInfos(List<Project> list, Organization org) {
        String[] ids = org.getProjectIds();
        Organization.Divider[] divider = org.getDividers();
        List<ProjectsAdapter.ProjectShowInfo> myList = new ArrayList<ProjectsAdapter.ProjectShowInfo>();
        if (divider.length == 0) {
            for (Project p : list) {
                myList.add(new ProjectsAdapter.ProjectShowInfo("", p));
            }
        } else {
            int m = 0;
            String cname = "";
            // Dividers are used in array order and must be sorted by pos. Ids before the first
            // divider get an empty header, and a pos that is never matched blocks every later
            // divider.
            Organization.Divider tmpDivider = divider[m];
            for (int i = 0; i < ids.length; i++) {
                // Example: ids a,b,c,d, dividers X at 0 and Y at 2, loaded a,b,d. At i=0 the
                // header becomes X and Y is next, so a and b get X. At i=2 the header becomes Y
                // and c is skipped as not loaded. d then gets Y, giving X:a, X:b, Y:d.
                if (tmpDivider.getPos() == i) {
                    cname = tmpDivider.getName();
                    // Stopping at the last divider keeps m within the array; that divider's name
                    // then remains the header for all remaining ids.
                    if (m != divider.length - 1) {
                        m++;
                        tmpDivider = divider[m];
                    }
                }
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).get_id().equals(ids[i])) {
                        myList.add(new ProjectsAdapter.ProjectShowInfo(cname, list.get(j)));
                        break;
                    }
                }
            }
        }
        return myList;
    }
}
