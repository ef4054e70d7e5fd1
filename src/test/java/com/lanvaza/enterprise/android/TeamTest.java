/*
 * Covers the team screens in Robolectric: listing the teams of "Acme Studio", creating, renaming,
 * leaving and deleting teams, and importing or removing their members and projects. The helpers
 * build on one another: teams logs a user in on navigation tab 1 and waits for the team list,
 * openTeam clicks a row and waits for the members list, popup opens the overflow menu and returns
 * its items as text, and confirmPopup runs one item and accepts its dialog. The three accounts
 * have decreasing rights, and those rights decide which blocks and popup items appear. serverTeams
 * reads organization "o1" straight through the API client to check what was stored after a UI
 * action.
 */
package com.lanvaza.enterprise.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvaza.enterprise.android.activity.NavigateActivity;
import com.lanvaza.enterprise.android.activity.StatisticsActivity;
import com.lanvaza.enterprise.android.activity.TeamAddActivity;
import com.lanvaza.enterprise.android.activity.TeamDetailActivity;
import com.lanvaza.enterprise.android.activity.TeamMemberAddActivity;
import com.lanvaza.enterprise.android.activity.TeamProjectAddActivity;
import com.lanvaza.enterprise.android.adapter.MembersAddAdapter;
import com.lanvaza.enterprise.android.client.Client;
import com.lanvaza.enterprise.android.model.Member;
import com.lanvaza.enterprise.android.model.Project;
import com.lanvaza.enterprise.android.model.Team;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class TeamTest extends AppTestBase {

    private NavigateActivity teams(String email) {
        NavigateActivity navigate = openOrganization(email, "Acme Studio", 1);
        // The team list fills after the screen opens, so every caller relies on this wait before
        // reading rows.
        waitFor(() -> ((ListView) navigate.findViewById(R.id.listView_team)).getCount() > 0);
        return navigate;
    }

    private TeamDetailActivity openTeam(String email, int position) {
        NavigateActivity navigate = teams(email);
        clickItem(navigate, R.id.listView_team, position);
        TeamDetailActivity detail = next(TeamDetailActivity.class);
        // Waits for the members list, the detail screen's first page, before the test goes on.
        waitFor(() -> ((ListView) detail.findViewById(R.id.listView_member)).getCount() > 0);
        return detail;
    }

    private static String popup(TeamDetailActivity detail) {
        // Opening the menu creates a new popup, so any later getLatestPopupMenu call refers to
        // this one.
        menu(detail, R.id.menu_more);
        return popupItems();
    }

    private static void confirmPopup(TeamDetailActivity detail, int item) {
        popup(detail);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        // Accepts the confirmation dialog that the chosen item raises.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Leave and delete both end by finishing the detail screen, so finishing marks the action
        // as done.
        waitFor(() -> detail.isFinishing());
    }

    private static List<Team> serverTeams() {
        // toBlocking().first() waits for the single reply, which lets the test assert on server
        // data synchronously.
        return Client.getInstance().getApi().getTeams("o1").toBlocking().first();
    }

    @Test
    public void teamsTabListsCountsWithLayoutByRight() {
        NavigateActivity navigate = teams("bob@example.com");
        ListView list = (ListView) navigate.findViewById(R.id.listView_team);
        // Builds row 0 fresh with a null convertView to read its bound texts.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Design Team", ((TextView) row.findViewById(R.id.textView_team_name)).getText().toString());
        // The counts are rendered with their unit words, as "2 members" and "2 projects".
        assertEquals("2 members", ((TextView) row.findViewById(R.id.textView_team_member_count)).getText().toString());
        assertEquals("2 projects", ((TextView) row.findViewById(R.id.textView_team_project_count)).getText().toString());
        assertEquals(View.VISIBLE, inTab(navigate, 1, R.id.layout_admin).getVisibility());

        navigate = teams("carol@example.com");
        assertEquals(View.GONE, inTab(navigate, 1, R.id.layout_admin).getVisibility());
        inTab(navigate, 1, R.id.layout_member).performClick();
        Intent statistics = shadowOf(navigate).getNextStartedActivity();
        // The member block opens the statistics screen for teams. The -1 default makes a missing
        // extra fail the match.
        assertEquals(StatisticsActivity.TAG_TEAM, statistics.getIntExtra(StatisticsActivity.STATISTICS_TYPE, -1));
    }

    @Test
    public void createTeam() {
        NavigateActivity navigate = teams("alice@example.com");
        click(navigate, R.id.layout_team_add);
        TeamAddActivity add = next(TeamAddActivity.class);
        menu(add, R.id.menu_done);
        // Pressing done with an empty name only shows the warning toast, and the screen stays
        // open.
        waitForToast(string(R.string.team_add_name_warning));
        type(add, R.id.editText_add_team, "QA Team");
        menu(add, R.id.menu_done);
        waitFor(() -> add.isFinishing());
        // Going back makes the navigation screen reload, so the new team appears.
        back(add);
        ListView list = (ListView) navigate.findViewById(R.id.listView_team);
        // There were two teams before, so the new one comes third, at position 2.
        waitFor(() -> list.getCount() == 3);
        assertEquals("QA Team", ((Team) list.getItemAtPosition(2)).getName());
    }

    @Test
    public void thePopupFollowsTheRight() {
        assertEquals("Rename team;Leave team;Delete team;", popup(openTeam("alice@example.com", 0)));
        assertEquals("Rename team;Leave team;", popup(openTeam("bob@example.com", 0)));
        assertEquals("Leave team;", popup(openTeam("carol@example.com", 0)));
    }

    @Test
    public void renameLeaveAndDelete() {
        TeamDetailActivity detail = openTeam("alice@example.com", 0);
        assertEquals("Design Team", detail.getActionBar().getTitle());
        // The detail screen has two tabs, members and projects.
        assertEquals(2, detail.getActionBar().getTabCount());
        popup(detail);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_team_modify, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the rename dialog with an empty field gives the same warning as creating a
        // team with no name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(string(R.string.team_add_name_warning));
        popup(detail);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_team_modify, 0);
        // The popup and dialog are opened again, because the previous dialog was dismissed with
        // the warning.
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Brand Team");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Brand Team".equals(detail.getActionBar().getTitle()));
        // Both the screen title and the stored name must change.
        assertEquals("Brand Team", serverTeams().get(0).getName());

        confirmPopup(detail, R.id.menu_team_leave);
        // Leaving takes the first team from 2 members to 1. The count comes back as the string
        // "1".
        assertEquals("1", serverTeams().get(0).getMembersCount());

        // Opens the second team, at position 1, and deletes it, which leaves one team in the
        // organization.
        confirmPopup(openTeam("alice@example.com", 1), R.id.menu_team_delete);
        assertEquals(1, serverTeams().size());
    }

    @Test
    public void importAndRemoveTeamMembersWithAFilter() {
        TeamDetailActivity detail = openTeam("bob@example.com", 0);
        click(detail, R.id.layout_member_import);
        TeamMemberAddActivity add = next(TeamMemberAddActivity.class);
        ListView list = (ListView) add.findViewById(R.id.listView_member);
        // The picker lists all three members of the organization, whether or not they belong to
        // the team.
        waitFor(() -> list.getCount() == 3);
        // Row 1 is not in the team, and row 2 is.
        assertFalse(((Member) list.getItemAtPosition(1)).getIsAdded());
        assertTrue(((Member) list.getItemAtPosition(2)).getIsAdded());
        // A row recycled for a member in the other state changes no member.
        list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        idle();
        // Row 0 is still marked as added after its view was rebound for row 1.
        assertTrue(((Member) list.getItemAtPosition(0)).getIsAdded());
        // The search filters by name, and "ba" matches only Bob Baker.
        type(add, R.id.editText_search, "ba");
        waitFor(() -> list.getCount() == 1);
        assertEquals("Bob Baker", ((Member) list.getItemAtPosition(0)).getName());
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.member_add)).performClick();
        // A non-null _memberId shows that the add reply has been applied to that item.
        waitFor(() -> ((Member) list.getItemAtPosition(0)).get_memberId() != null);
        type(add, R.id.editText_search, "");
        // Clearing the search brings back all three rows.
        waitFor(() -> list.getCount() == 3);
        ((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.member_add)).performClick();
        idle();
        ((MembersAddAdapter) list.getAdapter()).addMember(new Gson().fromJson("{name: 'Dave Diaz'}", Member.class));
        type(add, R.id.editText_search, "dav");
        waitFor(() -> list.getCount() == 1);
        add.finish();
        // Returning to the detail screen makes it reload the members.
        back(add);
        ListView members = (ListView) detail.findViewById(R.id.listView_member);
        // Bob Baker now follows Alice Archer and the removed member is gone, so the count is 2.
        waitFor(() -> members.getCount() == 2 && "Bob Baker".equals(((Member) members.getItemAtPosition(1)).getName()));
        assertEquals("Alice Archer", ((Member) members.getItemAtPosition(0)).getName());
    }

    @Test
    public void importBeforeTheListsLoadOpensNothing() {
        NavigateActivity navigate = teams("bob@example.com");
        // With the server stopped, the detail screen's loads fail, so its lists never fill.
        server.stop();
        clickItem(navigate, R.id.listView_team, 0);
        TeamDetailActivity detail = next(TeamDetailActivity.class);
        // The progress bar on the project tab hides once the failed load has ended.
        waitFor(() -> inTab(detail, 1, R.id.progressBar).getVisibility() == View.GONE);
        click(detail, R.id.layout_member_import);
        click(detail, R.id.layout_project_import);
        // Neither import button starts an activity while its list is unloaded.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void importAndRemoveTeamProjectsAndOpenOne() {
        TeamDetailActivity detail = openTeam("alice@example.com", 0);
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        ListView projects = (ListView) detail.findViewById(R.id.listView_project);
        waitFor(() -> projects.getCount() == 2);
        click(detail, R.id.layout_project_import);
        TeamProjectAddActivity add = next(TeamProjectAddActivity.class);
        ListView list = (ListView) add.findViewById(R.id.listView_project);
        // The picker lists all four projects of the organization.
        waitFor(() -> list.getCount() == 4);
        assertEquals("Added", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.project_add)).getText().toString());
        // Row 0 is already in the team and is labelled "Added", while row 3 is not in the team and
        // is labelled "Add".
        assertEquals("Add", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.project_add)).getText().toString());
        // Clicking the first row, which is already added, removes that project from the team.
        clickItem(add, R.id.listView_project, 0);
        type(add, R.id.editText_search, "mob");
        waitFor(() -> list.getCount() == 1);
        clickItem(add, R.id.listView_project, 0);
        // isAdded turns true once the add request has been applied to the filtered row.
        waitFor(() -> ((Project) list.getItemAtPosition(0)).isAdded());
        add.finish();
        back(add);
        waitFor(() -> projects.getCount() == 2 && "Mobile App".equals(((Project) projects.getItemAtPosition(1)).getName()));
        // The team now holds Poster Series and Mobile App, still two projects.
        assertEquals("Poster Series", ((Project) projects.getItemAtPosition(0)).getName());

        clickItem(detail, R.id.listView_project, 1);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.lanvaza.lanvaza", open.getComponent().getPackageName());
        // The project opens in another app's package, with the project id passed in DATA_OBJ_ID.
        assertEquals("p4", open.getStringExtra("DATA_OBJ_ID"));
        // checkActivities(true) makes Robolectric throw for an intent that no activity resolves.
        // The same click then falls back to the install toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickItem(detail, R.id.listView_project, 1);
        waitForToast("Please install the Lanvaza App!");
    }
}
