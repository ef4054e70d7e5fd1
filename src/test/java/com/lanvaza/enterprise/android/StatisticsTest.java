/*
 * Drives the statistics screens end to end in Robolectric. Each test opens the "Acme Studio"
 * organization on a navigation tab, taps a statistics entry, and flattens the list rows into one
 * string to compare with expected text. The helpers are used in a fixed order: open picks the tab
 * and entry and waits for the first list to fill, list finds one tab's ListView, rows renders each
 * adapter row afresh, and filter chooses a period from the popup menu. The last test builds a
 * StatisticsAdapter directly to check how bars are sized when the data is empty or zero.
 */
package com.lanvaza.enterprise.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvaza.enterprise.android.activity.HomeActivity;
import com.lanvaza.enterprise.android.activity.NavigateActivity;
import com.lanvaza.enterprise.android.activity.StatisticsActivity;
import com.lanvaza.enterprise.android.adapter.StatisticsAdapter;
import com.lanvaza.enterprise.android.dto.MembersData;
import com.lanvaza.enterprise.android.dto.TeamsData;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

public class StatisticsTest extends AppTestBase {

    private StatisticsActivity open(int tab, int entry) {
        NavigateActivity navigate = openOrganization("alice@example.com", "Acme Studio", tab);
        inTab(navigate, tab, entry).performClick();
        // Lets the click's queued work run, so the started activity exists before next looks it
        // up.
        idle();
        StatisticsActivity statistics = next(StatisticsActivity.class);
        waitFor(() -> list(statistics, 0).getCount() > 0);
        return statistics;
    }

    /**
     * Every statistics tab holds a list with the same id, R.id.list, so the lookup goes through
     * inTab with a tab index rather than a plain findViewById.
     */
    private static ListView list(StatisticsActivity statistics, int tab) {
        return (ListView) inTab(statistics, tab, R.id.list);
    }

