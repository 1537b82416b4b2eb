/*
 * Robolectric tests that drive the account screens against a test API server. They check both what
 * the screens show and what the server then stores. setUp calls Servers.api before each test, and
 * tearDown idles the main looper so no queued work carries into the next test. The static helpers
 * type text, tap views after idling, and read which resource the checkbox drawable came from.
 * Others open the Me tab in a bare host activity, open screens from it, and fetch the stored
 * profile over HTTP.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dormetra.apiserver.ApiServer;
import com.dormetra.app.ui.activity.ChangeIdentityActivity;
import com.dormetra.app.ui.activity.ChangeModeActivity;
import com.dormetra.app.ui.activity.ChangeNickNameActivity;
import com.dormetra.app.ui.activity.ChangePwdActivity;
import com.dormetra.app.ui.activity.FeedBackActivity;
import com.dormetra.app.ui.activity.ForgetPwdActivity;
import com.dormetra.app.ui.activity.LoginActivity;
import com.dormetra.app.ui.activity.RegisterActivity;
import com.dormetra.app.ui.activity.RegisterStep2Activity;
import com.dormetra.app.ui.activity.SettingActivity;
import com.dormetra.app.ui.activity.UserInfoActivity;
import com.dormetra.app.ui.activity.WebViewActivity;
import com.dormetra.app.ui.fragment.MeFragment;
import com.dormetra.app.utils.SharedPreferencesMgr;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.config2.UserSession;

/**
 * Account: register with the SMS code the server issued, log in, reset a forgotten password,
 * read the agreement; from the Me tab: nickname, identity, feedback; from its settings: password, play mode.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    /**
     * Sets the text directly on the field, without key events; the view must be an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Idles first: ButterKnife ignores a click until the main looper has run after the last one. */
    static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    /** The mark the agreement box shows: the screens keep it in step with their agreed flag. */
    static int checkMark(Activity a) {
        // Returns the resource id the image view's drawable was created from, so tests can compare
        // it with the normal and selected checkbox mipmaps.
        return shadowOf(((ImageView) a.findViewById(R.id.img_check)).getDrawable()).getCreatedFromResId();
    }

    static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, so an older toast with the same text stops counting
        // once another one has shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs what the test left queued: ButterKnife takes no click until its re-enable task has run. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        // The number from Servers.newMobile is reused for the SMS code, the login and the session
        // checks below.
        String mobile = Servers.newMobile();
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(step1, R.id.edt_mobile, mobile);
        click(step1, R.id.tv_send);
        waitForToast("发送成功");
        // The code is read back from the test server's record of the last SMS for this number. It
        // is typed only after the send toast, which shows the request has been answered.
        type(step1, R.id.edt_code, ApiServer.lastSmsCode(mobile));
        // Registration starts with the box unticked, unlike login. One tap must flip it to
        // selected before next is pressed.
        assertEquals(R.mipmap.ic_checkbox_normal, checkMark(step1));
        click(step1, R.id.img_check);
        assertEquals(R.mipmap.ic_checkbox_selected, checkMark(step1));
        click(step1, R.id.tv_next);
        // The next screen starts only after the server checks the code, so the test waits for a
        // started activity before taking it.
        waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(RegisterStep2Activity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so step two receives whatever extras step one put into
        // it.
        RegisterStep2Activity step2 = Robolectric.buildActivity(RegisterStep2Activity.class, next).setup().get();
        type(step2, R.id.edt_name, "小明");
        type(step2, R.id.edt_pwd, "secret1");
        type(step2, R.id.edt_pwd_sure, "secret1");
        // The student choice is what the user_type of 0, checked after login, reflects.
        click(step2, R.id.rb_student);
        click(step2, R.id.tv_sure);
        waitForToast("注册成功");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(step2).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's agreement starts ticked and shows so; a tap there would untick it.
        assertEquals(R.mipmap.ic_checkbox_selected, checkMark(login));
        type(login, R.id.edt_mobile, mobile);
        // A wrong password comes first: its error toast must show and the session must stay logged
        // out before the right password is tried.
        type(login, R.id.edt_pwd, "wrong");
        click(login, R.id.tv_login);
        waitForToast("密码错误");
        assertFalse(UserSession.getInstance().isLoggedIn());

        type(login, R.id.edt_pwd, "secret1");
        click(login, R.id.tv_login);
        waitForToast("登录成功");
        assertEquals(mobile, UserSession.getInstance().getMobile());
        assertEquals(0, (int) UserSession.getInstance().getUser().getUser_type());
        // A successful login also closes the login screen.
        assertTrue(login.isFinishing());
        MeFragment me = meTab();
        // The Me tab, loaded for the new session, must show its name and points views.
        assertTrue(Servers.onScreen(me.tvName) && Servers.onScreen(me.tvPoint));
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() throws Exception {
        // Logs in to get an existing account, then logs out so the reset runs as it would for a
        // signed-out user.
        String mobile = Servers.logIn();
        UserSession.getInstance().logout();
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(screen, R.id.edt_mobile, mobile);
        click(screen, R.id.tv_send);
        waitForToast("发送成功");
        type(screen, R.id.edt_code, ApiServer.lastSmsCode(mobile));
        type(screen, R.id.edt_pwd, "newpass1");
        type(screen, R.id.edt_pwd_sure, "newpass1");
        click(screen, R.id.tv_sure);
        waitForToast("修改成功");
        assertTrue(screen.isFinishing());
        // Checks on the server directly: a login with the new password must return status 0.
        String answer = Servers.http("POST", "/jyqf/v1/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"newpass1\"}", null);
        assertTrue(answer, answer.contains("\"status\":0"));
    }

    @Test
    public void wrongSmsCodeStaysOnStepOne() throws Exception {
        String mobile = Servers.newMobile();
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(step1, R.id.edt_mobile, mobile);
        click(step1, R.id.tv_send);
        waitFor(() -> ApiServer.lastSmsCode(mobile) != null);
        // Chooses a code that cannot match the issued one: if the server sent 000000, 111111 is
        // typed instead.
        String wrong = ApiServer.lastSmsCode(mobile).equals("000000") ? "111111" : "000000";
        type(step1, R.id.edt_code, wrong);
        // The agreement is ticked, so the wrong code is the only reason to stay on this step.
        click(step1, R.id.img_check);
        click(step1, R.id.tv_next);
        waitForToast("验证码错误");
        // No activity start was queued, so step two never opened.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    /** The Me tab as the user sees it, logged in and with the profile the server sent. */
    static MeFragment meTab() throws Exception {
        // A plain AppCompatActivity hosts the fragment, so the tab is checked on its own.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeFragment me = new MeFragment();
        // commitNow attaches the fragment synchronously, so its view exists once this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // userInfo is filled from the server's profile reply; waiting here hands callers a tab
        // that already shows the profile.
        waitFor(() -> me.userInfo != null);
        return me;
    }

    /** Taps a view of the Me tab and opens the screen it starts. */
    static <T extends Activity> T open(MeFragment me, int id, Class<T> screen) throws Exception {
        // Idles first, as click does, so ButterKnife accepts the tap.
        ShadowLooper.idleMainLooper();
        me.getView().findViewById(id).performClick();
        return HomeTest.opens(screen);
    }

    static JsonObject profile(String mobile) throws Exception {
        // Reads the profile straight from the server with this number's session, apart from what
        // any screen shows.
        return SdkJobsTest.get("/jyqf/v1/profile", SdkJobsTest.session(mobile));
    }

    /**
     * Runs with the Servers.LaidOutWebView shadow. The agreement link must open the web screen
     * titled as the user agreement, and that screen must load exactly the url it holds.
     */
    @Test
    @Config(shadows = Servers.LaidOutWebView.class)
    public void agreementOpensFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_xieyi);
        WebViewActivity page = HomeTest.opens(WebViewActivity.class);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page.url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        HomeTest.fillsThePage(page);
    }

    @Test
    public void changeNicknameFromTheMeTab() throws Exception {
        String mobile = Servers.logIn();
        UserInfoActivity info = open(meTab(), R.id.img_head, UserInfoActivity.class);
        click(info, R.id.ll_nickname);
        // The nickname editor is started for a result, so it is built from that intent, and its
        // result is fed back by hand below.
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        ChangeNickNameActivity name = Robolectric.buildActivity(ChangeNickNameActivity.class, edit).setup().get();
        // The editor opens prefilled with the nickname the info screen shows.
        assertEquals(info.tvNickName.getText().toString(), name.edtNickName.getText().toString());
        // Input made only of spaces is refused with a toast.
        type(name, R.id.edt_nickName, "  ");
        click(name, R.id.tv_save);
        assertEquals("请填写您的昵称", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are dropped: the checks below expect the bare name, both on
        // screen and in the server profile.
        type(name, R.id.edt_nickName, " 琴童小王 ");
        click(name, R.id.tv_save);
        assertTrue(name.isFinishing());
        // The editor's result code and intent are handed to the info screen manually; the success
        // toast is awaited only after this.
        shadowOf(info).receiveResult(edit, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        waitForToast("修改成功");
        assertEquals("琴童小王", info.tvNickName.getText().toString());
        assertEquals("琴童小王", profile(mobile).getAsJsonObject("user_info").get("nick_name").getAsString());
    }

    @Test
    public void switchIdentityToTeacher() throws Exception {
        String mobile = Servers.logIn();
        UserInfoActivity info = open(meTab(), R.id.img_head, UserInfoActivity.class);
        // A freshly logged-in account shows as a student.
        assertEquals("学生", info.tvIdentity.getText().toString());
        click(info, R.id.ll_identity);
        ChangeIdentityActivity identity = HomeTest.opens(ChangeIdentityActivity.class);
        assertEquals(View.VISIBLE, identity.imgStudent.getVisibility());
        // Tapping the teacher row switches without a confirm step. The ticks swap, and the server
        // profile then reports user_type 1.
        click(identity, R.id.rl_teacher);
        waitForToast("切换成功");
        assertEquals(View.VISIBLE, identity.imgTeacher.getVisibility());
        assertEquals(View.GONE, identity.imgStudent.getVisibility());
        assertEquals(1, profile(mobile).getAsJsonObject("user_info").get("user_type").getAsInt());
    }

    @Test
    public void sendFeedback() throws Exception {
        Servers.logIn();
        FeedBackActivity feedback = open(meTab(), R.id.ll_feedback, FeedBackActivity.class);
        // Empty content is refused with a toast.
        click(feedback, R.id.tv_commit);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.edt_content, "曲谱翻页太慢");
        // Contact is filled as well; only the content is shown to be required.
        type(feedback, R.id.edt_contact, "13800000000");
        click(feedback, R.id.tv_commit);
        waitForToast("提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    /** Settings, opened from the Me tab's gear. */
    static SettingActivity settings() throws Exception {
        return open(meTab(), R.id.img_setting, SettingActivity.class);
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String mobile = Servers.logIn();
        SettingActivity settings = settings();
        click(settings, R.id.ll_change_pwd);
        ChangePwdActivity pwd = HomeTest.opens(ChangePwdActivity.class);
        // The first try has the new password and its confirmation differ, which the screen catches
        // with an immediate toast. The second try matches them but keeps a wrong old password,
        // which gets an error toast and leaves the screen open.
        type(pwd, R.id.edt_pwd1, "wrongpass");
        type(pwd, R.id.edt_pwd2, "newpass2");
        type(pwd, R.id.edt_pwd3, "newpass3");
        click(pwd, R.id.tv_save);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.edt_pwd3, "newpass2");
        click(pwd, R.id.tv_save);
        waitForToast("原密码错误");
        assertFalse(pwd.isFinishing());
        // The correct old password; only now does saving succeed and close the screen.
        type(pwd, R.id.edt_pwd1, Servers.PASSWORD);
        click(pwd, R.id.tv_save);
        waitForToast("修改成功");
        assertTrue(pwd.isFinishing());
        String answer = Servers.http("POST", "/jyqf/v1/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"newpass2\"}", null);
        assertTrue(answer, answer.contains("\"status\":0"));
    }

    @Test
    public void turnPlayModeOnFromSettings() throws Exception {
        Servers.logIn();
        // Resets the stored play mode to 0, so the screen opens with the off option ticked
        // whatever an earlier test left.
        SharedPreferencesMgr.setInt("cache_key_play_mode_setting", 0);
        click(settings(), R.id.ll_mode);
        ChangeModeActivity mode = HomeTest.opens(ChangeModeActivity.class);
        assertEquals(View.VISIBLE, mode.imgClose.getVisibility());
        click(mode, R.id.ll_open);
        // The switch completes later, so the test waits for the on tick before checking the stored
        // value 1.
        waitFor(() -> mode.imgOpen.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mode.imgClose.getVisibility());
        assertEquals(1, SharedPreferencesMgr.getInt("cache_key_play_mode_setting", 0));
    }
}
