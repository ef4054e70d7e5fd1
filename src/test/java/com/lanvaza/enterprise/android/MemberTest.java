/*
 * Robolectric tests that drive the members tab of the "Acme Studio" organization through real
 * activities and check what each signed-in user sees and may do. The helpers build on one another:
 * members opens the organization on tab 0 and waits for the member list to fill, openMember scans
 * that list for a name and opens its detail screen, and popup rebuilds that screen's options menu
 * before opening the overflow popup. Role changes are asserted one at a time, and each step waits
 * for the role text to change before it sends the next menu action, because the server round trip
 * is asynchronous.
 */
package com.lanvaza.enterprise.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvaza.enterprise.android.activity.MemberAddActivity;
import com.lanvaza.enterprise.android.activity.MemberDetailActivity;
import com.lanvaza.enterprise.android.activity.NavigateActivity;
import com.lanvaza.enterprise.android.activity.StatisticsActivity;
import com.lanvaza.enterprise.android.client.Client;
import com.lanvaza.enterprise.android.model.Member;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class MemberTest extends AppTestBase {

    /**
     * Opens tab 0 and returns only once the member list holds at least one row, so callers can
     * index positions without racing the asynchronous load.
     */
    private NavigateActivity members(String email) {
        NavigateActivity navigate = openOrganization(email, "Acme Studio", 0);
        waitFor(() -> ((ListView) navigate.findViewById(R.id.listView_member)).getCount() > 0);
        return navigate;
    }

    private MemberDetailActivity openMember(String viewer, String name) {
        NavigateActivity navigate = members(viewer);
        ListView list = (ListView) navigate.findViewById(R.id.listView_member);
        // Scans from the top for an exact name match; the name must be in the list, because the
        // loop has no bound of its own and would run past the last row.
        int position = 0;
        while (!name.equals(((Member) list.getItemAtPosition(position)).getName())) position++;
        clickItem(navigate, R.id.listView_member, position);
        return next(MemberDetailActivity.class);
    }

    /** The popup's visible items, or "" when the screen offers no more menu. */
    private static String popup(MemberDetailActivity detail) {
        // A fresh menu is filled by onCreateOptionsMenu so that it reflects the role shown at this
        // moment; when it comes back empty there is no more button to press, and "" is returned
        // instead of clicking an item that does not exist.
        RoboMenu options = new RoboMenu(detail);
        detail.onCreateOptionsMenu(options);
        if (options.size() == 0) return "";
        menu(detail, R.id.menu_more);
        // The popup's visible titles come back joined with ";" after each one, e.g. "Set as
        // owner;Set as admin;Remove member;".
        return popupItems();
    }

    private static String row(ListView list, int position, int id) {
        // Binds a fresh row through the adapter with a null convertView, so the text comes from
        // the adapter's own binding and does not depend on which rows happen to be laid out on
        // screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void membersTabListsMembersWithRightsAndLayoutByRight() {
        NavigateActivity navigate = members("alice@example.com");
        ListView list = (ListView) navigate.findViewById(R.id.listView_member);
        assertEquals(3, list.getCount());
        assertEquals("Alice Archer", row(list, 0, R.id.textView_member_name));
        assertEquals("Art Director", row(list, 0, R.id.textView_member_title));
        assertEquals("Owner", row(list, 0, R.id.textView_member_right));
        assertEquals("Admin", row(list, 1, R.id.textView_member_right));
        assertEquals("Carol Chen", row(list, 2, R.id.textView_member_name));
        assertEquals("", row(list, 2, R.id.textView_member_right));
        assertEquals(View.VISIBLE, navigate.findViewById(R.id.layout_admin).getVisibility());
        assertEquals(View.GONE, navigate.findViewById(R.id.layout_member).getVisibility());

        // Carol is a plain member: the admin layout is hidden, and the member layout opens
        // statistics for members of org "o1" instead.
        navigate = members("carol@example.com");
        assertEquals(View.GONE, navigate.findViewById(R.id.layout_admin).getVisibility());
        click(navigate, R.id.layout_member);
        // getNextStartedActivity removes the intent from the queue, so each intent can be read
        // only once.
        Intent statistics = shadowOf(navigate).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), statistics.getComponent().getClassName());
        assertEquals(StatisticsActivity.TAG_MEMBER, statistics.getIntExtra(StatisticsActivity.STATISTICS_TYPE, -1));
        assertEquals("o1", statistics.getStringExtra("orgId"));
    }

    @Test
    public void addMemberFoundByEmail() {
        NavigateActivity navigate = members("bob@example.com");
        click(navigate, R.id.layout_member_add);
        MemberAddActivity add = next(MemberAddActivity.class);
        View result = add.findViewById(R.id.layout_add_member_result);
        type(add, R.id.editText_add_member_search, "nobody@example.com");
        click(add, R.id.imageView_add_member_search);
        waitFor(() -> add.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, result.getVisibility());
        type(add, R.id.editText_add_member_search, "dave@example.com");
        ((EditText) add.findViewById(R.id.editText_add_member_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertText("Dave Diaz", add, R.id.textView_add_member_name);
        click(add, R.id.layout_add_member_result);
        // Picking the result finishes the add screen. Going back lets the list reload, and Dave
        // must be appended as a fourth row after the three seeded members.
        waitFor(() -> add.isFinishing());
        back(add);
        ListView list = (ListView) navigate.findViewById(R.id.listView_member);
        waitFor(() -> list.getCount() == 4);
        assertEquals("Dave Diaz", ((Member) list.getItemAtPosition(3)).getName());
    }

    @Test
    public void ownerChangesRolesAndRemovesAMember() {
        MemberDetailActivity detail = openMember("alice@example.com", "Carol Chen");
        assertText("Carol Chen", detail, R.id.textView_member_detail_name);
        assertText("Member", detail, R.id.textView_member_detail_role);
        assertText("+1 555 0103", detail, R.id.textView_member_detail_phone);
        assertText("carol@example.com", detail, R.id.textView_member_detail_email);
        assertText("https://carol.example.com", detail, R.id.textView_member_detail_website);
        assertEquals("Set as owner;Set as admin;Remove member;", popup(detail));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_set_admin, 0);
        waitFor(() -> "Admin".equals(((TextView) detail.findViewById(R.id.textView_member_detail_role)).getText().toString()));
        assertEquals("Remove admin role;", popup(detail));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_cancel_admin, 0);
        waitFor(() -> "Member".equals(((TextView) detail.findViewById(R.id.textView_member_detail_role)).getText().toString()));
        // Called here only to open the popup for the next action; its text was already checked for
        // this role.
        popup(detail);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_set_owner, 0);
        waitFor(() -> "Owner".equals(((TextView) detail.findViewById(R.id.textView_member_detail_role)).getText().toString()));
        assertEquals("Remove owner role;", popup(detail));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_cancel_owner, 0);
        waitFor(() -> "Member".equals(((TextView) detail.findViewById(R.id.textView_member_detail_role)).getText().toString()));
        popup(detail);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_remove_member, 0);
        waitFor(() -> detail.isFinishing());
        // Checked against the server rather than the screen: removing Carol leaves 2 of the 3
        // seeded members.
        List<Member> left = Client.getInstance().getApi().getMembers("o1").toBlocking().first();
        assertEquals(2, left.size());
    }

    @Test
    public void theMoreMenuFollowsRanks() {
        assertEquals("", popup(openMember("alice@example.com", "Alice Archer")));
        assertEquals("Remove admin role;", popup(openMember("alice@example.com", "Bob Baker")));
        assertEquals("Remove member;", popup(openMember("bob@example.com", "Carol Chen")));
        assertEquals("", popup(openMember("bob@example.com", "Alice Archer")));
        assertEquals("", popup(openMember("carol@example.com", "Bob Baker")));
    }

    /**
     * Clicks a contact field, checks the confirmation text, and presses the positive button. The
     * final idle lets the button's handler start its intent before the caller reads it.
     */
    private static void confirm(Activity activity, int id, String message) {
        click(activity, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void contactsAskFirstThenStartMailBrowserAndPhone() {
        MemberDetailActivity detail = openMember("carol@example.com", "Bob Baker");
        confirm(detail, R.id.textView_member_detail_email, "Send an email to bob@example.com?");
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:bob@example.com", mail.getDataString());
        confirm(detail, R.id.textView_member_detail_website, "Open https://bob.example.com?");
        assertEquals("https://bob.example.com", shadowOf(detail).getNextStartedActivity().getDataString());
        confirm(detail, R.id.textView_member_detail_phone, "Call +1 555 0102?");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI keeps the number exactly as stored, spaces included.
        assertEquals("tel:+1 555 0102", call.getData().toString());

        // With checkActivities on, starting an intent that no installed activity resolves throws,
        // which simulates a device without a mail app. The screen must then show the toast and
        // stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        confirm(detail, R.id.textView_member_detail_email, "Send an email to bob@example.com?");
        waitForToast(string(R.string.mail_app_not_exist));
        assertFalse(detail.isFinishing());
    }
}
