package com.dormetra.app;

import static org.junit.Assert.fail;

import android.app.DownloadManager;
import android.content.Context;

import com.dormetra.apiserver.ApiServer;
import com.dormetra.app.model.UserInfoResult;
import com.dormetra.app.utils.LoginAgainDialog;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
}
