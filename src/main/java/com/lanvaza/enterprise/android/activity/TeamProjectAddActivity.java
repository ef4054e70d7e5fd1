/*
 * Lets the user attach organization projects to a team or detach them, with a search box narrowing
 * the list. The intent gives orgId, teamId and a string list, which are passed to the presenter to
 * load projects, and the results come back through onLoadFinish. Tapping a row toggles that
 * project's added flag locally and sends the matching add or remove request for teamId.
 * onActionFinish redraws the list when the presenter reports completion.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.adapter.ProjectsAddAdapter;
import com.lanvaza.enterprise.android.model.Project;
import com.lanvaza.enterprise.android.presenter.TeamProjectAddPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.TeamProjectAddView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TeamProjectAddActivity extends BaseActivity implements TeamProjectAddView, TextWatcher, AdapterView.OnItemClickListener {
    private ArrayList<String> baseData;
    private TeamProjectAddPresenter presenter;
    private ProjectsAddAdapter adapter;
    private String orgId;
    private String teamId;

    @InjectView(R.id.editText_search) EditText search;
    @InjectView(R.id.listView_project) ListView list;
    @InjectView(R.id.progressBar) ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_project_add);
        ButterKnife.inject(this);
        // Gives the base class the injected progress bar. It has to come after inject.
        this.progressBar = pb;

        orgId = this.getIntent().getStringExtra("orgId");
        teamId = getIntent().getStringExtra("teamId");
        // This is null when the intent carries no such extra, and it goes to loadProjects as is.
        baseData = getIntent().getStringArrayListExtra(TransactionUtil.DATA_OBJ);

        presenter = new TeamProjectAddPresenter(this);
        adapter = new ProjectsAddAdapter(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    private void initView(){
        ActionBar actionBar = this.getActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.team_project_add_title);
        }
        list.setAdapter(adapter);
        // Listeners are wired before loading starts, so the list, its clicks and the search box
        // are ready when data arrives.
        list.setOnItemClickListener(this);
        search.addTextChangedListener(this);
        presenter.loadProjects(orgId, baseData);
    }

    @Override
    public void onLoadFinish(List<Project> data) {
        adapter.updateProject(data);
    }

    @Override
    public void onActionFinish() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit re-filters the adapter with the full search text.
        adapter.getFilter().filter(editable);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // i indexes the adapter's current, possibly filtered rows. For example, a project whose
        // isAdded is false is flipped to true and addProject is called, and a second tap flips it
        // back and calls removeProject. The flag changes before the request finishes, and the list
        // redraws only in onActionFinish.
        Project project = adapter.getItem(i);
        boolean isAdded = project.isAdded();
        if (isAdded){
            project.setAdded(!isAdded);
            this.presenter.removeProject(teamId, project.get_id());
        }else {
            project.setAdded(!isAdded);
            this.presenter.addProject(teamId, project.get_id());
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // Up in the action bar closes the screen, and other items fall through to the base class.
        if (id == android.R.id.home){
            this.finish();
            result =  true;
        } else {
            result = super.onMenuItemSelected(featureId, item);
        }
        return result;
    }
}
