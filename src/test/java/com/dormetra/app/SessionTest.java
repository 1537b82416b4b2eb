package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.dormetra.app.model.User;
import com.dormetra.app.ui.activity.PracticeRecordActivity;
import com.dormetra.app.ui.activity.SearchActivity;
import com.dormetra.app.utils.LoginAgainDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import app.config2.UserSession;

/** HttpCallback: 111 (logged in elsewhere) and 108 (no session) both log the user out; a refused connection is told as such. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @Test
    public void loginOnAnotherDeviceLogsOutWithADialog() throws Exception {
        String mobile = Servers.logIn();
        Servers.http("POST", "/jyqf/v1/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD + "\"}", new String[1]);

        Robolectric.buildActivity(PracticeRecordActivity.class).setup();
        waitFor(() -> "账号已在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginAgainDialog && dialog.isShowing());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(LoginAgainDialog.isShowing);
    }

    @Test
    public void serverDownShowsNetworkError() throws Exception {
        int closed;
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
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoginAgainDialog);
    }
}