    /** Each row as "name value", and the bar as "width:progress/max" when asked for. */
    private static String rows(StatisticsActivity statistics, int tab, boolean bars) {
        ListView list = list(statistics, tab);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter build a new row each time, so the text read is
            // what the adapter binds for position i and not a recycled on-screen view.
            View row = list.getAdapter().getView(i, null, list);
            ProgressBar bar = (ProgressBar) row.findViewById(R.id.chart_progressbar);
            rows.append(((TextView) row.findViewById(R.id.chart_text1)).getText()).append(" ")
                    .append(((TextView) row.findViewById(R.id.chart_text2)).getText());
            // The bar is only added on request. The team test reads the first row's width back
            // from this text instead of fixing a pixel value.
            if (bars) rows.append(" ").append(bar.getLayoutParams().width).append(":").append(bar.getProgress()).append("/").append(bar.getMax());
            // Every row ends in ";", so an empty list gives "" and every expected string ends with
            // ";".
            rows.append(";");
        }
        return rows.toString();
    }

    /**
     * Opens the filter popup from the menu item, then fires the chosen period on the latest shadow
     * popup. idle lets the reload begin before the caller waits on the rows.
     */
    private static void filter(StatisticsActivity statistics, int item) {
        menu(statistics, R.id.menu_filter);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void memberStatisticsWithFilters() {
        StatisticsActivity statistics = open(0, R.id.layout_member_statistics);
        // With no filter chosen the period is the last 30 days, and the title says so.
        assertEquals("Member statistics \u00b7 Last 30 days", statistics.getActionBar().getTitle());
        assertEquals(2, statistics.getActionBar().getTabCount());
        // Tab 0 gives a percentage per member, highest first.
        assertEquals("Carol Chen 50%;Alice Archer 33%;Bob Baker 33%;", rows(statistics, 0, false));
        statistics.getActionBar().setSelectedNavigationItem(1);
        idle();
        // Tab 1 loads its own list separately, so the test waits for it again after switching.
        waitFor(() -> list(statistics, 1).getCount() > 0);
        // Tab 1 gives each member a pair of counts, in the same order as tab 0.
        assertEquals("Carol Chen 2/2;Alice Archer 1/2;Bob Baker 1/2;", rows(statistics, 1, false));

        // Switches back to tab 0 so that the filter's reload is read where the percentages are
        // shown.
        statistics.getActionBar().setSelectedNavigationItem(0);
        idle();
        filter(statistics, R.id.menu_weekly);
        assertEquals("Member statistics \u00b7 Last 7 days", statistics.getActionBar().getTitle());
        // The weekly window drops the third user's share to 0%, so that row moves to last. The
        // equals check waits until the whole list has been replaced.
        waitFor(() -> rows(statistics, 0, false).equals("Carol Chen 50%;Bob Baker 33%;Alice Archer 0%;"));
        filter(statistics, R.id.menu_all);
        // "All" drops the date range entirely, which raises every percentage and changes the order
        // again.
        waitFor(() -> rows(statistics, 0, false).equals("Carol Chen 60%;Bob Baker 40%;Alice Archer 33%;"));
        filter(statistics, R.id.menu_monthly);
        // Going back to monthly restores exactly the first result, so filters do not pile up on
        // one another.
        waitFor(() -> rows(statistics, 0, false).equals("Carol Chen 50%;Alice Archer 33%;Bob Baker 33%;"));
    }

    @Test
    public void teamStatisticsSortedWithRelativeBars() {
        // The entry id is spelled layout_team_statics in the layout.
        StatisticsActivity statistics = open(1, R.id.layout_team_statics);
        assertEquals("Team statistics", statistics.getActionBar().getTitle());
        String rows = rows(statistics, 0, true);
        // The first row's bar width is pulled out with a regex and taken as the full width.
        int full = Integer.parseInt(rows.replaceAll("^Dev Team 3 (\\d+):.*", "$1"));
        // The 2-member team is expected at full * 66 / 100 truncated to int; for example, a full
        // width of 300 gives 198. Both bars have progress 1/1, so only the width shows the ratio.
        assertEquals("Dev Team 3 " + full + ":1/1;Design Team 2 " + (int) (full * 66 / 100f) + ":1/1;", rows);
        statistics.getActionBar().setSelectedNavigationItem(1);
        idle();
        waitFor(() -> list(statistics, 1).getCount() > 0);
        // Tab 1 sorts by the other count (2 before 1), which reverses the team order seen on tab
        // 0.
        assertEquals("Design Team 2;Dev Team 1;", rows(statistics, 1, false));
        // Rebuilding the options menu shows that team statistics never offer the period filter.
        statistics.invalidateOptionsMenu();
        idle();
        assertNull(shadowOf(statistics).getOptionsMenu().findItem(R.id.menu_filter));
    }

    @Test
    public void projectStatisticsByMembersAndTasks() {
        StatisticsActivity statistics = open(2, R.id.layout_project_statistics);
        // Tab 0 sorts projects by member count, from 3 down to 1.
        assertEquals("Company Website 3;Brand Refresh 2;Poster Series 1;Mobile App 1;", rows(statistics, 0, false));
        statistics.getActionBar().setSelectedNavigationItem(1);
        idle();
        waitFor(() -> list(statistics, 1).getCount() > 0);
        // Within the default 30 days, the last two projects show 0 of 1.
        assertEquals("Brand Refresh 2/2;Company Website 2/2;Poster Series 0/1;Mobile App 0/1;", rows(statistics, 1, false));
        // The filter is applied while tab 1 is selected, and the reload reaches that tab's list.
        filter(statistics, R.id.menu_all);
        // startsWith leaves any rows after the first four unchecked.
        waitFor(() -> rows(statistics, 1, false).startsWith("Brand Refresh 2/2;Company Website 2/2;Mobile App 1/2;Poster Series 1/1;"));
    }

    @Test
    public void clickListenerFetchesWithTheTokenAndOpensStatistics() {
        HomeActivity home = loginAs("bob@example.com");
        // Builds the listener by hand for organization "o1" and clicks it with a null view,
        // without opening any navigation tab.
        new OnStatisticsClickListener(home, OnStatisticsClickListener.TAG_TEAM, "o1").onClick(null);
        // The activity is started only after the listener's request returns, so the test polls for
        // the started intent instead of reading it at once.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        StatisticsActivity statistics = next(StatisticsActivity.class);
        assertEquals("Team statistics", statistics.getActionBar().getTitle());
        waitFor(() -> list(statistics, 0).getCount() > 0);
        // These are the same member counts that the team tab shows when opened from navigation.
        assertEquals("Dev Team 3;Design Team 2;", rows(statistics, 0, false));
    }

    @Test
    public void barsWithNoTasksOrAFirstRowOfZero() {
        // Only the adapter and a bare ListView parent are used here, so no activity and no request
        // are involved.
        StatisticsAdapter adapter = new StatisticsAdapter(RuntimeEnvironment.getApplication());
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        // The JSON gives names only and no counts, so neither member has any tasks.
        List<MembersData> members = gson.fromJson("[{name:'A'},{name:'B'}]", new TypeToken<List<MembersData>>() { }.getType());
        adapter.updateChart2(members);
        ProgressBar bar = (ProgressBar) adapter.getView(1, null, list).findViewById(R.id.chart_progressbar);
        // When all task counts are missing, row 1's bar is still 2 wide and its max is 0.
        assertEquals(2, bar.getLayoutParams().width);
        assertEquals(0, bar.getMax());
        adapter.updateChart1(members);
        // With no tasks at all, chart 1 shows 0% rather than a division result.
        assertEquals("0%", ((TextView) adapter.getView(0, null, list).findViewById(R.id.chart_text2)).getText().toString());
        // A single team with zero members and zero projects makes the first row, which the others
        // scale against, equal to 0.
        List<TeamsData> teams = gson.fromJson("[{name:'T',membersCount:0,projectsCount:0}]", new TypeToken<List<TeamsData>>() { }.getType());
        adapter.updateChart3(teams);
        ProgressBar full = (ProgressBar) adapter.getView(0, null, list).findViewById(R.id.chart_progressbar);
        adapter.updateChart4(teams);
        // Charts 3 and 4 must give that zero first row the same bar width.
        assertEquals(full.getLayoutParams().width, ((ProgressBar) adapter.getView(0, null, list).findViewById(R.id.chart_progressbar)).getLayoutParams().width);
        // That width stays at 10 or less instead of spreading to full width.
        assertFalse(full.getLayoutParams().width > 10);
    }
}
