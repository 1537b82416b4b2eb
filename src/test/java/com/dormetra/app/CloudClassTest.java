package com.dormetra.app;

import static com.dormetra.app.MissingScreensTest.click;
import static com.dormetra.app.MissingScreensTest.opens;
import static com.dormetra.app.MissingScreensTest.roomTab;
import static com.dormetra.app.MissingScreensTest.shown;
import static com.dormetra.app.MissingScreensTest.tapRow;
import static com.dormetra.app.Servers.waitFor;
import static com.dormetra.app.ShopTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.apiserver.ApiServer;
import com.dormetra.app.model.YKTYunPanEntity;
import com.dormetra.app.ui.activity.MadeCourseActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.PrePayActivity;
import com.dormetra.app.ui.activity.QKActivity;
import com.dormetra.app.ui.activity.SearchActivity;
import com.dormetra.app.ui.activity.YKTKeJianActivity;
import com.dormetra.app.ui.activity.YKTOpenKeJianActivity;
import com.dormetra.app.ui.activity.YKTPhoneCreateRoomActivity;
import com.dormetra.app.ui.activity.YKTRechargeActivity;
import com.dormetra.app.ui.activity.YKTRecordActivity;
import com.dormetra.app.ui.activity.YKTRoomStudentActivity;
import com.dormetra.app.ui.activity.YKTRoomTeacherActivity;
import com.dormetra.app.ui.fragment.QFStudentFragment;
import com.dormetra.app.ui.fragment.QFTeacherFragment;
import com.dormetra.app.ui.fragment.YKTClassRecordFragment;
import com.dormetra.app.ui.fragment.YKTJoinRoomFragment2;
import com.dormetra.app.ui.fragment.YKTPadFragment;
import com.dormetra.app.ui.fragment.YKTPhoneFragment;
import com.dormetra.app.ui.fragment.YKTRechargeRecordFragment;
import com.dormetra.app.ui.fragment.YKTStartCourseFragment;
import com.dormetra.app.ui.fragment.YKTTanZouFragment;
import com.dormetra.app.utils.huabi.PaletteView;
import com.dormetra.app.ui.activity.TKRoomListActivity;
import com.dormetra.app.ui.fragment.YKTYunPanFragment;
import com.velmeren.classroomserver.ClassroomServer;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.TKRoomManagerImpl;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.TkRoomParams;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.LivePlayBackActivity;
import com.zalnotra.setting.SettingPopupWindow;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * The teacher's cloud class on a phone: create a room, push courseware, minutes, records, cloud drive;
 * on a tablet, a teacher's class with a student: a pushed score and drawing, the student's QR code;
 * in the live class: its replay list and help pages; and the rules of the scan.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudClassTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
        ShopTest.routeHere();
        // the room and the drive ask for these first; the user allows them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The live class's teacher, who leaves with the classroom servers. */
    private TKRoomManagerImpl classTeacher;

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        if (classTeacher != null) {
            classTeacher.leaveRoom();
            TKRoomManager.getInstance().destroy();
            ClassroomServer.stop();
        }
    }

    /**
     * The scan's rules: scanning needs the camera, so the first tap only asks for it; a scan the user backs out
     * of opens nothing (a scanned class code opening the call is MissingScreensTest's).
     */
    @Test
    public void scanAsksForTheCameraAndABackedOutScanOpensNothing() throws Exception {
        Servers.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.View scan = main.fragments.get(3).getView().findViewById(R.id.ll_saoma);
        scan.performClick();
        // the system's permission prompt, not the scanner
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowLooper.idleMainLooper();
        scan.performClick();
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(main).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A logged-in student in the catalogue's live class (from the room list), its teacher on camera. */
    private LargeClassRoomActivity inClass() throws Exception {
        Servers.logIn();
        System.setProperty("dormetra.classroom.server", "127.0.0.1:" + ClassroomServer.start(0));
        classTeacher = new TKRoomManagerImpl();
        classTeacher.init(RuntimeEnvironment.getApplication(), "key", new TkRoomParams());
        RoomParams role = new RoomParams();
        role.userRole = 0;
        assertEquals(0, classTeacher.joinRoomEx("20260101", "王老师", "t1", role));
        waitFor(() -> classTeacher.getMySelf() != null && classTeacher.getUser("t1") != null);
        classTeacher.changeUserProperty("t1", "__all", "publishstate", 3);

        TKRoomListActivity rooms = Robolectric.buildActivity(TKRoomListActivity.class).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        rowText(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(rooms).getNextStartedActivity()) != null);
        LargeClassRoomActivity room = Robolectric.buildActivity(OneToManyActivity.class, opened[0]).setup().get();
        waitFor(() -> room.isJoinRoom && room.videoItems.size() == 1);
        return room;
    }

    /**
     * In class, the settings panel opens from the title bar with its language, network and mirror rows on
     * the screen, a language and a mirror mode picked show on them, and its privacy entry shows the privacy policy page.
     */
    @Test
    public void classSettingsOpenThePrivacyPolicy() throws Exception {
        LargeClassRoomActivity room = inClass();
        // in class, the panel shows the network row too
        classTeacher.pubMsg("ClassBegin", "ClassBegin", "__all", "{}", true, null, null);
        waitFor(() -> com.zalnotra.room.RoomSession.isClassBegin);
        room.titleBarView.cb_setting.performClick();
        assertTrue(SettingPopupWindow.getInstance().isShowing());
        ShadowLooper.idleMainLooper();
        SettingPopupWindow settings = SettingPopupWindow.getInstance();
        for (View row : new View[] {settings.setting_fanyi_ll, settings.setting_wifi_ll, settings.llVideoMirror}) {
            assertTrue(Servers.onScreen(row));
        }
        // the language row tapped on the screen and a mirror mode picked show on the panel's rows
        settings.setting_fanyi_ll.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView languages = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View english = languages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.translation_language_item_cl);
        assertTrue(Servers.onScreen(english));
        Servers.tapInWindow(english);
        ShadowLooper.idleMainLooper();
        room.titleBarView.cb_setting.performClick();
        settings.llVideoMirror.performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        room.titleBarView.cb_setting.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("English", settings.fanyi_tv.getText().toString());
        assertEquals(room.getString(R.string.tk_off), settings.tvVideoMirror.getText().toString());
        SettingPopupWindow.getInstance().privacy_protocol_ll.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.zalnotra.ui.activity.WebViewActivity.class.getName(), page.getComponent().getClassName());
        com.zalnotra.ui.activity.WebViewActivity privacy = Robolectric.buildActivity(
                com.zalnotra.ui.activity.WebViewActivity.class, page).setup().get();
        assertEquals(privacy.getString(R.string.privacy_protocol), privacy.tv_title.getText().toString());
        assertEquals(privacy.privacyProtocol, shadowOf(privacy.wv).getLastLoadedUrl());

        room.titleBarView.cb_setting.performClick();
        assertTrue(!SettingPopupWindow.getInstance().isShowing());
    }

    /**
     * In class, the replay list opens; the classroom server has no recording of the room (nothing records
     * here), so it says so, and its back button returns to the class.
     */
    @Test
    public void classReplayListOpensFromTheClass() throws Exception {
        LargeClassRoomActivity room = inClass();
        room.titleBarView.playBackList.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult replay = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(LivePlayBackActivity.class.getName(), replay.intent.getComponent().getClassName());
        LivePlayBackActivity playBack = Robolectric.buildActivity(LivePlayBackActivity.class, replay.intent).setup().get();
        waitFor(() -> playBack.playBackNotingTv.getVisibility() == android.view.View.VISIBLE);
        assertEquals(playBack.getString(R.string.back_to_classroom), playBack.playBackTitle.getText().toString());

        playBack.playBackLl.performClick();
        assertTrue(playBack.isFinishing());
        assertEquals(100, shadowOf(playBack).getResultCode());
        shadowOf(room).receiveResult(replay.intent, 100, shadowOf(playBack).getResultIntent());
        assertTrue(room.isJoinRoom);
        assertTrue(!room.isFinishing());
    }

    /**
     * A teacher who bought the teacher package: no app route grants it while payment stays unpaid here, so the
     * test marks it paid in the server's data, then the app logs in.
     */
    static String teacher(ShopTest.Prepare prepare) throws Exception {
        String mobile = ShopTest.user(prepare);
        Field db = ApiServer.class.getDeclaredField("db");
        db.setAccessible(true);
        ((JsonObject) db.get(null)).getAsJsonObject("users").getAsJsonObject(mobile).addProperty("set_id", 2);
        Servers.logInAs(mobile);
        return mobile;
    }

    /** The phone's cloud-class tab, as the classroom page shows it. */
    static YKTPhoneFragment phoneTab() throws Exception {
        ScreensOpenTest.Host host = Robolectric.buildActivity(ScreensOpenTest.Host.class).setup().get();
        YKTPhoneFragment tab = (YKTPhoneFragment) YKTPhoneFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(0x7f7f0001, tab).commitNow();
        return tab;
    }

    /** Creates the room from the phone screen and returns the teacher room it starts. */
    static Intent createRoom() throws Exception {
        YKTPhoneCreateRoomActivity create = Robolectric.buildActivity(YKTPhoneCreateRoomActivity.class).setup().get();
        create.findViewById(R.id.tv).performClick();
        Intent[] room = new Intent[1];
        waitFor(() -> (room[0] = shadowOf(create).getNextStartedActivity()) != null);
        return room[0];
    }

    /** Only a teacher with the package creates a room from a phone; the room screen opens on the server's room. */
    @Test
    public void createACloudClassRoomFromAPhone() throws Exception {
        Servers.logIn();
        YKTPhoneCreateRoomActivity refused = Robolectric.buildActivity(YKTPhoneCreateRoomActivity.class).setup().get();
        refused.findViewById(R.id.tv).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(refused).getNextStartedActivity());

        String teacher = teacher(cookie -> {
        });
        Intent room = createRoom();
        assertEquals(YKTRoomTeacherActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra(YKTRoomStudentActivity.EXTRA_IS_CREATE_ROOM, false));
        JsonObject info = SdkJobsTest.get("/jyqf/v1/room?telephone=" + teacher, SdkJobsTest.session(teacher)).getAsJsonObject("room_info");
        assertEquals(info.get("room_id").getAsString(), room.getStringExtra(YKTRoomStudentActivity.EXTRA_ROOM_ID));
        assertTrue(info.getAsJsonArray("member_list").toString().contains(teacher));
    }

    /**
     * In the class the teacher opens the homework picker (on the screen below its back button) and picks
     * courseware from the drive; the picker hands it to the room, which shows it.
     */
    @Test
    public void pushCoursewareFromThePicker() throws Exception {
        String url = System.getProperty("dormetra.server") + "oss/kejian1.png";
        teacher(cookie -> Servers.http("POST", "/jyqf/v1/courseware", "{\"opt\":0,\"url\":\"" + url
                + "\",\"name\":\"第一课\",\"size\":\"1024\"}", cookie));
        YKTRoomTeacherActivity room = Robolectric.buildActivity(YKTRoomTeacherActivity.class, createRoom()).setup().get();
        waitFor(() -> room.roomCore.getRoomInfo() != null);
        assertTrue(Servers.onScreen(room.findViewById(R.id.tv_kejian)));

        // the panel's 作业 opens the student picker, its back button and title on the screen above the picker
        tapRow(room.rl, 3);
        MadeCourseActivity students = opens(MadeCourseActivity.class);
        for (int id : new int[] {R.id.img_back, R.id.tv_title, R.id.frameLayout}) {
            assertTrue(Servers.onScreen(students.findViewById(id)));
        }
        click(students, R.id.img_back);
        assertTrue(students.isFinishing());

        room.findViewById(R.id.tv_kejian).performClick();
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        YKTOpenKeJianActivity picker = Robolectric.buildActivity(YKTOpenKeJianActivity.class, pick).setup().get();
        RecyclerView files = picker.findViewById(R.id.recyclerView);
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);
        rowText(files, 0);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals(YKTRoomTeacherActivity.TYPE_OPEN_FILE, shadowOf(picker).getResultCode());
        assertEquals(url, shadowOf(picker).getResultIntent().getStringExtra("path"));

        shadowOf(room).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the room leaves the score or blank board for the courseware page
        assertEquals(-1, room.currentPageType);
    }

    /** A teacher's class started from the room tab (tablet) and a student who joined it by its number: both rooms. */
    static YKTRoomStudentActivity[] classOfTwo() throws Exception {
        MissingScreensTest.teacher();
        QFTeacherFragment page = roomTab(QFTeacherFragment.class);
        waitFor(() -> page.titleList != null && page.titleList.contains("云课堂"));
        int tab = page.titleList.indexOf("云课堂");
        page.tabLayout.getTabAt(tab).select();
        tapRow(((YKTPadFragment) page.fragmentList.get(tab)).leftAdapter.getRecyclerView(), 1);
        YKTStartCourseFragment[] start = new YKTStartCourseFragment[1];
        waitFor(() -> (start[0] = shown(page.getChildFragmentManager(), YKTStartCourseFragment.class)) != null);
        click(start[0].getView().findViewById(R.id.tv));
        YKTRoomTeacherActivity teacher = opens(YKTRoomTeacherActivity.class);
        waitFor(() -> teacher.roomCore.getRoomInfo() != null);

        Servers.logIn();
        QFStudentFragment studentPage = roomTab(QFStudentFragment.class);
        studentPage.viewPager.setCurrentItem(1);
        YKTJoinRoomFragment2 join = shown(studentPage.getChildFragmentManager(), YKTJoinRoomFragment2.class);
        join.edt.setText(teacher.roomId);
        click(join.getView().findViewById(R.id.tv_enter));
        YKTRoomStudentActivity student = opens(YKTRoomStudentActivity.class);
        waitFor(() -> student.teacherId != null);
        return new YKTRoomStudentActivity[]{teacher, student};
    }

    /**
     * The teacher picks a score from the room's panel (the library, by search) and it opens in both
     * rooms; the teacher's stroke on it reaches the student.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void teacherPushesAScoreAndDrawsOnIt() throws Exception {
        YKTRoomStudentActivity[] rooms = classOfTwo();
        YKTRoomStudentActivity teacher = rooms[0];
        YKTRoomStudentActivity student = rooms[1];
        // the IM stand-in is one client in this process: from here it acts for the teacher's device
        V2TIMManager.getInstance().login(student.teacherId, "sig", null);

        tapRow(teacher.rl, 0);
        click(opens(QKActivity.class), R.id.img_search);
        SearchActivity search = opens(SearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_key)).setText("小星星");
        tapRow(search.findViewById(R.id.rv_song), 0);
        waitFor(() -> student.currentFragment instanceof YKTTanZouFragment
                && ((YKTTanZouFragment) student.currentFragment).scoreEntity != null);
        assertEquals(1, ((YKTTanZouFragment) student.currentFragment).scoreId);
        assertEquals(1, ((YKTTanZouFragment) teacher.currentFragment).scoreId);
        waitFor(() -> Servers.onScreen(((YKTTanZouFragment) student.currentFragment).rv) && Servers.onScreen(teacher.tvHuaBi));

        click(teacher.tvHuaBi);
        PaletteView board = ((YKTTanZouFragment) teacher.currentFragment).huaBiView;
        long t = SystemClock.uptimeMillis();
        // the student's device writes decimals with a comma
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 60, 0));
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 60, 0));
            // the first stroke sets the teacher's screen width the student scales by
            waitFor(() -> student.deviceW > 0);
            assertEquals(1f, student.scaleRatio, 0.01f);
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    /** The student's QR code of the class shows, at a size that scans (the WeChat open API answered by the API server). */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void studentShowsTheClassQrCode() throws Exception {
        System.setProperty("dormetra.wxapi", System.getProperty("dormetra.server"));
        YKTRoomStudentActivity student = classOfTwo()[1];
        click(student.imgQR);
        waitFor(() -> student.qrDialog != null && student.qrDialog.isShowing());
        ImageView code = student.qrDialog.findViewById(R.id.img);
        android.graphics.Bitmap picture = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertTrue(picture.getWidth() > 0);
        // shown at the code's own size at least, so that it scans
        ScreensOpenTest.settle();
        assertTrue(Servers.onScreen(code) && code.getWidth() >= picture.getWidth() && code.getHeight() >= picture.getHeight());
    }

    /** The phone tab shows the minutes left; recharging picks a package and reaches the pay step. */
    @Test
    public void minutesLeftAndRecharge() throws Exception {
        Servers.logIn();
        YKTPhoneFragment tab = phoneTab();
        waitFor(() -> "0分钟".equals(tab.tvNum.getText().toString()));
        assertEquals("云课堂时长不足，请充值", tab.tvContent.getText().toString());
        tab.getView().findViewById(R.id.img_chongzhi_new).performClick();

        YKTRechargeActivity recharge = Robolectric.buildActivity(YKTRechargeActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView packages = recharge.findViewById(R.id.recyclerView);
        waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 1);
        assertTrue(rowText(packages, 0).contains("600"));
        packages.findViewHolderForAdapterPosition(0).itemView.performClick();
        PrePayActivity pay = Robolectric.buildActivity(PrePayActivity.class,
                ShopTest.routed(recharge.findViewById(R.id.tv_pay))).setup().get();
        assertEquals("云课堂时长 600分钟", pay.tvName.getText().toString());
        assertEquals("￥60", pay.tvPrice.getText().toString());
    }

    /**
     * The class and recharge records open from the phone tab: the class the teacher held is listed with the
     * student who joined (the student's app joins, and updates its member when the teacher ends the class) under the
     * column titles, and before any class the page says there is none; and a recharge of the 600-minute package
     * (ordered as PrePayActivity sends it; paid, which only the test can set here), under the page's back and title.
     * On the tablet, the 云课堂 menu beside the class records still opens the recharge records.
     */
    @Test
    public void classAndRechargeRecords() throws Exception {
        String student = TeacherTest.register(0);
        String teacher = teacher(cookie -> Servers.http("POST", "/jyqf/v1/pay/wx/unifiedorder", "{\"goods_id\":3,\"price\":\"60\","
                + "\"video_id\":0,\"score_id\":0,\"base_level_id\":0,\"video_course_id\":0,\"book_id\":0,\"bean_id\":0}", cookie));
        TeacherTest.serverUser(teacher).getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("pay_status", 1);
        // before any class, the class records say there are none
        YKTPhoneFragment first = phoneTab();
        waitFor(() -> Servers.onScreen(first.getView().findViewById(R.id.ll_shangkejilu))
                && Servers.onScreen(first.getView().findViewById(R.id.ll_chongzhijilu)));
        first.getView().findViewById(R.id.ll_shangkejilu).performClick();
        RecyclerView none = Robolectric.buildActivity(YKTRecordActivity.class,
                shadowOf(first.getActivity()).getNextStartedActivity()).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> none.getAdapter() != null);
        StringBuilder empty = new StringBuilder();
        StartTest.texts(none, empty);
        assertTrue(empty.toString(), empty.toString().contains("暂无上课记录~"));
        String room = createRoom().getStringExtra(YKTRoomStudentActivity.EXTRA_ROOM_ID);
        String[] cookie = SdkJobsTest.session(student);
        String me = "{\"mobile\":\"" + student + "\",";
        Servers.http("POST", "/jyqf/v1/user_room", me + "\"room_id\":\"" + room + "\",\"opt\":1}", cookie);
        Servers.http("POST", "/jyqf/v1/user_room", me + "\"user_room_id\":" + room + ",\"opt\":2}", cookie);
        YKTPhoneFragment tab = phoneTab();
        tab.getView().findViewById(R.id.ll_chongzhijilu).performClick();
        YKTRecordActivity payments = Robolectric.buildActivity(YKTRecordActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView rows = payments.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        assertEquals("云课堂时长 600分钟", TeacherTest.text(TeacherTest.item(rows, 0), R.id.tv6));
        assertEquals("60", TeacherTest.text(TeacherTest.item(rows, 0), R.id.tv7));
        // back and the title above the records
        rows.requestLayout();
        ScreensOpenTest.settle();
        assertTrue(Servers.onScreen(payments.findViewById(R.id.img_back)) && Servers.onScreen(payments.tvTitle));
        StringBuilder payHead = new StringBuilder();
        StartTest.texts(payments.findViewById(R.id.ll_head), payHead);
        assertEquals("\n  充值日期\n  充值时间\n  商品名称\n  实付金额\n  价格", payHead.toString());
        // the titles and a row's values lie on the screen, one line of columns, each value under its title
        java.util.function.BiConsumer<RecyclerView, int[]> columns = (list, ids) -> {
            android.view.ViewGroup head = ((View) list.getParent()).findViewById(R.id.ll_head);
            int[] title = new int[2], value = new int[2];
            for (int i = 0, left = -1; i < ids.length; i++, left = title[0]) {
                View row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(ids[i]);
                head.getChildAt(i).getLocationInWindow(title);
                row.getLocationInWindow(value);
                assertTrue(i + "", Servers.onScreen(head.getChildAt(i)) && Servers.onScreen(row)
                        && title[0] == value[0] && title[0] > left);
            }
        };
        columns.accept(rows, new int[]{R.id.tv2, R.id.tv3, R.id.tv6, R.id.tv7, R.id.tv8});

        ShadowLooper.idleMainLooper();
        tab.getView().findViewById(R.id.ll_shangkejilu).performClick();
        YKTRecordActivity classes = Robolectric.buildActivity(YKTRecordActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView classRows = classes.findViewById(R.id.recyclerView);
        waitFor(() -> classRows.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) classRows.getAdapter()).getData().size() == 1);
        assertEquals(room, TeacherTest.text(TeacherTest.item(classRows, 0), R.id.tv1));
        assertEquals("1", TeacherTest.text(TeacherTest.item(classRows, 0), R.id.tv7));
        // the header names the row's values in their order
        StringBuilder head = new StringBuilder();
        StartTest.texts(classes.findViewById(R.id.ll_head), head);
        assertEquals("\n  房间号\n  开始日期\n  开始时间\n  结束日期\n  结束时间\n  上课时长\n  学生人数\n  累计时长", head.toString());
        int[] classColumns = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8};
        classRows.requestLayout();
        ScreensOpenTest.settle();
        columns.accept(classRows, classColumns);

        // on the tablet the 云课堂 menu stays beside the class records, and 充值记录 opens the recharge records
        Servers.http("POST", "/jyqf/v1/change_role", "{\"user_type\":1}", SdkJobsTest.session(teacher));
        Servers.logInAs(teacher);
        RuntimeEnvironment.setQualifiers("xlarge-land");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.vp.setCurrentItem(2, false); // the room tab, then 云课堂: no frame is drawn here to run a smooth scroll
        QFTeacherFragment[] tabs = new QFTeacherFragment[1];
        waitFor(() -> (tabs[0] = shown(main.getSupportFragmentManager(), QFTeacherFragment.class)) != null
                && tabs[0].titleList != null && tabs[0].titleList.contains("云课堂"));
        QFTeacherFragment page = tabs[0];
        page.viewPager.setCurrentItem(page.titleList.indexOf("云课堂"), false);
        RecyclerView menu = ((YKTPadFragment) page.fragmentList.get(page.titleList.indexOf("云课堂"))).leftAdapter.getRecyclerView();
        waitFor(() -> menu.findViewHolderForAdapterPosition(3) != null);
        click(menu.findViewHolderForAdapterPosition(2).itemView);
        waitFor(() -> shown(page.getChildFragmentManager(), YKTClassRecordFragment.class) != null);
        RecyclerView padRows = shown(page.getChildFragmentManager(), YKTClassRecordFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> padRows.getChildCount() > 0);
        ScreensOpenTest.settle();
        columns.accept(padRows, classColumns);
        RecyclerView.ViewHolder recharges = menu.findViewHolderForAdapterPosition(3);
        assertTrue(recharges != null && Servers.onScreen(recharges.itemView));
        click(recharges.itemView);
        waitFor(() -> shown(page.getChildFragmentManager(), YKTRechargeRecordFragment.class) != null);
    }

    /** Upload a courseware picture to the cloud drive, open it and delete it. */
    @Test
    public void uploadAndDeleteCourseware() throws Exception {
        teacher(cookie -> {
        });
        YKTPhoneFragment tab = phoneTab();
        waitFor(() -> Servers.onScreen(tab.getView().findViewById(R.id.ll_kejianxinxi)));
        tab.getView().findViewById(R.id.ll_kejianxinxi).performClick();
        ActivityController<YKTRecordActivity> driveController = Robolectric.buildActivity(YKTRecordActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup();
        YKTRecordActivity drive = driveController.get();
        YKTYunPanFragment files = null;
        for (Fragment f : drive.getSupportFragmentManager().getFragments()) {
            files = f instanceof YKTYunPanFragment ? (YKTYunPanFragment) f : files;
        }
        RecyclerView rows = files.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(0, courseware(rows).size());

        drive.findViewById(R.id.tv_upload).performClick();
        EventsTest.pickPhoto(drive, 240, 320);
        waitFor(() -> courseware(rows).size() == 1);
        String url = courseware(rows).get(0).getUrl();
        assertTrue(url.startsWith(System.getProperty("dormetra.server")));
        Servers.http("GET", url.substring(url.indexOf("/oss/")), null, null);

        rowText(rows, 0);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        YKTKeJianActivity file = Robolectric.buildActivity(YKTKeJianActivity.class,
                shadowOf(drive).getNextStartedActivity()).setup().get();
        // the portrait picture lies on the screen below back and delete, and scrolls into view to its last row
        waitFor(() -> file.img.getDrawable() != null);
        ScreensOpenTest.settle();
        assertTrue(Servers.onScreen(file.img));
        View page = (View) file.findViewById(R.id.res_wrap_framelayout).getParent();
        assertTrue(page.canScrollVertically(1));
        page.scrollTo(0, file.img.getHeight());
        android.graphics.Rect seen = new android.graphics.Rect();
        int[] at = new int[2];
        file.img.getGlobalVisibleRect(seen);
        file.img.getLocationInWindow(at);
        assertEquals(at[1] + file.img.getHeight(), seen.bottom);
        file.findViewById(R.id.img_delete).performClick();
        waitFor(file::isFinishing);
        driveController.pause().resume();
        waitFor(() -> courseware(rows).isEmpty());
    }

    @SuppressWarnings("unchecked")
    static java.util.List<YKTYunPanEntity.CoursewareListBean> courseware(RecyclerView rows) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<YKTYunPanEntity.CoursewareListBean, ?>) rows.getAdapter()).getData();
    }
}
