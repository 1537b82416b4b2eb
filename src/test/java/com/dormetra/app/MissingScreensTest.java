package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.apiserver.ApiServer;
import com.dormetra.app.ui.activity.AccountBalancesActivity;
import com.dormetra.app.ui.activity.FeedBackActivity;
import com.dormetra.app.ui.activity.JYTIdentifyActivity;
import com.dormetra.app.ui.activity.JYTIntroActivity;
import com.dormetra.app.ui.activity.JoinJiuYueClassActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.QianPiActivity;
import com.dormetra.app.ui.activity.QianPiListActivity;
import com.dormetra.app.ui.activity.RTCActivity;
import com.dormetra.app.ui.activity.RecordVideoActivity;
import com.dormetra.app.ui.activity.ScoreDetailActivity;
import com.dormetra.app.ui.activity.SettingActivity;
import com.dormetra.app.ui.activity.TanZouActivity;
import com.dormetra.app.ui.activity.TeacherStoreGoodsDetailActivity;
import com.dormetra.app.ui.activity.TeacherTaoCanActivity;
import com.dormetra.app.ui.activity.UpLoadVideoActivity;
import com.dormetra.app.ui.activity.UseBeanRecordActivity;
import com.dormetra.app.ui.activity.UserInfoActivity;
import com.dormetra.app.ui.activity.XJZAddMembersActivity;
import com.dormetra.app.ui.activity.XJZSignUpActivity;
import com.dormetra.app.ui.activity.XJZSignUpTypeActivity;
import com.dormetra.app.ui.activity.YKTRoomStudentActivity;
import com.dormetra.app.ui.activity.YKTRoomTeacherActivity;
import com.dormetra.app.ui.activity.ZJXSignUpActivity;
import com.dormetra.app.ui.activity.ZJXSignUpHeZouActivity;
import com.dormetra.app.ui.activity.ZJXSignUpTypeActivity;
import com.dormetra.app.ui.fragment.MeFragment;
import com.dormetra.app.ui.fragment.QFStudentFragment;
import com.dormetra.app.ui.fragment.QFTeacherFragment;
import com.dormetra.app.ui.fragment.TeacherStoreFragment;
import com.dormetra.app.ui.fragment.YKTJoinRoomFragment2;
import com.dormetra.app.ui.fragment.YKTPadFragment;
import com.dormetra.app.ui.fragment.YKTStartCourseFragment;
import com.dormetra.app.ui.fragment.YKTTanZouFragment;
import com.dormetra.app.ui.fragment.YKTTanZouHarmonyFragment;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.ui.YKTClientMsg;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;



