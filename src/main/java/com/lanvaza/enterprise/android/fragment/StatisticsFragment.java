/*
 * Shows one of six statistics charts in a list, chosen by the type argument, and lets the user
 * narrow the time range when filtering is on. onCreateView asks StatisticsPresenter for member,
 * team or project data. The presenter calls back an onLoad…Finish method, which sorts the list and
 * hands it to the StatisticsAdapter chart that matches the type. The popup filter in
 * onMenuItemClick sends the same request with a new range and updates the action bar subtitle.
 * Type, orgId and the filter flag come from the argument bundle, which is read in onCreate.
 */
package com.lanvaza.enterprise.android.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.adapter.StatisticsAdapter;
import com.lanvaza.enterprise.android.dto.MemberComparator;
import com.lanvaza.enterprise.android.dto.MembersData;
import com.lanvaza.enterprise.android.dto.ProjectComparator;
import com.lanvaza.enterprise.android.dto.ProjectsData;
import com.lanvaza.enterprise.android.dto.TeamComparator;
import com.lanvaza.enterprise.android.dto.TeamsData;
import com.lanvaza.enterprise.android.presenter.StatisticsPresenter;
import com.lanvaza.enterprise.android.view.StatisticsView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StatisticsFragment extends BaseFragment implements StatisticsView, PopupMenu.OnMenuItemClickListener {
    /**
     * Chart kinds: two member, two team and two project types, each picking a data source, a sort
     * key and an adapter chart; the values serve as switch cases throughout this class.
     */
    public static final int TYPE_MEMBER1 = 0;
    public static final int TYPE_MEMBER2 = 1;
    public static final int TYPE_TEAM1 = 2;
    public static final int TYPE_TEAM2 = 3;
    public static final int TYPE_PROJECT1 = 4;
    public static final int TYPE_PROJECT2 = 5;

    @InjectView(R.id.list)
    ListView listView;
    @InjectView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @InjectView(R.id.tip1)
    TextView tip1;
    @InjectView(R.id.tip2)
    TextView tip2;

    private StatisticsPresenter presenter;
    private StatisticsAdapter adapter;

    /**
     * Read from the arguments; when true the bottom tip bar is shown and the options menu with the
     * time filter is turned on.
     */
    private boolean ableFilter = false;
    /**
     * Stays -1 when the fragment has no arguments, which matches no case, so nothing loads and no
     * filter reloads.
     */
    private int type = -1;
    private String orgId;

    private ActionBar actionBar;
    private String title;
    private String subTitle;

    public StatisticsFragment() {
    }

    /**
     * Puts the three values into the argument bundle so the fragment can be rebuilt from them;
     * onCreate reads them back under the same keys.
     */
    public static StatisticsFragment newInstance(boolean ableFilter, int type, String orgId) {
        StatisticsFragment fragment = new StatisticsFragment();
        Bundle args = new Bundle();
        args.putBoolean("AbleFilter", ableFilter);
        args.putInt("type", type);
        args.putString("orgId", orgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ableFilter = getArguments().getBoolean("AbleFilter", false);
            // getInt without a default gives 0 when the key is absent, which is TYPE_MEMBER1,
            // unlike the -1 kept when there are no arguments at all.
            type = getArguments().getInt("type");
            orgId = getArguments().getString("orgId");
        }

        presenter = new StatisticsPresenter(this);
        adapter = new StatisticsAdapter(getActivity());

        // Only a filtering fragment takes part in the options menu, so onCreateOptionsMenu, and
        // the subtitle it adds to the title, run only then.
        setHasOptionsMenu(ableFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        ButterKnife.inject(this, view);

        listView.setAdapter(adapter);

        if (ableFilter) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // The first request sends empty start and end dates with false, the same arguments the
        // monthly popup item sends, which fits the default subtitle set in onAttach; team types
        // and TYPE_PROJECT1 keep the layout's own tip texts.
        switch (type) {
            case TYPE_MEMBER1:
                presenter.getMembersData(orgId, "", "",false);
                tip1.setText(R.string.tip_per1);
                tip2.setText(R.string.tip_per2);
                break;
            case TYPE_MEMBER2:
                presenter.getMembersData(orgId, "", "",false);
                tip1.setText(R.string.tip1);
                tip2.setText(R.string.tip2);
                break;
            case TYPE_TEAM1:
                presenter.getTeamsData(orgId);
                break;
            case TYPE_TEAM2:
                presenter.getTeamsData(orgId);
                break;
            case TYPE_PROJECT1:
                presenter.getProjectsData(orgId, "", "", false);
                break;
            case TYPE_PROJECT2:
                presenter.getProjectsData(orgId, "", "", false);
                tip1.setText(R.string.tip1);
                tip2.setText(R.string.tip2);
                break;
        }

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate and onCreateView, so actionBar and the bare title are
        // ready for onCreateOptionsMenu; the host must have an action bar with a title, or the
        // getTitle or toString call fails on null.
        actionBar = activity.getActionBar();
        title = actionBar.getTitle().toString();
        subTitle = getString(R.string.filter_month);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_statistics, menu);

        // Joins title and subtitle with a middle dot, e.g. "Team" and "Month" give "Team · Month";
        // the bare title saved in onAttach keeps repeated calls from stacking subtitles.
        actionBar.setTitle(title + " \u00b7 " + subTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter:
                View menuItemView = getActivity().findViewById(R.id.menu_filter); // SAME ID AS MENU ID
                // The popup is anchored to the action bar view carrying the menu item's id; when
                // no view with that id is found, the click shows nothing.
                if (menuItemView != null) {
                    PopupMenu popupMenu = new PopupMenu(getActivity(), menuItemView);
                    MenuInflater inflate = popupMenu.getMenuInflater();
                    inflate.inflate(R.menu.menu_statistics_pop, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(this);
                    popupMenu.show();
                }
                break;
        }

        // The base class result is returned even when the filter click was handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Subtitle and title change before the switch, so a type that has no reload below still
        // shows the chosen range.
        subTitle = item.getTitle().toString();
        actionBar.setTitle(title + " \u00b7 " + subTitle);

        switch (item.getItemId()) {
            case R.id.menu_weekly:
                String format = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
                Date date = new Date();
                // The start is seven days back: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms before
                // now, with now as the end.
                Date beforeDate = new Date(date.getTime() - 604800000L);

                // SimpleDateFormat uses the device's default time zone, and the Z pattern appends
                // its offset, such as +0000.
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                try {
                    String endDate = sdf.format(date);
                    String startDate = sdf.format(beforeDate);
                    // Only the two member types and TYPE_PROJECT2 reload, here and in the monthly
                    // and all branches; for team types and TYPE_PROJECT1 the filter changes only
                    // the title.
                    switch (type) {
                        case TYPE_MEMBER1:
                            presenter.getMembersData(orgId, startDate, endDate, false);
                            break;
                        case TYPE_MEMBER2:
                            presenter.getMembersData(orgId, startDate, endDate, false);
                            break;
                        case TYPE_PROJECT2:
                            presenter.getProjectsData(orgId, startDate, endDate, false);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_monthly:

                switch (type) {
                    case TYPE_MEMBER1:
                        presenter.getMembersData(orgId, "", "", false);
                        break;
                    case TYPE_MEMBER2:
                        presenter.getMembersData(orgId, "", "", false);
                        break;
                    case TYPE_PROJECT2:
                        presenter.getProjectsData(orgId, "", "", false);
                        break;
                }
                break;
            // Same requests as the monthly item, except that true is passed as the last argument.
            case R.id.menu_all:
                switch (type) {
                    case TYPE_MEMBER1:
                        presenter.getMembersData(orgId, "", "", true);
                        break;
                    case TYPE_MEMBER2:
                        presenter.getMembersData(orgId, "", "", true);
                        break;
                    case TYPE_PROJECT2:
                        presenter.getProjectsData(orgId, "", "", true);
                        break;
                }
                break;
        }

        // Returning true marks the popup click as handled.
        return true;
    }

    @Override
    public void onLoadMembersFinish(List<MembersData> result) {
        // Each member type sorts by its own key and fills its own chart; a result that arrives
        // while a non-member type is set is dropped.
        switch (type) {
            case TYPE_MEMBER1:
                // The comparator picks each chart's sort key. The presenter's list is sorted in
                // place before the adapter gets it.
                Collections.sort(result, new MemberComparator(MemberComparator.METHOD_RATE));
                adapter.updateChart1(result);
                break;
            case TYPE_MEMBER2:
                Collections.sort(result, new MemberComparator(MemberComparator.METHOD_COUNT));
                adapter.updateChart2(result);
                break;
        }
    }

    @Override
    public void onLoadTeamsFinish(List<TeamsData> result) {
        // TYPE_TEAM1 orders by the member key into chart 3 and TYPE_TEAM2 by the project key into
        // chart 4, both sorting the list in place.
        switch (type) {
            case TYPE_TEAM1:
                Collections.sort(result, new TeamComparator(TeamComparator.METHOD_MEMBER));
                adapter.updateChart3(result);
                break;
            case TYPE_TEAM2:
                Collections.sort(result, new TeamComparator(TeamComparator.METHOD_PROJECT));
                adapter.updateChart4(result);
                break;
        }
    }

    @Override
    public void onLoadProjectsFinish(List<ProjectsData> result) {
        // TYPE_PROJECT1 orders by the member key into chart 5 and TYPE_PROJECT2 by the task key
        // into chart 6.
        switch (type) {
            case TYPE_PROJECT1:
                Collections.sort(result, new ProjectComparator(ProjectComparator.METHOD_MEMBER));
                adapter.updateChart5(result);
                break;
            case TYPE_PROJECT2:
                Collections.sort(result, new ProjectComparator(ProjectComparator.METHOD_TASK));
                adapter.updateChart6(result);
                break;
        }
    }
}
