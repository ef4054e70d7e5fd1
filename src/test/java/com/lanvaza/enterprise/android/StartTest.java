/*
 * Tests where the app starts: on first run the guide appears, its last page's enter button leads
 * to login and clears the first-time flag, and with a login already stored, startup goes straight
 * to the home screen.
 */
package com.lanvaza.enterprise.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.lanvaza.enterprise.android.activity.GuideActivity;
import com.lanvaza.enterprise.android.activity.HomeActivity;
import com.lanvaza.enterprise.android.activity.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsGuideThenLogin() {
        GuideActivity guide = (GuideActivity) startApp();
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Lets the move to the last page settle before its enter button is clicked.
        idle();
        click(guide, R.id.button_enter);
        next(LoginActivity.class);
        assertFalse(MainApp.PREF_UTIL.getBoolean(Constant.IS_FIRST_TIME));
    }

    @Test
    public void storedLoginStartsAtHome() {
        loginAs("alice@example.com");
        assertTrue(startApp() instanceof HomeActivity);
    }
}
