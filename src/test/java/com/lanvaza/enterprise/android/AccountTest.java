/*
 * Drives sign-in, sign-up, profile editing and logout through the real screens, against the fresh
 * stub server that AppTestBase starts. Each test begins at the launcher. loginScreen writes the
 * preferences the splash checks before it opens login; loginAs does a whole login and waits for
 * home's organization list. The bad-input tests fill in one field at a time and expect a toast for
 * each step. This fixes the order in which the screens check their fields: email, then name on
 * sign-up, then password, then the server.
 */
package com.lanvaza.enterprise.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.lanvaza.enterprise.android.activity.HomeActivity;
import com.lanvaza.enterprise.android.activity.LoginActivity;
import com.lanvaza.enterprise.android.activity.MainActivity;
import com.lanvaza.enterprise.android.activity.SignUpActivity;
import com.lanvaza.enterprise.android.activity.UserDetailActivity;
import com.lanvaza.enterprise.android.client.Client;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccountTest extends AppTestBase {

    /**
     * Written before startApp, because the screen the splash opens depends on what it finds
     * stored; the cast fails unless that screen is the login screen.
     */
    private LoginActivity loginScreen() {
        MainApp.PREF_UTIL.putBoolean(Constant.IS_FIRST_TIME, false);
        MainApp.PREF_UTIL.putInt(Constant.VERSION_CODE, 1);
        return (LoginActivity) startApp();
    }

    @Test
    public void loginOpensHomeWithTheUserAndOrganizations() {
        HomeActivity home = loginAs("carol@example.com");
        assertTrue(BizLogic.isLogin());
        assertText("Carol Chen", home, R.id.textView_username);
        assertText("carol@example.com", home, R.id.textView_email);
        ListView list = (ListView) home.findViewById(R.id.listView_organization);
        // The example data gives carol two organizations, listed with Acme Studio first.
        assertEquals(2, list.getCount());
        assertEquals("Acme Studio", ((Organization) list.getItemAtPosition(0)).getName());
        assertEquals("Blue Lake School", ((Organization) list.getItemAtPosition(1)).getName());
    }

    @Test
    public void loginRefusesBadInput() {
        LoginActivity login = loginScreen();
        // alice@ fails isEmail, so the email toast comes first. Each later step fixes one more
        // field, to reach the next check in turn.
        type(login, R.id.editText_username, "alice@");
        click(login, R.id.button_login);
        waitForToast(string(R.string.email_incorrect));
        type(login, R.id.editText_username, "alice@example.com");
        click(login, R.id.button_login);
        waitForToast(string(R.string.password_empty));
        // The password wrong differs from secret, the one loginAs uses, so the server refuses it
        // and login_error appears.
        type(login, R.id.editText_password, "wrong");
        click(login, R.id.button_login);
        waitForToast(string(R.string.login_error));
        assertFalse(BizLogic.isLogin());
        // Nothing was started, so home never opened.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signUpCreatesTheAccountAndOpensHome() {
        LoginActivity login = loginScreen();
        click(login, R.id.button_sign_up);
        SignUpActivity signUp = next(SignUpActivity.class);
        type(signUp, R.id.editText_username, "erin@example.com");
        type(signUp, R.id.editText_name, "Erin Evans");
        type(signUp, R.id.editText_password, "pw");
        type(signUp, R.id.editText_password_confirm, "pw");
        click(signUp, R.id.button_sign_up);
        // On success, sign-up finishes its own screen. Waiting for that lets the server reply
        // arrive before next looks for home.
        waitFor(() -> signUp.isFinishing());
        HomeActivity home = next(HomeActivity.class);
        assertText("Erin Evans", home, R.id.textView_username);
        assertTrue(BizLogic.isLogin());
    }

    @Test
    public void signUpRefusesBadInputAndATakenEmail() {
        LoginActivity login = loginScreen();
        click(login, R.id.button_sign_up);
        SignUpActivity signUp = next(SignUpActivity.class);
        type(signUp, R.id.editText_username, "bad");
        click(signUp, R.id.button_sign_up);
        waitForToast(string(R.string.email_incorrect));
        type(signUp, R.id.editText_username, "alice@example.com");
        click(signUp, R.id.button_sign_up);
        waitForToast(string(R.string.name_empty));
        type(signUp, R.id.editText_name, "Alice");
        click(signUp, R.id.button_sign_up);
        waitForToast(string(R.string.password_empty));
        type(signUp, R.id.editText_password, "pw");
        click(signUp, R.id.button_sign_up);
        waitForToast(string(R.string.password_diff));
        type(signUp, R.id.editText_password_confirm, "pw");
        click(signUp, R.id.button_sign_up);
        waitForToast(string(R.string.sign_up_error));
        // The screen stays open after the refusal, so the user can correct the form.
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void profileEditKeepsNamePhoneWebsiteAndAvatar() throws Exception {
        HomeActivity home = loginAs("bob@example.com");
        click(home, R.id.layout_user);
        UserDetailActivity detail = next(UserDetailActivity.class);
        assertText("bob@example.com", detail, R.id.textView_member_detail_email);
        // The fields and the avatar stay read-only until menu_edit is chosen.
        assertFalse(detail.findViewById(R.id.editText_member_detail_name).isEnabled());
        assertFalse(detail.findViewById(R.id.imageView_member_detail_avatar).isClickable());
        menu(detail, R.id.menu_edit);
        assertTrue(detail.findViewById(R.id.editText_member_detail_name).isEnabled());
        // Tapping the avatar brings up the photo choice, and 1 picks the gallery; pickPhoto then
        // hands back the 8 by 8 PNG for the screen to upload.
        click(detail, R.id.imageView_member_detail_avatar);
        pickPhoto(detail, 1);
        type(detail, R.id.editText_member_detail_name, "Robert Baker");
        type(detail, R.id.editText_member_detail_phone, "+1 555 0199");
        type(detail, R.id.editText_member_detail_website, "bob.example.org");
        // Waits until no dialog is still showing, so that menu_done does not run while one is up.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() == null || !ShadowAlertDialog.getLatestDialog().isShowing());
        menu(detail, R.id.menu_done);
        // The name field turning read-only again shows that the save has returned.
        waitFor(() -> !detail.findViewById(R.id.editText_member_detail_name).isEnabled());

        // Reads the user back from the stub server with the same client and token. So the
        // assertions cover what was saved, not just what the screen shows.
        User onServer = Client.getInstance().getApi().loadUser().toBlocking().first();
        assertEquals("Robert Baker", onServer.getName());
        assertEquals("+1 555 0199", onServer.getPhone());
        assertEquals("bob.example.org", onServer.getWebsite());
        // The stub server serves uploaded files under /files/, so the avatar address must start
        // there.
        assertTrue(onServer.getAvatarUrl().startsWith(server.url() + "/files/"));
        // finish and then back hand the detail screen's result to home and resume it; home must
        // then show the new name.
        detail.finish();
        back(detail);
        assertText("Robert Baker", home, R.id.textView_username);
    }

    @Test
    public void logoutKeepsTheGuideFlagAndReturnsToLogin() {
        HomeActivity home = loginAs("alice@example.com");
        click(home, R.id.layout_user);
        UserDetailActivity detail = next(UserDetailActivity.class);
        click(detail, R.id.button_logout);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirms the logout in the dialog that the logout button opened.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(MainApp.PREF_UTIL.getString(Constant.ACCESS_TOKEN));
        assertNull(MainApp.PREF_UTIL.getObject(Constant.USER_KEY, User.class));
        // getBoolean reads an absent key as true, so false here proves the guide flag was kept
        // while the token and the user were removed.
        assertFalse(MainApp.PREF_UTIL.getBoolean(Constant.IS_FIRST_TIME));
        // Logout goes back to the launcher, and after the splash it opens login rather than the
        // guide.
        next(MainActivity.class);
        idleSplash();
        next(LoginActivity.class);
    }
}
