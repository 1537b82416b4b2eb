package com.dormetra.app;

import static org.junit.Assert.fail;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormetra.apiserver.ApiServer;
import com.dormetra.app.model.UserInfoResult;
import com.dormetra.app.utils.LoginAgainDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.UserSession;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Test support: the API server replacement on a free loopback port, ARouter on the test's application (one per test JVM; its data stays
 * between tests, so each test uses its own mobile numbers), a bounded wait that runs the main looper
 * while the app's HTTP calls answer from Rx io threads, and a logged-in user.
 */
final class Servers {

    static final String PASSWORD = "pw123456";

    private static int port;

    /** The id of this test's first download request (the download manager's ids count on across tests). */
    static long firstDownload;

    private Servers() {
    }

    /** Starts the API server once, points the app at it and starts each test logged out. */
    static void api() throws Exception {
        if (port == 0) {
            port = ApiServer.start(0);
        }
        System.setProperty("dormetra.server", "http://127.0.0.1:" + port + "/");
        UserSession.getInstance().logout();
        // a "logged in elsewhere" dialog of an earlier test's screen went with that screen
        LoginAgainDialog.isShowing = false;
        // ARouter keeps the application of its first init, an earlier test's: route from this test's one
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // the app's sounds are short clips; Robolectric's player plays what it is told the length of
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // earlier tests' screens are never destroyed: a fresh event bus leaves their subscriptions behind
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        firstDownload = Shadows.shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }

    static String newMobile() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** Registers a new user on the server and logs in with the app's API client, as the login screen does. */
    static String logIn() throws Exception {
        String mobile = newMobile();
        http("GET", "/jyqf/v1/smscode?mobile=" + mobile, null, null);
        http("POST", "/jyqf/v1/register", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + PASSWORD
                + "\",\"code\":\"" + ApiServer.lastSmsCode(mobile) + "\"}", null);
        logInAs(mobile);
        return mobile;
    }

    /** Logs the app in as the user, as the login screen does. */
    static void logInAs(String mobile) throws Exception {
        UserSession.getInstance().logout();
        ApiClient.requestUserInfo(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                "{\"mobile\":\"" + mobile + "\",\"password\":\"" + PASSWORD + "\"}"), new HttpCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                UserSession.getInstance().setUser(result.getUser_info());
            }

            @Override
            public void onError(String error) {
                fail(error);
            }
        });
        waitFor(() -> UserSession.getInstance().isLoggedIn());
    }

    /** A request to the server outside the app; cookie[0] carries the session when given. */
    static String http(String method, String path, String body, String[] cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null && cookie[0] != null) {
            c.setRequestProperty("Cookie", cookie[0]);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (cookie != null && c.getHeaderField("Set-Cookie") != null) {
            cookie[0] = c.getHeaderField("Set-Cookie").split(";")[0];
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
        }
    }

    /** The picture is loaded (a drawable with a size) and lies on the screen. */
    static boolean showsPicture(ImageView img) {
        return img.getDrawable() != null && img.getDrawable().getIntrinsicWidth() > 0 && onScreen(img);
    }

    /**
     * Whether the user can see the view as laid out: it has a size, and it lies within each
     * parent up to the window, where a scrolling parent (a scroll view, a list) holds it in the direction it scrolls.
     */
    static boolean onScreen(View v) {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            return false;
        }
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        View child = v;
        while (child.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) child.getParent();
            boolean lists = parent instanceof RecyclerView || parent instanceof AbsListView;
            // a list scrolls only where its layout manager can (setupScrollableGridRecyclerView(..., false) cannot)
            RecyclerView.LayoutManager manager = parent instanceof RecyclerView ? ((RecyclerView) parent).getLayoutManager() : null;
            boolean down = parent instanceof AbsListView || manager != null && manager.canScrollVertically()
                    || parent instanceof ScrollView || parent instanceof NestedScrollView;
            boolean across = parent instanceof AbsListView || manager != null && manager.canScrollHorizontally()
                    || parent instanceof HorizontalScrollView;
            int x = child.getLeft() + Math.round(child.getTranslationX()) - (across ? 0 : parent.getScrollX());
            int y = child.getTop() + Math.round(child.getTranslationY()) - (down ? 0 : parent.getScrollY());
            r.offset(x, y);
            if (lists && (child.getHeight() > parent.getHeight() + 1 || child.getWidth() > parent.getWidth() + 1)) {
                return false;
            }
            if (across) {
                r.set(0, r.top, Math.min(r.width(), parent.getWidth()), r.bottom);
            }
            if (down) {
                r.set(r.left, 0, r.right, Math.min(r.height(), parent.getHeight()));
            }
            if (r.left < -1 || r.top < -1 || r.right > parent.getWidth() + 1 || r.bottom > parent.getHeight() + 1
                    || parent.getWidth() <= 0 || parent.getHeight() <= 0) {
                return false;
            }
            child = parent;
        }
        return true;
    }

    /** Taps the window at the centre of the view's part in view, so that whatever view lies there under the finger gets it. */
    static void tapInWindow(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, action == MotionEvent.ACTION_UP ? 50 : 0, action,
                    r.exactCenterX(), r.exactCenterY(), 0));
        }
    }

    /**
     * A WebView that keeps the place its parent lays it in, as on a device (Robolectric's WebView hands its frame to a
     * web engine that drops it, so it stays 0x0); for a test that checks a page's WebView with onScreen.
     */
    @Implements(WebView.class)
    public static class LaidOutWebView extends ShadowWebView {

        @RealObject
        private WebView web;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return Reflector.reflector(ViewFrame.class, web).setFrame(left, top, right, bottom);
        }
    }

    /** View's own setFrame, which WebView overrides. */
    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    /** The views under root that the user taps or reads, shown by the code, that do not lie on the screen. */
    static void offScreen(View v, String screen, List<String> out) {
        // a pager's other pages and a refresh layout's header and footer come in view when swiped or pulled
        if (v.getVisibility() != View.VISIBLE || v.getParent() instanceof ViewPager
                && v.getLeft() - ((View) v.getParent()).getScrollX() != 0
                || v instanceof ClassicsHeader || v instanceof ClassicsFooter) {
            return;
        }
        Drawable picture = v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
        boolean used = v.hasOnClickListeners() || v instanceof EditText || picture != null
                || v instanceof TextView && ((TextView) v).getText().length() > 0
                || (v instanceof RecyclerView || v instanceof AbsListView) && ((ViewGroup) v).getChildCount() > 0;
        if (used && !onScreen(v)) {
            String name = v.getClass().getSimpleName() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
            try {
                name = v.getResources().getResourceEntryName(v.getId()) + " " + name;
            } catch (RuntimeException unnamed) {
                // a view with no id of the resources
            }
            out.add(screen + ": " + name);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                offScreen(((ViewGroup) v).getChildAt(i), screen, out);
            }
        }
    }
}
