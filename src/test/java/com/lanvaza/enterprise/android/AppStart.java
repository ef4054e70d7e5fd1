/*
 * A single test walks the guide, login and home. After each step, show prints the visible texts of
 * the screen and saves a PNG of it. collect walks the view tree depth first and skips any view
 * that is not VISIBLE, together with its children. For a TextView with empty text it lists the
 * hint in parentheses. Native graphics mode makes drawing the decor view onto a bitmap produce
 * real pixels.
 */
package com.lanvaza.enterprise.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvaza.enterprise.android.activity.GuideActivity;
import com.lanvaza.enterprise.android.activity.HomeActivity;
import com.lanvaza.enterprise.android.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn test -Dtest=AppStart` runs the app as a phone would, against the stub server,
 * and prints each screen it reaches with its text (the guide, the login screen after Enter, and
 * home after logging in as alice@example.com); screenshots go to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Stub server: " + server.url() + " (example accounts: alice@example.com ... password secret)");
        GuideActivity guide = (GuideActivity) startApp();
        show(guide, "guide");
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        show(guide, "guide-last");
        guide.findViewById(R.id.button_enter).performClick();
        idle();
        Activity login = next(LoginActivity.class);
        show(login, "login");
        type(login, R.id.editText_username, "alice@example.com");
        type(login, R.id.editText_password, "secret");
        click(login, R.id.button_login);
        // Login finishes its screen once the server has replied; waiting for that ensures home has
        // been started before next takes it.
        waitFor(() -> login.isFinishing());
        HomeActivity home = next(HomeActivity.class);
        // Home is captured only after its organizations have loaded, so the screenshot shows the
        // list.
        waitFor(() -> ((ListView) home.findViewById(R.id.listView_organization)).getCount() > 0);
        show(home, "home");
    }

    private static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(decor, text);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " [" + activity.getTitle() + "]" + text);
        // The bitmap takes the laid-out size of the decor view; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // mkdirs returns false when the folder already exists, so its result is not checked.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Example: an empty field with the hint Email prints (Email), and one with no hint
            // prints (null).
            text.append("\n  ").append(tv.getText().length() > 0 ? tv.getText() : "(" + tv.getHint() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
