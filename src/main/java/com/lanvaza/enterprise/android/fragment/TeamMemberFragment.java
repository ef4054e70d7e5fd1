/*
 * Shows the members of one team inside TeamDetailActivity and lets admins open the screen that
 * adds members to it. onResume asks MemberPresenter for the team's members. onLoadMembersFinish
 * puts them in MembersAdapter and keeps the same list in members. onClick turns that list into id
 * lists for TeamMemberAddActivity, and tapping a row opens that member's detail screen.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.activity.MemberDetailActivity;
import com.lanvaza.enterprise.android.activity.TeamDetailActivity;
import com.lanvaza.enterprise.android.activity.TeamMemberAddActivity;
import com.lanvaza.enterprise.android.adapter.MembersAdapter;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.presenter.MemberPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.MemberView;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberFragment extends BaseFragment implements MemberView, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Request code for starting the add-member screen for a result.
     */
    private static final int IMPORT_MEMBER = 1;

    @InjectView(R.id.listView_member) ListView listView;
    @InjectView(R.id.layout_member_import) LinearLayout importLayout;

    @InjectView(R.id.progressBar) ProgressBar pb;

    private MemberPresenter presenter;
    private MembersAdapter adapter;

    private String teamId;
    private String orgId;

    /**
     * The last non-null list from the presenter, read by onClick; null until the first successful
     * load.
     */
    private List<Member> members;

    public TeamMemberFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_team, container, false);
        ButterKnife.inject(this, view);

        // The host must be TeamDetailActivity; both ids are read once, when the view is built.
        teamId = ((TeamDetailActivity)getActivity()).getTeamId();
        orgId = ((TeamDetailActivity)getActivity()).getOrgId();
        presenter = new MemberPresenter(this);
        adapter = new MembersAdapter(getActivity());
        progressBar = pb;

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        importLayout.setOnClickListener(this);

        // The import bar is shown only to admins; other users keep the layout's own visibility.
        if(MainApp.isAdmin()) { importLayout.setVisibility(View.VISIBLE); }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so members added on the next screen show up on return.
        presenter.loadMembersBelongToTeam(teamId);
    }


    @Override public void onLoadMembersFinish(List<Member> result) {
        if (result != null) {
            adapter.updateMember(result);
            members = result;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_member_import:
                // Two parallel lists in which index i of userIds and of memberIds come from the
                // same member, e.g. three members give two lists of three each, in list order.
                ArrayList<String> userIds = new ArrayList<String>();
                ArrayList<String> memberIds = new ArrayList<String>();
                // Until a load has succeeded there is no list to hand on.
                if (members == null) break;
                for(Member member : members){
                    userIds.add(member.get_id());
                    memberIds.add(member.get_memberId());
                }
                Intent intent = new Intent(getActivity(), TeamMemberAddActivity.class);
                intent.putExtra(TransactionUtil.DATA_OBJ, userIds);
                intent.putExtra("memberIds", memberIds);
                intent.putExtra("teamId", teamId);
                intent.putExtra("orgId", orgId);
                startActivityForResult(intent, IMPORT_MEMBER);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped Member to MemberDetailActivity through TransactionUtil.
        TransactionUtil.goToWithObj(this, MemberDetailActivity.class, adapter.getItem(position));
    }

}
