/*
 * Lets the user pick organization members to add to or remove from a team, with a search box
 * narrowing the list. The intent supplies orgId, teamId and two string lists, which go to the
 * presenter to load members. The presenter answers through onLoadFinish, onAddFinish and
 * onRemoveFinish. Each checkbox change in the list reaches onCheckedChanged, which sets the
 * member's added flag at once and then asks the presenter to add or remove, while typing in the
 * search box filters the adapter.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.adapter.MembersAddAdapter;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.presenter.TeamMemberAddPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.TeamMemberAddView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAddActivity extends BaseActivity implements TeamMemberAddView, CompoundButton.OnCheckedChangeListener, TextWatcher {
    private ArrayList<String> baseData;
    private ArrayList<String> memberIds;
    private TeamMemberAddPresenter presenter;
    private MembersAddAdapter adapter;
    private String orgId;
    private String teamId;

    @InjectView(R.id.editText_search) EditText search;
    @InjectView(R.id.listView_member) ListView list;
    @InjectView(R.id.progressBar) ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member_add);
        ButterKnife.inject(this);
        // Hands the injected progress bar to the base class field. It must follow inject, because
        // pb is null before that.
        this.progressBar = pb;

        orgId = this.getIntent().getStringExtra("orgId");
        teamId = getIntent().getStringExtra("teamId");
        // getStringArrayListExtra returns null for an absent extra, and both lists are passed to
        // the presenter unchecked.
        baseData = getIntent().getStringArrayListExtra(TransactionUtil.DATA_OBJ);
        memberIds = getIntent().getStringArrayListExtra("memberIds");

        presenter = new TeamMemberAddPresenter(this);
        // The activity serves as both context and checkbox listener. onCheckedChanged expects each
        // checkbox's tag to be its Integer row position.
        adapter = new MembersAddAdapter(this, this);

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
            actionBar.setTitle(R.string.team_member_add_title);
        }
        list.setAdapter(adapter);
        search.addTextChangedListener(this);
        // The adapter is attached earlier in this method, so onLoadFinish has a bound list to
        // update.
        presenter.loadMembers(orgId, baseData, memberIds);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An added member is sent by email along with its row position, which comes back to
        // onAddFinish, while removal needs the member's id instead. The flag is set before the
        // request returns.
        Integer position = (Integer)(buttonView.getTag());
        Member member = adapter.getItem(position);
        if (isChecked){
            member.setIsAdded(isChecked);
            presenter.addMember(teamId, member.getEmail(), position);
        }else {
            member.setIsAdded(isChecked);
            presenter.removeMember(teamId, member.get_id());
        }
    }

    @Override
    public void onLoadFinish(List<Member> data) {
        adapter.updateMember(data);
    }

    @Override
    public void onRemoveFinish() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddFinish(String memberId, int position) {
        // Stores the id returned for the new membership on the row at that position, then redraws
        // the list.
        adapter.getItem(position).set_memberId(memberId);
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
        // Filtering runs on every edit, including when the text becomes empty.
        adapter.getFilter().filter(editable);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean result;
        int id = item.getItemId();
        if (id == android.R.id.home){
            this.finish();
            result =  true;
        } else {
            result = super.onMenuItemSelected(featureId, item);
        }
        return result;
    }
}
