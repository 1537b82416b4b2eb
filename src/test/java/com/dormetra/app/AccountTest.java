package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.dormetra.apiserver.ApiServer;
import com.dormetra.app.ui.activity.ForgetPwdActivity;
import com.dormetra.app.ui.activity.LoginActivity;
import com.dormetra.app.ui.activity.RegisterActivity;
import com.dormetra.app.ui.activity.RegisterStep2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.config2.UserSession;

/** Account (jobs 3-5): register with the SMS code the server issued, log in, reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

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
        return shadowOf(((ImageView) a.findViewById(R.id.img_check)).getDrawable()).getCreatedFromResId();
    }

    static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs what the test left queued: ButterKnife takes no click until its re-enable task has run. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        String mobile = Servers.newMobile();
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(step1, R.id.edt_mobile, mobile);
        click(step1, R.id.tv_send);
        waitForToast("发送成功");
        type(step1, R.id.edt_code, ApiServer.lastSmsCode(mobile));
        assertEquals(R.mipmap.ic_checkbox_normal, checkMark(step1));
        click(step1, R.id.img_check);
        assertEquals(R.mipmap.ic_checkbox_selected, checkMark(step1));
        click(step1, R.id.tv_next);
        waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(RegisterStep2Activity.class.getName(), next.getComponent().getClassName());

        RegisterStep2Activity step2 = Robolectric.buildActivity(RegisterStep2Activity.class, next).setup().get();
        type(step2, R.id.edt_name, "小明");
        type(step2, R.id.edt_pwd, "secret1");
        type(step2, R.id.edt_pwd_sure, "secret1");
        click(step2, R.id.rb_student);
        click(step2, R.id.tv_sure);
        waitForToast("注册成功");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(step2).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's agreement starts ticked and shows so; a tap there would untick it.
        assertEquals(R.mipmap.ic_checkbox_selected, checkMark(login));
        type(login, R.id.edt_mobile, mobile);
        type(login, R.id.edt_pwd, "wrong");
        click(login, R.id.tv_login);
        waitForToast("密码错误");
        assertFalse(UserSession.getInstance().isLoggedIn());

        type(login, R.id.edt_pwd, "secret1");
        click(login, R.id.tv_login);
        waitForToast("登录成功");
        assertEquals(mobile, UserSession.getInstance().getMobile());
        assertEquals(0, (int) UserSession.getInstance().getUser().getUser_type());
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() throws Exception {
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
        String wrong = ApiServer.lastSmsCode(mobile).equals("000000") ? "111111" : "000000";
        type(step1, R.id.edt_code, wrong);
        click(step1, R.id.img_check);
        click(step1, R.id.tv_next);
        waitForToast("验证码错误");
        assertNull(shadowOf(step1).getNextStartedActivity());
    }
}
