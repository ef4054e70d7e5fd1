/*
 * Robolectric tests for the projects tab (pager position 2). That tab lists projects in a
 * StickyListHeadersListView, grouped under type headers. rows flattens the adapter into
 * "header/name;" entries, so the grouping and the order can be compared as one string; a project
 * without a header shows as "/name". Server state is read back through Client so that creation can
 * be confirmed outside the screen.
 */
package com.lanvaza.enterprise.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanvaza.enterprise.android.activity.NavigateActivity;
import com.lanvaza.enterprise.android.activity.ProjectAddActivity;
import com.lanvaza.enterprise.android.activity.ProjectTypeSelected;
import com.lanvaza.enterprise.android.activity.StatisticsActivity;
import com.lanvaza.enterprise.android.adapter.ProjectsAdapter;
import com.lanvaza.enterprise.android.client.Client;
import com.lanvaza.enterprise.android.fragment.ProjectFragment;
import com.lanvaza.enterprise.android.model.Project;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ProjectTest extends AppTestBase {

    private NavigateActivity projects(String email, String org) {
        NavigateActivity navigate = openOrganization(email, org, 2);
        // Waits for the first project rows, because the list fills asynchronously after the tab
        // opens.
        waitFor(() -> sticky(navigate).getCount() > 0);
        return navigate;
    }

    private static StickyListHeadersListView sticky(NavigateActivity navigate) {
        return (StickyListHeadersListView) navigate.findViewById(R.id.project_listView);
    }

    /** Each row as "header/name". */
    private static String rows(NavigateActivity navigate) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < sticky(navigate).getCount(); i++) {
            // Each adapter item pairs a header name (getName) with its Project. Header rows are
            // not separate items, which is why each entry carries its own header.
            ProjectsAdapter.ProjectShowInfo info = (ProjectsAdapter.ProjectShowInfo) sticky(navigate).getAdapter().getItem(i);
            rows.append(info.getName()).append("/").append(info.getProject().getName()).append(";");
        }
        return rows.toString();
    }

    private static List<Project> serverProjects(String orgId) {
        return Client.getInstance().getApi().getProjects(orgId).toBlocking().first();
    }

    private static boolean shows(ImageView view, int resId) {
        // Compares the resource id the drawable was created from. This only matches drawables set
        // from a resource, not from a picked photo.
        return shadowOf(view.getDrawable()).getCreatedFromResId() == resId;
    }

    @Test
    public void projectsTabGroupsUnderDividersWithLayoutByRight() {
        NavigateActivity navigate = projects("alice@example.com", "Acme Studio");
        assertEquals("Design/Brand Refresh;Design/Poster Series;Development/Company Website;Development/Mobile App;", rows(navigate));
        assertEquals(View.VISIBLE, inTab(navigate, 2, R.id.layout_admin).getVisibility());

        navigate = projects("alice@example.com", "Blue Lake School");
        assertEquals("/Class Portfolio;/School Magazine;", rows(navigate));
        assertEquals(View.GONE, inTab(navigate, 2, R.id.layout_admin).getVisibility());
        inTab(navigate, 2, R.id.layout_member).performClick();
        Intent statistics = shadowOf(navigate).getNextStartedActivity();
        assertEquals(StatisticsActivity.TAG_PROJECT, statistics.getIntExtra(StatisticsActivity.STATISTICS_TYPE, -1));
    }

    @Test
    public void groupingSkipsIdsWithoutAProjectAndProjectsWithoutAnId() {
        NavigateActivity navigate = projects("bob@example.com", "Acme Studio");
        // Late Project is created on the server, and the first loaded project (Brand Refresh) is
        // dropped before the list is fed straight to the fragment. The expected rows hold neither,
        // so the grouping must skip both rather than show an empty or unheaded entry.
        Project late = new Project();
        late.setName("Late Project");
        late.set_organizationId("o1");
        Client.getInstance().getApi().createProject(late).toBlocking().first();
        List<Project> loaded = serverProjects("o1");
        loaded.remove(0);
        // FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<position>", so
        // this finds the fragment for the projects tab.
        ProjectFragment fragment = (ProjectFragment) navigate.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
        fragment.onLoadProjectsFinish(loaded);
        assertEquals("Design/Poster Series;Development/Company Website;Development/Mobile App;", rows(navigate));
    }

    @Test
    public void createProjectWithTypeAndLogo() throws Exception {
        NavigateActivity navigate = projects("carol@example.com", "Blue Lake School");
        inTab(navigate, 2, R.id.layout_project_add).performClick();
        idle();
        ProjectAddActivity add = next(ProjectAddActivity.class);
        ImageView logo = (ImageView) add.findViewById(R.id.project_logo);
        assertText("Design", add, R.id.type_value);
        assertTrue(shows(logo, R.drawable.project_type_thumb_design));
        menu(add, R.id.menu_done);
        waitForToast("the Project Name can't be empty");
        assertEquals(2, serverProjects("o2").size());

        click(add, R.id.project_logo);
        pickPhoto(add, 0);
        waitFor(() -> showsPicked(logo));
        // The type list has six entries, and the selector is visible only on the current one (0).
        // Choosing entry 4, Mobile, replaces even a picked photo with the Mobile thumbnail, so a
        // photo has to be picked again afterwards.
        click(add, R.id.layout_project_type);
        ProjectTypeSelected types = next(ProjectTypeSelected.class);
        ListView list = (ListView) types.findViewById(R.id.type_listView);
        assertEquals(6, list.getCount());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.type_selector).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(4, null, list).findViewById(R.id.type_selector).getVisibility());
        clickItem(types, R.id.type_listView, 4);
        back(types);
        assertText("Mobile", add, R.id.type_value);
        assertTrue(shows(logo, R.drawable.project_type_thumb_mobile));
        click(add, R.id.project_logo);
        pickPhoto(add, 1);
        waitFor(() -> showsPicked(logo));

        type(add, R.id.project_name_input, "Art Fair");
        type(add, R.id.description_input, "Spring fair");
        menu(add, R.id.menu_done);
        waitFor(() -> add.isFinishing());
        back(add);
        // The new project has no header and is appended as the third row.
        waitFor(() -> sticky(navigate).getCount() == 3);
        assertEquals("/Class Portfolio;/School Magazine;/Art Fair;", rows(navigate));
        assertTrue(serverProjects("o2").get(2).getLogo().startsWith(server.url() + "/files/"));
    }

    @Test
    public void openProjectInTheSeparateApp() {
        NavigateActivity navigate = projects("carol@example.com", "Acme Studio");
        ListView list = sticky(navigate).getWrappedList();
        // Position 2 of the wrapped list opens project p3 in a separate app. Once checkActivities
        // makes an unresolved intent throw, the same click must show the install toast and keep
        // the screen open.
        list.performItemClick(null, 2, 2);
        Intent open = shadowOf(navigate).getNextStartedActivity();
        assertEquals("com.lanvaza.lanvaza.activity.FragmentContentActivity", open.getComponent().getClassName());
        assertEquals("p3", open.getStringExtra("DATA_OBJ_ID"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(null, 2, 2);
        waitForToast("Please install the Lanvaza App!");
        assertFalse(navigate.isFinishing());
    }
}
