/*
 * Drives teacher-side screens in Robolectric against the API server that setUp starts for each
 * test, and tearDown idles the main looper so queued main-thread tasks run before the next test.
 * Each test prepares a user through TeacherTest helpers (teacher, pair, register) or by editing
 * the server's stored user, then opens a screen. It follows clicks to the next activity with next
 * and checks the views once waitFor sees the server-filled state. The club payment stops at the
 * WeChat install toast, and the agent test writes the agent record into the server user before
 * logging in.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static com.dormetra.app.TeacherTest.click;
import static com.dormetra.app.TeacherTest.dialog;
import static com.dormetra.app.TeacherTest.item;
import static com.dormetra.app.TeacherTest.next;
import static com.dormetra.app.TeacherTest.serverUser;
import static com.dormetra.app.TeacherTest.text;
import static com.dormetra.app.TeacherOverviewTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.app.model.TeacherRLEntity;
import com.dormetra.app.ui.activity.BeautifulTeacherIntroActivity;
import com.dormetra.app.ui.activity.BeautifulTeacherUploadCGActivity;
import com.dormetra.app.ui.activity.JTCActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.MyMoneyPackageActivity;
import com.dormetra.app.ui.activity.PrePayActivity;
import com.dormetra.app.ui.activity.QFDLActivity;
import com.dormetra.app.ui.activity.SetAccountActivity;
import com.dormetra.app.ui.activity.TeacherRLActivity;
import com.dormetra.app.ui.activity.ZhangChengActivity;
import com.dormetra.app.ui.adapter.TeacherRLAdapter;
import com.dormetra.app.ui.fragment.HomeFragment;
import com.dormetra.app.ui.fragment.MeFragment;
import com.dormetra.app.ui.fragment.XinXiuFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** Teacher: the teachers' club, the new-talent ranking, the best-teacher event, the agent profile, the wallet. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClubsTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /** A verified teacher reads the club's charter, is offered to join and goes to the pay step (which stays unpaid). */
    @Test
    public void joinTheTeachersClub() throws Exception {
        TeacherTest.teacher(false);
        JTCActivity club = Robolectric.buildActivity(JTCActivity.class).setup().get();
        // The join text and price are read only after jtcInfo is non-null, so they reflect the
        // club info loaded from the server.
        waitFor(() -> club.jtcInfo != null);
        assertEquals("立即加入JTC", club.tvJoin.getText().toString());
        assertTrue(club.tvPrice.getText().toString().startsWith("会员费："));
        // The charter link is found inside joinStatusView instead of on the activity.
        click(club.joinStatusView.findViewById(R.id.tv_zhengcheng));
        ZhangChengActivity charter = next(ZhangChengActivity.class);
        assertTrue(ShadowView.innerText(charter.getWindow().getDecorView()).contains("教师俱乐部章程"));
        click(club, R.id.tv_join_jtc);
        PrePayActivity pay = next(PrePayActivity.class);
        assertEquals("JTC支付", pay.tvTitle.getText().toString());
        pay.cbVX.setChecked(true);
        // With WeChat chosen, paying ends at the toast that asks to install WeChat, so no payment
        // is made.
        click(pay.tvPay);
        assertEquals("请先下载安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** A package teacher's 新曲 entry opens the new-talent ranking, where the teacher with a student is ranked. */
    @Test
    public void newTalentRankingListsTheTeacher() throws Exception {
        String[] p = TeacherTest.pair();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        click(home.getView().findViewById(R.id.rl_new_music));
        TeacherRLActivity ranking = next(TeacherRLActivity.class);
        XinXiuFragment[] page = new XinXiuFragment[1];
        // The array lets the lambda keep the fragment it finds in R.id.frameLayout, and the wait
        // holds until that page's title reads 新秀教师.
        waitFor(() -> (page[0] = (XinXiuFragment) ranking.getSupportFragmentManager().findFragmentById(R.id.frameLayout)) != null
                && "新秀教师".equals(page[0].tvName.getText().toString()));
        RecyclerView rv = page[0].getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null);
        TeacherTest.onScreen(ranking.findViewById(R.id.img_back), ranking.findViewById(R.id.view2), page[0].tvName, rv.getChildAt(0));
        boolean listed = false;
        for (TeacherRLEntity.RankListBean row : ((TeacherRLAdapter) rv.getAdapter()).getData()) {
            // The OR over every row makes the check independent of list order: it passes if any
            // row has the pair's teacher mobile p[0] with num equal to 1.
            listed |= p[0].equals(row.getTeacher_mobile()) && row.getNum() == 1;
        }
        assertTrue(listed);
    }

    /** The event page shows the event's picture; from it a verified teacher opens the upload page, adds a student to the event and opens the student's actions. */
    @Test
    public void bestTeacherEventAddsAStudent() throws Exception {
        TeacherTest.teacher(false);
        BeautifulTeacherIntroActivity intro = Robolectric.buildActivity(BeautifulTeacherIntroActivity.class).setup().get();
        waitFor(() -> intro.img.getDrawable() != null);
        // The picture counts as shown only once the loading dialog has closed and the image view
        // is on screen.
        assertTrue(!intro.loadingDialog.isShowing() && Servers.onScreen(intro.img));
        click(intro, R.id.img_upload);
        BeautifulTeacherUploadCGActivity upload = next(BeautifulTeacherUploadCGActivity.class);
        click(upload, R.id.img_add);
        // dialog() gives the add-student dialog, which is filled with a name and an 11-digit
        // mobile before confirming.
        Dialog add = dialog();
        ((EditText) add.findViewById(R.id.edt_name)).setText("张小琴");
        ((EditText) add.findViewById(R.id.edt_account)).setText("13900002222");
        click(add.findViewById(R.id.img_sure));
        waitFor(() -> upload.studentAdapter != null && upload.studentAdapter.getData().size() == 1);
        RecyclerView rv = upload.findViewById(R.id.recyclerView);
        assertEquals("张小琴", text(item(rv, 0), R.id.tv_name));
        assertEquals("13900002222", text(item(rv, 0), R.id.tv_mobile));
        assertTrue(!add.isShowing());
        // The row's image opens a second dialog, and its tv_upload text is checked.
        click(item(rv, 0).findViewById(R.id.img));
        assertEquals("上传图片", text(dialog().getWindow().getDecorView(), R.id.tv_upload));
    }

    /** An agent (made by the service's staff) finds the agent entry under 我的 and sees the approved profile and its verification date. */
    @Test
    public void agentSeesTheApprovedProfile() throws Exception {
        String mobile = TeacherTest.register(1);
        JsonObject agent = new JsonObject();
        agent.addProperty("name", "周代理");
        agent.addProperty("company_name", "星河琴行");
        agent.addProperty("verify_status", 2);
        // verify_time is in Unix seconds, and verify_status 2 is the value this test uses for an
        // approved profile.
        agent.addProperty("verify_time", 1700049600); // 2023-11-15 12:00 UTC
        // The qfzs record is added to the server's stored user before logInAs, so the user info
        // loaded after login already carries it.
        serverUser(mobile).add("qfzs", agent);
        Servers.logInAs(mobile);
        MeFragment me = meTab();
        View entry = me.getView().findViewById(R.id.ll_qfdl);
        // The agent entry under 我的 is awaited until it is visible instead of checked once, because
        // it depends on the user info that loads after login.
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        click(entry);
        QFDLActivity profile = next(QFDLActivity.class);
        waitFor(() -> "周代理".equals(profile.tvName.getText().toString()));
        assertEquals("分享", profile.tvShare.getText().toString());
        // tvTime must show verify_time as a date in 年月日 form.
        assertEquals("2023年11月15日", profile.tvTime.getText().toString());
        assertTrue(profile.share);
    }

    /** The wallet opens on the withdrawal records, and its settings offer a personal or a company account. */
    @Test
    public void walletOpensTheAccountSettings() throws Exception {
        TeacherTest.teacher(false);
        click(meTab().getView().findViewById(R.id.ll_money_package));
        MyMoneyPackageActivity wallet = next(MyMoneyPackageActivity.class);
        click(wallet, R.id.img_set);
        SetAccountActivity account = next(SetAccountActivity.class);
        // Both the pager and the tab layout must have exactly two entries, one for the personal
        // account and one for the company account.
        assertEquals(2, account.vp.getAdapter().getCount());
        assertEquals(2, account.tabLayout.getTabCount());
    }
}
