/*
 * Checks under Robolectric that the manifest's application class runs and that MainActivity builds
 * its four-tab bottom menu and pager. The second test starts the API server with Servers.api and
 * reads the newest score straight from the URL in the dormetra.server system property. It then
 * polls until the home tab's tvNewMusic shows a name found quoted in that response, and prints the
 * tab titles (the checked one in brackets) and the visible texts of the page being shown.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormetra.app.base.JYQFApplication;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.fragment.HomeFragment;
import com.dormetra.app.ui.fragment.MeFragment;
import com.dormetra.app.ui.fragment.QFFragment;
import com.dormetra.app.ui.fragment.QKFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The start: the manifest's application class runs, then MainActivity opens with its four tabs.
 * Prints what the first screen shows (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestStartsTheApplication() {
        // RuntimeEnvironment.getApplication is the application Robolectric built from the
        // manifest, so a wrong class is reported by name in the first message.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("application is " + app.getClass(), app instanceof JYQFApplication);
        assertSame(app, JYQFApplication.getAppContext());
    }

    @Test
    public void mainActivityOpensWithItsFourTabs() throws Exception {
        Servers.api();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Menu menu = main.bottomNavigationView.getMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // A space goes before every title except the first, so four items give exactly the
            // string asserted below, with no leading or trailing space.
            titles.append(i == 0 ? "" : " ").append(menu.getItem(i).getTitle());
        }
        assertEquals("首页 曲库 琴房 我的", titles.toString());
        Class<?>[] tabs = {HomeFragment.class, QKFragment.class, QFFragment.class, MeFragment.class};
        // The adapter count is checked before the loop, so a pager with a missing or extra page
        // fails here instead of at fragments.get.
        assertEquals(4, main.vp.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(tabs[i].isInstance(main.fragments.get(i)));
            // A non-null view shows that setup created each fragment's view, not only the fragment
            // object.
            assertNotNull(tabs[i].getSimpleName() + " view", main.fragments.get(i).getView());
        }

        // The home tab shows the newest score the server names.
        String newest;
        // The raw response body is kept as text and is never parsed as JSON.
        try (InputStream in = new URL(System.getProperty("dormetra.server") + "jyqf/v1/newscore").openStream()) {
            newest = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        // The shown name must appear wrapped in double quotes, so for a title X the body must
        // contain "X" as a JSON string; a name that is only part of a longer name does not match.
        waitFor(() -> home.tvNewMusic.length() > 0 && newest.contains("\"" + home.tvNewMusic.getText() + "\""));
        assertTrue(Servers.onScreen(home.tvNewMusic) && Servers.onScreen(main.bottomNavigationView));

        StringBuilder screen = new StringBuilder("MainActivity, tabs: ");
        for (int i = 0; i < menu.size(); i++) {
            String t = menu.getItem(i).getTitle().toString();
            // The checked item is bracketed, so with the second tab checked the line reads 首页 [曲库]
            // 琴房 我的 followed by a trailing space.
            screen.append(menu.getItem(i).isChecked() ? "[" + t + "]" : t).append(' ');
        }
        screen.append("\nshown: ").append(main.fragments.get(main.vp.getCurrentItem()).getClass().getSimpleName());
        texts(main.fragments.get(main.vp.getCurrentItem()).getView(), screen);
        System.out.println(screen);
    }

    /** Appends the texts of the visible TextViews under v. */
    static void texts(View v, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, and texts are appended depth-first in child order.
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
