/*
 * Robolectric tests that drive app screens against the local API server that Servers.api() starts
 * before each test. They check how the app handles a session the server has ended or never had, a
 * server it cannot reach, and the settings screen's clear-data, agreement and logout steps. The
 * tests share the UserSession singleton and the server's data as read through HomeTest.serverDb(),
 * and each test sets up its own login before it opens a screen.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dormetra.app.model.User;
import com.dormetra.app.ui.activity.PracticeRecordActivity;
import com.dormetra.app.ui.activity.SearchActivity;
import com.dormetra.app.ui.activity.SettingActivity;
import com.dormetra.app.ui.activity.UserAgreementActivity;
import com.dormetra.app.ui.fragment.MeFragment;
import com.dormetra.app.utils.LoginAgainDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.ServerSocket;

import app.config2.UserSession;

/**
 * HttpCallback: 111 (logged in elsewhere) and 108 (no session) both log the user out; a refused connection is told as such.
 * Settings: clear the practice data after the password check, read the agreement, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        // Runs the main-looper tasks still queued after each test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginOnAnotherDeviceLogsOutWithADialog() throws Exception {
        String mobile = Servers.logIn();
        // A second login with the same credentials, made through the raw API with a fresh one-slot
        // array rather than the app's session, so that the server sees the app's session as used
        // elsewhere.
        Servers.http("POST", "/jyqf/v1/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD + "\"}", new String[1]);

        // Opening the practice records makes the app send a request with its ended session, and
        // that request's reply brings the toast, the logout and the dialog.
        Robolectric.buildActivity(PracticeRecordActivity.class).setup();
        waitFor(() -> "账号已在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginAgainDialog && dialog.isShowing());
        dialog.dismiss();
        // The looper is idled so that the dismiss callbacks run before the static flag is read.
        ShadowLooper.idleMainLooper();
        assertFalse(LoginAgainDialog.isShowing);
    }

    @Test
    public void serverDownShowsNetworkError() throws Exception {
        int closed;
        // Binding port 0 takes a free port; once the socket closes nothing listens there, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("dormetra.server", "http://127.0.0.1:" + closed + "/");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_key)).setText("小星星");
        waitFor(() -> "网络未连接".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void requestWithoutSessionLogsOut() throws Exception {
        User user = new User();
        user.setMobile(Servers.newMobile());
        UserSession.getInstance().setUser(user);

        Robolectric.buildActivity(PracticeRecordActivity.class).setup();
        // The mobile was never registered or logged in, so the server holds no session for the
        // user the app thinks is logged in.
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Unlike the logged-in-elsewhere case, the missing-session case logs out without the
        // login-again dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoginAgainDialog);
    }

    /**
     * Scans the server's sessions map and compares each value with the mobile; it returns false
     * when the map is empty or holds no match.
     */
    static boolean hasSession(String mobile) throws Exception {
        for (java.util.Map.Entry<String, JsonElement> e : HomeTest.serverDb().getAsJsonObject("sessions").entrySet()) {
            if (e.getValue().getAsString().equals(mobile)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void settingsClearDataAfterPasswordThenLogOut() throws Exception {
        String mobile = Servers.logIn();
        JsonObject user = HomeTest.serverDb().getAsJsonObject("users").getAsJsonObject(mobile);
        // Gives the user one favourite so that clearing has something to remove and a refused
        // clear can be seen.
        JsonArray favorites = new JsonArray();
        favorites.add(1);
        user.add("favorites", favorites);
        MeFragment me = AccountTest.meTab();
        SettingActivity settings = AccountTest.open(me, R.id.img_setting, SettingActivity.class);

        AccountTest.click(settings, R.id.tv_clear_data);
        Dialog password = HomeTest.dialogWith(R.id.edt_pwd);
        ((EditText) password.findViewById(R.id.edt_pwd)).setText("wrong");
        password.findViewById(R.id.tv_sure).performClick();
        AccountTest.waitForToast("密码错误");
        // A wrong password must leave the single favourite in place.
        assertTrue(user.getAsJsonArray("favorites").size() == 1);
        AccountTest.click(settings, R.id.tv_clear_data);
        Dialog again = HomeTest.dialogWith(R.id.edt_pwd);
        ((EditText) again.findViewById(R.id.edt_pwd)).setText(Servers.PASSWORD);
        again.findViewById(R.id.tv_sure).performClick();
        AccountTest.waitForToast("数据已清除");
        assertTrue(HomeTest.serverDb().getAsJsonObject("users").getAsJsonObject(mobile).getAsJsonArray("favorites").size() == 0);
        // Clearing the data does not end the login.
        assertTrue(UserSession.getInstance().isLoggedIn());

        AccountTest.click(settings, R.id.ll_agreement);
        UserAgreementActivity agreement = HomeTest.opens(UserAgreementActivity.class);
        assertTrue(ShadowView.innerText(agreement.getWindow().getDecorView()).contains("用户协议和隐私政策"));

        AccountTest.click(settings, R.id.tv_logout);
        // Logging out finishes the settings screen, so the test waits for that before it checks
        // the session.
        waitFor(settings::isFinishing);
        assertFalse(UserSession.getInstance().isLoggedIn());
        // The Me tab shows its login entry again, and the server no longer holds a session for the
        // mobile.
        assertTrue(me.tvLogin.getVisibility() == View.VISIBLE);
        assertFalse(hasSession(mobile));
    }
}