/**
 * The screens open from the button or path that opens them in the app,
 * clicked as a user would, with the intent that button starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    /** ButterKnife takes no click until its re-enable task has run. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The next screen started (by an activity, a fragment or ARouter) must be screen; it is opened with that intent. */
    static <T extends Activity> T opens(Class<T> screen) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next[0]).setup().get();
        ScreensOpenTest.settle();
        return opened;
    }

    /** Taps the row at position of a list, laid out as on a phone. */
    static void tapRow(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A score's detail: start practice, the practice screen's fingering (the student's annotation), upload a video. */
    @Test
    public void scoreScreens() throws Exception {
        Servers.logIn();
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoreDetailActivity.class).putExtra("score_id", 1)).setup().get();
        waitFor(() -> detail.favoriteState != -1);
        click(detail, R.id.ll_tanzou);
        TanZouActivity practice = opens(TanZouActivity.class);
        assertEquals(1, practice.getIntent().getIntExtra("score_id", -1));
        waitFor(() -> practice.scoreEntity != null);

        click(practice.tvZhiFa);
        QianPiActivity annotation = opens(QianPiActivity.class);
        // the student only looks: no editing tools
        assertEquals(View.GONE, annotation.tvAV.getVisibility());
        assertFalse(annotation.mStickerView.editable);

        click(detail, R.id.tv_upload);
        UpLoadVideoActivity upload = opens(UpLoadVideoActivity.class);
        assertEquals(1, upload.getIntent().getIntExtra("score_id", -1));
    }

    /** The Me tab (MainActivity's 4th tab) and the screens behind its entries. */
    @Test
    public void meTabScreens() throws Exception {
        Servers.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.me);
        assertEquals(3, main.vp.getCurrentItem());
        MeFragment me = (MeFragment) main.fragments.get(3);
        waitFor(() -> me.userInfo != null);
        View tab = me.getView();

        click(tab.findViewById(R.id.img_setting));
        opens(SettingActivity.class);
        click(tab.findViewById(R.id.img_head));
        UserInfoActivity info = opens(UserInfoActivity.class);
        assertEquals(me.userInfo.getNick_name(), info.userInfo.getNick_name());
        click(tab.findViewById(R.id.ll_feedback));
        opens(FeedBackActivity.class);
        click(tab.findViewById(R.id.ll_jstc));
        opens(TeacherTaoCanActivity.class);

        click(tab.findViewById(R.id.ll_jyt));
        JYTIntroActivity intro = opens(JYTIntroActivity.class);
        click(intro, R.id.tv_join);
        opens(JYTIdentifyActivity.class);

        // scan a class's code: the scanner stand-in takes the code typed in
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(tab.findViewById(R.id.ll_saoma));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("dormetra://class?user_id=1001&room_id=8001");
        form.getChildAt(2).performClick();
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        JoinJiuYueClassActivity join = opens(JoinJiuYueClassActivity.class);
        click(join, R.id.img_join);
        RTCActivity call = opens(RTCActivity.class);
        assertEquals("8001", call.roomId);
        assertNotNull(call.userSig);

        AccountBalancesActivity balances = Robolectric.buildActivity(AccountBalancesActivity.class).setup().get();
        click(balances, R.id.tv_record);
        opens(UseBeanRecordActivity.class);
    }

    /** Contest sign-ups: a category of each contest's list opens its form; the ensemble form adds a member. */
    @Test
    public void contestSignUpScreens() throws Exception {
        Servers.logIn();
        XJZSignUpTypeActivity xjz = Robolectric.buildActivity(XJZSignUpTypeActivity.class).setup().get();
        tapRow(xjz.findViewById(R.id.recyclerView), 0);
        assertEquals(1, opens(XJZSignUpActivity.class).getIntent().getIntExtra("match_category_id", -1));

        ZJXSignUpTypeActivity zjx = Robolectric.buildActivity(ZJXSignUpTypeActivity.class).setup().get();
        tapRow(zjx.findViewById(R.id.recyclerView), 0);
        assertEquals(-1, opens(ZJXSignUpActivity.class).getIntent().getIntExtra("status", 0));

        // the ensemble category (6) of the same list: its form's "add member" opens the member editor
        tapRow(zjx.findViewById(R.id.recyclerView), 1);
        ZJXSignUpHeZouActivity ensemble = opens(ZJXSignUpHeZouActivity.class);
        assertEquals(6, ensemble.getIntent().getIntExtra("match_category_id", -1));
        click(ensemble, R.id.ll_add);
        opens(XJZAddMembersActivity.class);
    }

    /**
     * A new user who switched to teacher (ChangeIdentityActivity's route) and sent the teacher verification; the
     * back office approves it and the teacher package counts as paid (no app route does either, and payment stays
     * unpaid here), then the app logs in again.
     */
    static String teacher() throws Exception {
        String mobile = Servers.logIn();
        String[] cookie = SdkJobsTest.session(mobile);
        Servers.http("POST", "/jyqf/v1/change_role", "{\"user_type\":1}", cookie);
        Servers.http("POST", "/jyqf/v2/teacherverify", "{\"name\":\"王老师\"}", cookie);
        Field db = ApiServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonObject user = ((JsonObject) db.get(null)).getAsJsonObject("users").getAsJsonObject(mobile);
        user.getAsJsonObject("verify").addProperty("verify_status", 1);
        user.addProperty("set_id", 2);
        Servers.logInAs(mobile);
        return mobile;
    }


    static <T> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The room tab (MainActivity's 3rd) of the logged-in user: the teacher's or the student's page. */
    static <T extends Fragment> T roomTab(Class<T> page) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.qf);
        Object[] shownPage = new Object[1];
        waitFor(() -> (shownPage[0] = shown(main.getSupportFragmentManager(), page)) != null);
        return page.cast(shownPage[0]);
    }

    /** A teacher's room tab (MainActivity's 3rd): the teacher store's goods; the practice screen's annotations. */
    @Test
    public void teacherScreens() throws Exception {
        teacher();
        QFTeacherFragment room = roomTab(QFTeacherFragment.class);
        waitFor(() -> room.hasTeacherStore);
        assertEquals("教师商城", room.titleList.get(2));
        room.tabLayout.getTabAt(2).select();
        TeacherStoreFragment store = (TeacherStoreFragment) room.fragmentList.get(2);
        waitFor(() -> store.pwdDialog != null && store.pwdDialog.isShowing());
        ((EditText) store.pwdDialog.findViewById(R.id.edt_pwd)).setText(Servers.PASSWORD);
        store.pwdDialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> !store.pwdDialog.isShowing());
        tapRow(store.getView().findViewById(R.id.recyclerView), 0);
        TeacherStoreGoodsDetailActivity goods = opens(TeacherStoreGoodsDetailActivity.class);
        assertNotNull(goods.getIntent().getParcelableExtra("entity"));

        // practice screen -> annotations -> a new one: the teacher adds a video note and taps it to record
        TanZouActivity practice = Robolectric.buildActivity(TanZouActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TanZouActivity.class).putExtra("score_id", 1)).setup().get();
        waitFor(() -> practice.scoreEntity != null);
        click(practice.tvQianPi);
        QianPiListActivity annotations = opens(QianPiListActivity.class);
        click(annotations, R.id.img_add_homework);
        QianPiActivity editor = opens(QianPiActivity.class);
        assertEquals(1, editor.userType);
        click(editor.tvAV);
        click(editor.avPopup.getContentView().findViewById(R.id.tv_video_qp));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        float x = ScreenUtils.getScreenWidth(editor) / 2f;
        float y = ScreenUtils.getScreenHeight(editor) / 2f + editor.verticalOffset;
        long t = android.os.SystemClock.uptimeMillis();
        editor.mStickerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.mStickerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        opens(RecordVideoActivity.class);
    }

    /**
     * The cloud classroom (tablets): a teacher starts a class, a student joins by the room number, and what the
     * teacher pushes (a score, a harmony score) opens in the student's room.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void cloudClassScreens() throws Exception {
        // the room asks for these before it opens; the user allows them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        teacher();
        QFTeacherFragment room = roomTab(QFTeacherFragment.class);
        waitFor(() -> room.titleList != null && room.titleList.contains("云课堂"));
        int tab = room.titleList.indexOf("云课堂");
        room.tabLayout.getTabAt(tab).select();
        YKTPadFragment cloud = (YKTPadFragment) room.fragmentList.get(tab);
        // its menu of five (the page shown above it has a list of its own)
        tapRow(cloud.leftAdapter.getRecyclerView(), 1);
        YKTStartCourseFragment[] start = new YKTStartCourseFragment[1];
        waitFor(() -> (start[0] = shown(room.getChildFragmentManager(), YKTStartCourseFragment.class)) != null);
        click(start[0].getView().findViewById(R.id.tv));
        YKTRoomTeacherActivity teacherRoom = opens(YKTRoomTeacherActivity.class);
        waitFor(() -> teacherRoom.roomCore.getRoomInfo() != null);
        String roomId = teacherRoom.roomId;
        String teacherId = teacherRoom.roomCore.getRoomInfo().ownerId;

        Servers.logIn();
        QFStudentFragment student = roomTab(QFStudentFragment.class);
        student.viewPager.setCurrentItem(1);
        YKTJoinRoomFragment2 join = shown(student.getChildFragmentManager(), YKTJoinRoomFragment2.class);
        join.edt.setText(roomId);
        click(join.getView().findViewById(R.id.tv_enter));
        YKTRoomStudentActivity studentRoom = opens(YKTRoomStudentActivity.class);
        waitFor(() -> teacherId.equals(studentRoom.teacherId));

        // the teacher's lesson messages (YKTRoomTeacherActivity.receiveYKTMsg) as the IM hands them to the room
        // (CloudClassTest sends one from the teacher's room through the IM)
        studentRoom.onReceiveRoomCustomMsg(teacherId, lesson(YKTRoomTeacherActivity.TYPE_QK, 1));
        waitFor(() -> studentRoom.currentFragment instanceof YKTTanZouFragment
                && ((YKTTanZouFragment) studentRoom.currentFragment).scoreEntity != null);
        assertEquals(1, ((YKTTanZouFragment) studentRoom.currentFragment).scoreId);
        studentRoom.onReceiveRoomCustomMsg(teacherId, lesson(YKTRoomTeacherActivity.TYPE_CHUANGBIAN, 2));
        waitFor(() -> studentRoom.currentFragment instanceof YKTTanZouHarmonyFragment
                && ((YKTTanZouHarmonyFragment) studentRoom.currentFragment).scoreEntity != null);
        assertEquals(2, ((YKTTanZouHarmonyFragment) studentRoom.currentFragment).scoreId);
    }

    static String lesson(int type, int scoreId) {
        YKTClientMsg msg = YKTClientMsg.getInstance();
        msg.getHeader().packet_type = YKTClientMsg.kejianqiehuan;
        msg.getUserData().type = type;
        msg.getUserData().score_id = scoreId;
        return new Gson().toJson(msg);
    }
}
