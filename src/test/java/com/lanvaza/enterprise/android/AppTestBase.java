/*
 * Each test gets a fresh stub server whose address is published through system properties, plus a
 * media-store provider that answers a camera app's scan request. Screens are launched through
 * Robolectric controllers kept in screens in start order, so back can find the screen below a
 * finished one. Server replies arrive on the main looper, so helpers either idle it once (idle,
 * click, menu) or poll it until a condition holds (waitFor). Each move to a new screen is followed
 * by next, which takes the intent started last.
 */
package com.lanvaza.enterprise.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvaza.enterprise.android.activity.HomeActivity;
import com.lanvaza.enterprise.android.activity.LoginActivity;
import com.lanvaza.enterprise.android.activity.MainActivity;
import com.lanvaza.enterprise.android.activity.NavigateActivity;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a phone would, against the stub server with its example data (fresh for each
 * test, on one port for the whole run, since ApiConfig reads the address once).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Started before each test and stopped after it.
     */
    protected StubServer server;
    /**
     * Controllers in launch order; back depends on this order to find the screen below.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The first test finds no property and asks for a free port with 0; later tests reuse that
        // port. Example: if the first server got port 51234, every later server starts on 51234
        // too.
        String url = System.getProperty("api.base.url");
        server = StubServer.start(url == null ? 0 : URI.create(url).getPort(), new File("stubs/server/example-data.json"));
        // Set after start so the real port is known; the main API and uploads both point at the
        // same server.
        System.setProperty("api.base.url", server.url());
        System.setProperty("upload.server.url", server.url());
        // Registered under the media store's authority, so calls to that authority reach
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** The device's media store, which a camera intent for a targetSdk 19 app asks to scan its file. */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        /**
         * The other operations are never used here; they answer null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the launcher screen and runs the splash; returns the screen it opens. */
    protected Activity startApp() {
        // next(Activity.class) accepts any screen, so callers cast the result to the screen they
        // expect.
        launch(Robolectric.buildActivity(MainActivity.class));
        idleSplash();
        return next(Activity.class);
    }

    protected static void idleSplash() {
        // Moves the main looper's clock 3 seconds ahead, which runs tasks posted with delays up to
        // that. A longer splash delay would leave next with no started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** From the start, with the guide seen: logs in on the login screen and opens home. */
    protected HomeActivity loginAs(String email) {
        // Clears the preferences first, so no token or user from an earlier test carries over. It
        // then stores the guide flag and the app's real version code, so that the screen started
        // is the login screen the cast expects.
        MainApp.PREF_UTIL.clear();
        MainApp.PREF_UTIL.putBoolean(Constant.IS_FIRST_TIME, false);
        MainApp.PREF_UTIL.putInt(Constant.VERSION_CODE, BizLogic.getVersionCode(RuntimeEnvironment.getApplication()));
        LoginActivity login = (LoginActivity) startApp();
        type(login, R.id.editText_username, email);
        type(login, R.id.editText_password, "secret");
        click(login, R.id.button_login);
        // Home is started only after the server answers the login, so the loop polls until some
        // screen is started.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HomeActivity home = next(HomeActivity.class);
        // Also waits for the organizations to load, so callers can read the list at once.
        waitFor(() -> ((ListView) home.findViewById(R.id.listView_organization)).getCount() > 0);
        return home;
    }

    /** Creates and shows the screen the app started last, which must be of the given class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            // The class named in the intent is the one built, so a subclass of cls passes too.
            Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            assertTrue(target.getName(), cls.isAssignableFrom(target));
            return (T) launch(Robolectric.buildActivity(target, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity launch(ActivityController<? extends Activity> controller) {
        screens.add(controller);
        // setup takes the screen through create, start and resume and makes it visible; idle then
        // runs what those steps posted.
        controller.setup();
        idle();
        return controller.get();
    }

    /** Closes the given screen's window: hands its result to the screen below and resumes that. */
    protected Activity back(Activity finished) {
        assertTrue("the screen did not finish", finished.isFinishing());
        // Searches down from the newest screen. finished must be in screens and must have a screen
        // below it, or the index runs past the start of the list.
        int i = screens.size() - 1;
        while (screens.get(i).get() != finished) i--;
        ActivityController<?> below = screens.get(i - 1);
        Activity parent = below.get();
        Intent request = finished.getIntent();
        // Only RESULT_OK is passed on, so the parent's result handling runs only for success.
        if (shadowOf(finished).getResultCode() == Activity.RESULT_OK) {
            shadowOf(parent).receiveResult(request, Activity.RESULT_OK, shadowOf(finished).getResultIntent());
        }
        // Pausing and then resuming the parent repeats its return to the front, so its onResume
        // code runs again.
        below.pause().resume();
        idle();
        return parent;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive there), at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is 10 000 ms from now. The condition is checked before any idle, so one
        // that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                idle();
                // The sleep gives background threads, such as the HTTP client's, time to post
                // their replies to the looper.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Exceptions from the condition or from sleep are wrapped in AssertionError. The
            // timeout's own AssertionError is not an Exception, so it passes through unchanged.
            throw new AssertionError(e);
        }
        // A last idle runs whatever work the change in the condition queued.
        idle();
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast counts for as long as no newer
        // one appears.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails when the view has no click listener, since performClick then returns false.
        assertTrue(view.performClick());
        idle();
    }

    /** Selects an options-menu item as the action bar would. */
    protected static void menu(Activity activity, int id) {
        // Calls the activity directly with a fake item that carries only the id, so the item need
        // not be in the menu or visible.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
        idle();
    }

    /**
     * Answers the photo choice that fetchPhoto showed: the camera (0) or the gallery (1) app
     * returns a small PNG, which the screen then uploads.
     */
    protected static void pickPhoto(Activity activity, int which) throws Exception {
        // Clicking the item makes the screen start the chosen app, whose intent is then taken as
        // the request to answer.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        idle();
        Intent request = shadowOf(activity).getNextStartedActivity();
        File png = new File(activity.getCacheDir(), "picked.png");
        // The 8 by 8 size is what showsPicked looks for.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        Intent result = new Intent();
        if (which == 0) {
            // A camera writes to the file named in EXTRA_OUTPUT and returns no data, so the PNG is
            // copied there. A gallery instead returns the picked file's URI as the result data.
            Files.copy(png.toPath(), new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            result.setData(Uri.fromFile(png));
        }
        // Delivers RESULT_OK for the original request, as the chosen app would on success.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    protected static void clickItem(Activity activity, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        // Builds a fresh row for the position and passes the position as the id, matching adapters
        // whose getItemId returns the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Logs in, opens the named organization from home and shows the given tab. */
    protected NavigateActivity openOrganization(String email, String name, int tab) {
        HomeActivity home = loginAs(email);
        ListView list = (ListView) home.findViewById(R.id.listView_organization);
        // Finds the first organization with that exact name; the name must be listed, or the
        // search runs past the end and getItemAtPosition fails.
        int position = 0;
        while (!name.equals(((Organization) list.getItemAtPosition(position)).getName())) position++;
        clickItem(home, R.id.listView_organization, position);
        NavigateActivity navigate = next(NavigateActivity.class);
        // The tab is chosen by its index in the action bar's navigation items.
        navigate.getActionBar().setSelectedNavigationItem(tab);
        idle();
        return navigate;
    }

    /** A view of the given tab's fragment (the tabs' layouts share ids). */
    protected static View inTab(FragmentActivity activity, int position, int id) {
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>,
        // which is how the fragment is found. Example: position 1 with pager id P gives
        // android:switcher:P:1. The page must already be created, or the lookup gives null.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView().findViewById(id);
    }

    /** Whether the view shows the 8x8 image that pickPhoto hands back. */
    protected static boolean showsPicked(ImageView view) {
        // A width of 8 tells the picked image apart from images of other sizes.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 8;
    }

    /** The visible items of the popup menu shown last, as "title;title;". */
    protected static String popupItems() {
        Menu items = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        StringBuilder visible = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // Hidden items are skipped, and each title ends with a semicolon. Example: visible
            // items Edit and Delete give Edit;Delete;.
            if (items.getItem(i).isVisible()) visible.append(items.getItem(i).getTitle()).append(";");
        }
        return visible.toString();
    }

    protected static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    protected static void assertText(String expected, Activity activity, int id) {
        assertEquals(expected, ((TextView) activity.findViewById(id)).getText().toString());
    }
}
