/*
 * Robolectric tests for creating an organization, choosing its logo photo, moving between its four
 * tabs, and viewing or editing its settings. Each test signs in as one of the seeded users and
 * drives the real activities. Where a change has to reach the backend, the result is read back
 * through Client's API as well as from the screen. Logo uploads are checked by their URL starting
 * with the mock server's "/files/" path.
 */
package com.lanvaza.enterprise.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanvaza.enterprise.android.activity.HomeActivity;
import com.lanvaza.enterprise.android.activity.NavigateActivity;
import com.lanvaza.enterprise.android.activity.OrganizationAddActivity;
import com.lanvaza.enterprise.android.activity.SettingEditActivity;
import com.lanvaza.enterprise.android.client.Client;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class OrganizationTest extends AppTestBase {

    @Test
    public void createOrganizationWithLogo() throws Exception {
        // Carol starts with two organizations, so the new one must appear as the third row, at
        // index 2.
        HomeActivity home = loginAs("carol@example.com");
        click(home, R.id.add_organization);
        OrganizationAddActivity add = next(OrganizationAddActivity.class);
        // Submitting with no name must only raise the name warning toast and leave the screen
        // open.
        menu(add, R.id.menu_done);
        waitForToast(string(R.string.organization_add_name_warning));
        click(add, R.id.layout_logo);
        // Item 0 of the photo choice dialog is the camera entry, as the next test shows.
        pickPhoto(add, 0);
        ImageView logo = (ImageView) add.findViewById(R.id.organization_logo);
        waitFor(() -> showsPicked(logo));
        type(add, R.id.organization_name, "Corner Bakery");
        type(add, R.id.organization_description, "Bread and cakes");
        menu(add, R.id.menu_done);
        waitFor(() -> add.isFinishing());
        back(add);
        ListView list = (ListView) home.findViewById(R.id.listView_organization);
        waitFor(() -> list.getCount() == 3);
        Organization created = (Organization) list.getItemAtPosition(2);
        assertEquals("Corner Bakery", created.getName());
        assertEquals("Bread and cakes", created.getDescription());
        assertTrue(created.getLogo().startsWith(server.url() + "/files/"));
        // The creator's right is expected to be 2, unlike the 1 that Bob holds in Acme Studio.
        assertEquals(2, created.getHasRight());
    }

    @Test
    public void photoChoiceStartsCameraOrGalleryAndIgnoresACancel() throws Exception {
        HomeActivity home = loginAs("carol@example.com");
        click(home, R.id.add_organization);
        OrganizationAddActivity add = next(OrganizationAddActivity.class);
        click(add, R.id.layout_logo);
        // Item 0 of the choice dialog must start an image-capture intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(add).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled capture comes back with null data, and the screen must ignore it rather than
        // start an upload.
        shadowOf(add).receiveResult(camera, Activity.RESULT_CANCELED, null);
        idle();
        // an upload would have shown its progress dialog at once
        assertFalse(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog);
        click(add, R.id.layout_logo);
        pickPhoto(add, 1);
        waitFor(() -> showsPicked((ImageView) add.findViewById(R.id.organization_logo)));
        // Checks that the suffix test accepts a ".png" name against a list of ".jpg" and ".png".
        assertTrue(FileUtil.checkEndsWithInFileType("picked.png", new String[] {".jpg", ".png"}));
    }

    @Test
    public void openOrganizationShowsFourTabsInStepWithThePager() {
        NavigateActivity navigate = openOrganization("bob@example.com", "Acme Studio", 0);
        assertEquals("Acme Studio", navigate.getActionBar().getTitle());
        assertEquals(4, navigate.getActionBar().getTabCount());
        assertEquals(string(R.string.setting), navigate.getActionBar().getTabAt(3).getText());
        // Opening the organization as Bob, an admin, stores his right of 1 in the app-wide
        // MainApp.hasRight.
        assertEquals(1, MainApp.hasRight);
        ViewPager pager = (ViewPager) navigate.findViewById(R.id.pager);
        // The tabs and the pager must stay in step in both directions: selecting tab 2 moves the
        // pager, and paging to 1 selects tab 1.
        navigate.getActionBar().setSelectedNavigationItem(2);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, navigate.getActionBar().getSelectedNavigationIndex());
    }

    @Test
    public void settingsShowTheOrganizationAndEditOnlyForAdmins() {
        NavigateActivity navigate = openOrganization("carol@example.com", "Acme Studio", 3);
        Organization org = navigate.getCurrentOrganization();
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        assertText("Acme Studio", navigate, R.id.name_content);
        assertText("A small design and software studio", navigate, R.id.description);
        // The seeded creation date is 90 days before now. The long suffix matters: 90 × 24 × 3600
        // × 1000 = 7,776,000,000 ms, which overflows an int.
        assertText(format.format(new Date(System.currentTimeMillis() - 90L * 24 * 3600 * 1000)), navigate, R.id.createdate_content);
        assertText(format.format(org.getPlan().getExpired()), navigate, R.id.duedate_content);
        // Rebuilding the options menu and idling makes the menu reflect the signed-in user. Carol,
        // a plain member, gets no edit item, and Alice, the owner, does.
        navigate.invalidateOptionsMenu();
        idle();
        assertNull(shadowOf(navigate).getOptionsMenu().findItem(R.id.menu_edit));

        navigate = openOrganization("alice@example.com", "Acme Studio", 3);
        navigate.invalidateOptionsMenu();
        idle();
        assertNotNull(shadowOf(navigate).getOptionsMenu().findItem(R.id.menu_edit));
    }

    @Test
    public void editOrganizationSavesNameDescriptionAndLogo() throws Exception {
        NavigateActivity navigate = openOrganization("bob@example.com", "Acme Studio", 3);
        menu(navigate, R.id.menu_edit);
        SettingEditActivity edit = next(SettingEditActivity.class);
        // A name made only of a space must be rejected with the same warning as an empty one.
        type(edit, R.id.organization_name, " ");
        menu(edit, R.id.menu_done);
        waitForToast(string(R.string.organization_add_name_warning));
        type(edit, R.id.organization_name, "Acme Works");
        type(edit, R.id.organization_description, "Design and software");
        click(edit, R.id.layout_logo);
        pickPhoto(edit, 1);
        waitFor(() -> showsPicked((ImageView) edit.findViewById(R.id.organization_logo)));
        menu(edit, R.id.menu_done);
        waitFor(() -> edit.isFinishing());
        back(edit);
        // After going back, the settings tab must show the edited values. The new logo loads
        // asynchronously, so the test waits for it.
        assertText("Acme Works", navigate, R.id.name_content);
        assertText("Design and software", navigate, R.id.description);
        waitFor(() -> showsPicked((ImageView) navigate.findViewById(R.id.logo)));
        // Acme Studio is the first organization on the server, so index 0 holds the saved name and
        // the uploaded logo URL.
        List<Organization> onServer = Client.getInstance().getApi().getOrganizations().toBlocking().first();
        assertEquals("Acme Works", onServer.get(0).getName());
        assertTrue(onServer.get(0).getLogo().startsWith(server.url() + "/files/"));
    }
}
