/*
 * Shows the current organization's members in a list, loaded through a MemberPresenter that
 * reports back via onLoadMembersFinish into a MembersAdapter. onCreateView binds the views, reads
 * the organization id from the host NavigateActivity, and makes this fragment the click listener
 * for the list and the three header entries. The list reloads on every onResume, and again when
 * the add screen returns RESULT_OK. Header taps open member statistics or the add screen. A row
 * tap opens that member's detail, with the member and the organization id as extras.
 */
package com.lanvaza.enterprise.android.fragment;

import android.app.Activity;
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
import com.lanvaza.enterprise.android.activity.MemberAddActivity;
import com.lanvaza.enterprise.android.activity.MemberDetailActivity;
import com.lanvaza.enterprise.android.activity.NavigateActivity;
import com.lanvaza.enterprise.android.activity.StatisticsActivity;
import com.lanvaza.enterprise.android.adapter.MembersAdapter;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.presenter.MemberPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.MemberView;

import java.util.List;

public class MemberFragment extends BaseFragment implements MemberView,
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Request code for the add-member screen; onActivityResult matches on it to know a reload is
     * due.
     */
    private static final int ADD_MEMBER = 1;
    @InjectView(R.id.layout_admin)
    LinearLayout adminLayout;
    @InjectView(R.id.layout_member)
    RelativeLayout memberLayout;
    @InjectView(R.id.layout_member_statistics)
    LinearLayout statisticsLayout;
    @InjectView(R.id.layout_member_add)
    LinearLayout addLayout;
    @InjectView(R.id.listView_member)
    ListView listView;
    @InjectView(R.id.progressBar)
    ProgressBar pb;
    private MembersAdapter adapter;
    private MemberPresenter presenter;
    private String orgId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        // Binding must come before any use of the injected fields below, which are null until
        // then.
        ButterKnife.inject(this, view);
        // Assumes the host activity is a NavigateActivity; any other host fails this cast.
        orgId = ((NavigateActivity) getActivity()).getCurrentOrganization().get_id();
        presenter = new MemberPresenter(this);
        adapter = new MembersAdapter(getActivity());
        // Exposes the injected bar through the inherited progressBar field.
        progressBar = pb;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        statisticsLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        initView();
        return view;
    }

    private void initView() {
        // Admins see the admin entries and lose the member entry; non-admins keep the layout's
        // default visibility.
        if (MainApp.isAdmin()) {
            adminLayout.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the fragment returns to the foreground, such
        // as after a member's detail closes.
        presenter.loadMembers(orgId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; only a successful add triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADD_MEMBER:
                    presenter.loadMembers(orgId);
                    break;
            }
        }
    }

    @Override
    public void onLoadMembersFinish(List<Member> data) {
        // A null result leaves the adapter's current rows in place.
        if (data != null)
            adapter.updateMember(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_member_statistics:
                Intent intent = new Intent(getActivity(), StatisticsActivity.class);
                intent.putExtra(StatisticsActivity.STATISTICS_TYPE, StatisticsActivity.TAG_MEMBER);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
                break;
            // Same target and extras as the statistics entry: both open member statistics for this
            // organization.
            case R.id.layout_member:
                Intent intent1 = new Intent(getActivity(), StatisticsActivity.class);
                intent1.putExtra(StatisticsActivity.STATISTICS_TYPE, StatisticsActivity.TAG_MEMBER);
                intent1.putExtra("orgId", orgId);
                startActivity(intent1);
                break;
            case R.id.layout_member_add:
                // Passes the organization id to the add screen and waits for its result under
                // ADD_MEMBER.
                TransactionUtil.goToWithObjForResult(this, MemberAddActivity.class, orgId, ADD_MEMBER);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Member item = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
        // The tapped Member travels under the DATA_OBJ key together with the organization id, so
        // the detail screen gets both.
        intent.putExtra(TransactionUtil.DATA_OBJ, item);
        intent.putExtra("orgId", orgId);
        startActivity(intent);
    }
}
