package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URI;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.apiserver.ApiServer;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.ui.activity.HLActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.PlayZhiFaVideoActivity;
import com.dormetra.app.ui.activity.QianPiActivity;
import com.dormetra.app.ui.activity.TanZouActivity;
import com.dormetra.app.ui.activity.TanZouHarmonyActivity;
import com.dormetra.app.ui.activity.TanZouYinLieActivity;
import com.dormetra.app.ui.activity.UserDayReportActivity;
import com.dormetra.app.ui.activity.UserPracticeTimeActivity;
import com.dormetra.app.ui.activity.UserHomePageActivity;
import com.dormetra.app.ui.activity.YearReportActivity;
import com.dormetra.app.ui.activity.YinLieInfoActivity;
import com.dormetra.app.ui.activity.YinLiePracticeSettingActivity;
import com.dormetra.app.ui.activity.ZXXLActivity;
import com.dormetra.app.ui.activity.ZhuanDiaoActivity;
import com.dormetra.app.ui.fragment.CreateHLFragment;
import com.dormetra.app.ui.fragment.JoinHLFragment;
import com.dormetra.app.utils.helian.JointTrainingUtils;
import com.dormetra.app.utils.helian.nsd.NsdService;
import com.umeng.socialize.ShareAction;
import com.veldalix.midilibrary.driver.midi.device.StandInMidiKeyboard;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.UserSession;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Practice jobs around the practice screen: transpose, the fingering video, practising together on the
 * local network, sound-sequence drills, today's practice report, the year report and a user's
 * home page.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
    }

    @After
    public void tearDown() {
        if (StandInMidiKeyboard.isAttached()) {
            StandInMidiKeyboard.detach();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * 转调 lists the score's versions in other keys (小星星 is served in C and G), the score itself ticked: a pick on
     * the harmony screen opens practice on it; the practice screen's 移调 takes it in place (the old score's
     * accompaniments left behind), and it is practised and saved as that score. 转调 and the keys lie on the
     * (landscape) screens.
     */
    @Test
    @Config(qualifiers = "land")
    public void transposeTakesTheChosenKey() throws Exception {
        String mobile = Servers.logIn();
        TanZouHarmonyActivity practice = PracticeTest.open(TanZouHarmonyActivity.class, 1);
        assertEquals(View.VISIBLE, practice.tvZhuanDiao.getVisibility());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        assertTrue(Servers.onScreen(practice.tvZhuanDiao));
        practice.tvZhuanDiao.performClick();
        ZhuanDiaoActivity keys = Robolectric.buildActivity(ZhuanDiaoActivity.class, next()).setup().get();
        RecyclerView list = keys.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        assertTrue(Servers.onScreen(list.getChildAt(1)));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("小星星", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_gou).getVisibility());
        assertEquals("小星星（G大调）", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        pick(list, 1);
        Intent open = next();
        assertEquals(TanZouHarmonyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(10, open.getIntExtra("score_id", 0));
        assertTrue(keys.isFinishing());

        TanZouActivity score = PracticeTest.open(TanZouActivity.class, 1);
        assertTrue(Servers.onScreen(score.llYiDiao));
        score.findViewById(R.id.ll_yidiao).performClick();
        ZhuanDiaoActivity keys2 = Robolectric.buildActivity(ZhuanDiaoActivity.class, next()).setup().get();
        RecyclerView list2 = keys2.findViewById(R.id.recyclerView);
        waitFor(() -> list2.getAdapter() != null);
        pick(list2, 1);
        waitFor(() -> "小星星（G大调）".equals(score.scoreInfo.getName()));
        assertEquals(10, score.scoreId);
        PracticeTest.shiPu(score, 1, new int[]{67, 67, 74, 74, 76, 76, 74});
        assertEquals("100", score.tvScore.getText().toString());
        PracticeTest.secondRound(score, 1, new int[]{67, 67, 74, 74, 76, 76, 74});
        assertEquals("100", score.tvScore.getText().toString());
        assertEquals(10, PracticeTest.record(mobile).get("score_id").getAsInt());
    }

    private static void pick(RecyclerView list, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, row(list, position), position);
    }

    /**
     * The teacher's annotation of 欢乐颂 for this student holds a fingering video note: the practice screen draws its
     * icon on the score, a tap plays the video; 指法 opens the annotation on the score sheet.
     */
    @Test
    @Config(qualifiers = "land")
    public void fingeringVideo() throws Exception {
        String student = Servers.logIn();
        // a video (an MP4 movie header of 2.56 s) and the annotation as the annotation screen saves it (a plist)
        String video = put("qianpi/zhifa.mp4", mp4(100, 256));
        String sign = put("qianpi/" + student + ".plist", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><array>"
                + "<dict><key>type</key><integer>9</integer><key>rect</key><string>{{100, 200}, {40, 40}}</string>"
                + "<key>deviceWidth</key><string>1080</string><key>lineColor</key><string>#FF0000</string>"
                + "<key>mediaUrl</key><string>" + video + "</string></dict></array></plist>");
        Servers.http("POST", "/jyqf/v1/studentsign", "{\"student_mobile\":\"" + student + "\",\"score_id\":2,\"url\":\""
                + sign + "\"}", teacher());

        TanZouActivity practice = PracticeTest.open(TanZouActivity.class, 2);
        waitFor(() -> practice.drawViews != null && practice.drawViews.size() == 1);
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(practice.drawViews.get(0)) && Servers.onScreen(practice.tvZhiFa));
        practice.drawViews.get(0).performClick();
        Intent play = next();
        assertEquals(PlayZhiFaVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("url"));
        PlayZhiFaVideoActivity player = Robolectric.buildActivity(PlayZhiFaVideoActivity.class, play).setup().get();
        waitFor(() -> player.isPlaying);
        assertEquals(View.GONE, player.imgVideoStatus.getVisibility());
        // the video fills the landscape page, its close button, times and seek bar over it
        ShadowLooper.idleMainLooper();
        for (View v : new View[]{player.surfaceView, player.viewClick, player.findViewById(R.id.img_close), player.tv_process,
                player.seekBar, player.tv_total_time}) {
            assertTrue(Servers.onScreen(v));
        }

        practice.findViewById(R.id.tv_zhifa).performClick();
        Intent sheet = next();
        assertEquals(QianPiActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(sign, sheet.getStringExtra("signPath"));
        assertEquals(2, sheet.getIntExtra("score_id", 0));
    }

    /** Stores a file under the server's OSS address and returns that address. */
    private static String put(String key, String content) throws Exception {
        Servers.http("PUT", "/oss/" + key, content, null);
        return System.getProperty("dormetra.server") + "oss/" + key;
    }

    /** An MP4 holding only its movie header (moov/mvhd), timescale units a second, duration units long. */
    private static String mp4(int timescale, int duration) {
        char[] b = new char[116];
        b[3] = 116;
        "moov".getChars(0, 4, b, 4);
        b[11] = 108;
        "mvhd".getChars(0, 4, b, 12);
        b[28] = (char) (timescale >> 8);
        b[29] = (char) (timescale & 0xff);
        b[32] = (char) (duration >> 8);
        b[33] = (char) (duration & 0xff);
        return new String(b);
    }

    /** A second user's session on the server (the teacher), logged in outside the app. */
    private static String[] teacher() throws Exception {
        String mobile = Servers.newMobile();
        Servers.http("GET", "/jyqf/v1/smscode?mobile=" + mobile, null, null);
        Servers.http("POST", "/jyqf/v1/register", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD
                + "\",\"code\":\"" + ApiServer.lastSmsCode(mobile) + "\"}", null);
        String[] cookie = new String[1];
        Servers.http("POST", "/jyqf/v1/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD + "\"}", cookie);
        return cookie;
    }

    /**
     * 合练 on the local network, the teacher hosting: 开始 publishes the session (the system's NSD is played by the
     * test) and opens the host's socket; a student's device on this machine joins it and introduces itself, the
     * teacher sees the student and 确定 sends the student the start.
     */
    @Test
    @Config(qualifiers = "land")
    public void practiseTogetherAsHost() throws Exception {
        Servers.logIn();
        TanZouActivity practice = PracticeTest.open(TanZouActivity.class, 2);
        assertTrue(Servers.onScreen(practice.findViewById(R.id.rl_helian)));
        practice.findViewById(R.id.rl_helian).performClick();
        HLActivity together = Robolectric.buildActivity(HLActivity.class, next()).setup().get();
        assertEquals("发起合练", together.tabLayout.getTabAt(0).getText().toString());
        assertEquals("加入合练", together.tabLayout.getTabAt(1).getText().toString());
        CreateHLFragment host = (CreateHLFragment) together.fragments.get(0);
        // each tab's button reads its first state's label on the screen: 加入合练 to join, 开始 to host
        JoinHLFragment join = (JoinHLFragment) together.fragments.get(1);
        together.tabLayout.getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        together.viewPager.computeScroll(); // no frame is drawn here: the tab's scroll runs to its end
        assertTrue(Servers.onScreen(join.tvJoinHL) && "加入合练".equals(join.tvJoinHL.getText().toString()));
        together.tabLayout.getTabAt(0).view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        together.viewPager.computeScroll();
        assertTrue(Servers.onScreen(host.tvBegin) && "开始".equals(host.tvBegin.getText().toString()));
        assertTrue(Servers.onScreen(host.tv) && "发起合练".equals(host.tv.getText().toString()));
        Servers.tapInWindow(host.tvBegin);
        ShadowLooper.idleMainLooper();
        // 结束 and 确定 come only with the first student, whose list 结束 empties
        assertTrue(!Servers.onScreen(host.tvEnd) && !Servers.onScreen(host.tvSure));

        NsdManager.RegistrationListener published = JointTrainingUtils.nsdService.mRegistrationListener;
        NsdServiceInfo service = shadowOf((NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE))
                .getRegisteredServiceInfo(published);
        assertEquals(NsdService.NSD_SERVER_TYPE, service.getServiceType());
        published.onServiceRegistered(service);
        assertTrue(host.registered);

        BlockingQueue<String> toStudent = new LinkedBlockingQueue<>();
        WebSocketClient first = student(service.getPort(), new LinkedBlockingQueue<>());
        WebSocketClient student = student(service.getPort(), toStudent);
        try {
            assertTrue(first.connectBlocking());
            first.send("{\"header\":{\"packet_type\":\"S2T_1\",\"sender\":\"13800000001\"},"
                    + "\"data\":{\"mobile\":\"13800000001\",\"name\":\"小明\",\"ip\":\"127.0.0.1\"}}");
            waitFor(() -> host.clients != null && host.clients.size() == 1);
            RecyclerView students = host.getView().findViewById(R.id.recyclerView);
            assertEquals("小明", ((TextView) row(students, 0).findViewById(R.id.tv)).getText().toString());
            // the student's device reconnects before the host has seen its first socket close
            assertTrue(student.connectBlocking());
            first.closeBlocking();
            waitFor(() -> NsdService.mWebSocketServer.connections().size() == 1);

            host.getView().findViewById(R.id.tv_sure_hl).performClick();
            String start = toStudent.poll(5, TimeUnit.SECONDS);
            assertTrue(String.valueOf(start), start != null && start.contains("\"T2S_2\""));
            // the student's heartbeat is answered on a device whose locale writes a decimal comma
            Locale locale = Locale.getDefault();
            Locale.setDefault(Locale.GERMANY);
            try {
                student.send("{\"header\":{\"packet_type\":\"S2T_2\",\"sender\":\"13800000001\"},"
                        + "\"data\":{\"mobile\":\"13800000001\",\"timestamp\":1.5}}");
                waitFor(() -> toStudent.stream().anyMatch(m -> m.contains("\"T2S_23\"")));
            } finally {
                Locale.setDefault(locale);
            }
        } finally {
            first.closeBlocking();
            student.closeBlocking();
            host.getView().findViewById(R.id.tv_end_hl).performClick();
        }
    }

    private static WebSocketClient student(int port, BlockingQueue<String> received) throws Exception {
        return new WebSocketClient(new URI("ws://127.0.0.1:" + port)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                received.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
    }

    /**
     * Home's practice card (ll_practice, which the binding gives goP): the pieces practised today, their points and
     * time (seconds), and the music-theory rounds of the day with their share of right answers.
     */
    @Test
    public void todaysPracticeReport() throws Exception {
        Servers.logIn();
        save(1, 80);
        // a theory round with half its questions right, sent as the quiz screen sends it
        boolean[] sent = new boolean[1];
        ApiClient.requestYlcgResult(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                "{\"sublevel_id\":1,\"result\":1,\"point\":50,\"total_num\":2,\"error_test_list\":[{\"test_id\":2}]}"),
                new HttpCallback<com.dormetra.app.model.YLCGResultEntity>() {
                    @Override
                    public void onSuccess(com.dormetra.app.model.YLCGResultEntity result) {
                        sent[0] = true;
                    }

                    @Override
                    public void onError(String error) {
                        fail(error);
                    }
                });
        waitFor(() -> sent[0]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.fragments.get(0).getView().findViewById(R.id.ll_practice).performClick();
        UserDayReportActivity report = Robolectric.buildActivity(UserDayReportActivity.class, next()).setup().get();
        TextView pieces = report.findViewById(R.id.tv_tzqm);
        waitFor(() -> pieces.length() > 0);
        assertEquals("1", pieces.getText().toString());
        assertEquals("80", ((TextView) report.findViewById(R.id.tv_no1_num)).getText().toString());
        assertEquals("00:00:30", ((TextView) report.findViewById(R.id.tv_lqsc)).getText().toString());
        assertEquals("闯关次数：1次", ((TextView) report.findViewById(R.id.tv_times)).getText().toString());
        assertEquals("正确率：50%", ((TextView) report.findViewById(R.id.tv_zql)).getText().toString());
        assertEquals(UserSession.getInstance().getUser().getNick_name(),
                ((TextView) report.findViewById(R.id.tv_name)).getText().toString());
        ShadowLooper.idleMainLooper();
        View piece = ((RecyclerView) report.findViewById(R.id.recyclerView)).getChildAt(0);
        for (View v : new View[] {report.findViewById(R.id.tv_tzqm), report.findViewById(R.id.tv_progress_tzqm), report.findViewById(R.id.tv_times), report.findViewById(R.id.tv_zql),
                report.findViewById(R.id.tv_lqtj), piece.findViewById(R.id.tv_name), piece.findViewById(R.id.tv_jj)}) {
            assertTrue(Servers.onScreen(v));
        }
        // 练琴统计 opens the practice time chart
        report.findViewById(R.id.tv_lqtj).performClick();
        UserPracticeTimeActivity time = Robolectric.buildActivity(UserPracticeTimeActivity.class, next()).setup().get();
        com.github.mikephil.charting.charts.BarChart chart = time.findViewById(R.id.barChart);
        waitFor(() -> chart.getData() != null);
        // a tapped day's bar shows its practice time below the chart
        com.github.mikephil.charting.data.BarDataSet days = chart.getData().getDataSetByIndex(0);
        chart.highlightValue(days.getEntryForIndex(days.getEntryCount() - 1).getX(), 0);
        ShadowLooper.idleMainLooper();
        TextView practised = time.findViewById(R.id.tv_lqsc);
        assertEquals("00:00:30", practised.getText().toString());
        View back = time.findViewById(R.id.img_back);
        assertTrue(Servers.onScreen(practised) && Servers.onScreen(chart) && Servers.onScreen(back));
        assertEquals(back.getLayoutParams().height, back.getHeight());
    }

    /** The year report (home banner 13) counts the pieces practised; sharing it finds no share client, so no box is won. */
    @Test
    public void yearReport() throws Exception {
        Servers.logIn();
        save(1, 60);
        save(2, 70);
        YearReportActivity report = Robolectric.buildActivity(YearReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YearReportActivity.class)).setup().get();
        TextView pieces = report.findViewById(R.id.tv_score_num);
        waitFor(() -> pieces.length() > 0);
        assertEquals("2", pieces.getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_times_one)).getText().toString());
        assertEquals(UserSession.getInstance().getUser().getNick_name(),
                ((TextView) report.findViewById(R.id.tv_name)).getText().toString());
        for (int id : new int[] {R.id.tv_score_num, R.id.tv_times_one, R.id.tv_name, R.id.img_share}) {
            assertTrue(Servers.onScreen(report.findViewById(id)));
        }

        int asked = ShareAction.requests().size();
        report.findViewById(R.id.img_share).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(asked + 1, ShareAction.requests().size());
    }

    /**
     * Me 个人主页: the user's own page with the pieces practised, the share of users with fewer (here at least one
     * who has practised nothing), the style pie of the pieces, their flags, the achievements and the flags' rule.
     */
    @Test
    public void userHomePage() throws Exception {
        Servers.logIn();
        Servers.logIn();
        save(1, 80);
        save(2, 100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.fragments.get(3).getView().findViewById(R.id.ll_homepage).performClick();
        UserHomePageActivity page = Robolectric.buildActivity(UserHomePageActivity.class, next()).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        waitFor(() -> name.length() > 0);
        assertEquals(UserSession.getInstance().getUser().getNick_name(), name.getText().toString());
        TextView pieces = page.findViewById(R.id.tv_tzqm);
        waitFor(() -> pieces.length() > 0);
        assertEquals("2首", pieces.getText().toString());
        assertNotEquals("0.00%", ((TextView) page.findViewById(R.id.tv_progress_tzqm)).getText().toString());
        for (int id : new int[] {R.id.tv_tzqm, R.id.tv_progress_tzqm, R.id.tv_progress_lqsc, R.id.tv_progress_no1, R.id.chart_type_play_score}) {
            assertTrue(Servers.onScreen(page.findViewById(id)));
        }
        assertTrue(Servers.onScreen(page.rvFlag.getChildAt(1)) && Servers.onScreen(page.rvChengJiu.getChildAt(0)));
        assertEquals(View.VISIBLE, page.chartPlayScoreType.getVisibility());
        assertEquals("100.0% 童谣", page.chartPlayScoreType.getData().getDataSetByIndex(0).getValueFormatter().getFormattedValue(100f));
        // 小星星 under 90: its flag grey, 欢乐颂's lit; 欢乐颂 tops its ranking: one of the four 古典 scores
        assertEquals("小星星", ((TextView) row(page.rvFlag, 0).findViewById(R.id.tv)).getText().toString());
        assertEquals(R.mipmap.ic_jinqi_hui, shadowOf(((ImageView) row(page.rvFlag, 0).findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_jinqi_liang, shadowOf(((ImageView) row(page.rvFlag, 1).findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        View achieve = row(page.rvChengJiu, 0);
        assertEquals("古典之星1 /4", ((TextView) achieve.findViewById(R.id.tv_name)).getText().toString()
                + ((TextView) achieve.findViewById(R.id.tv1)).getText() + ((TextView) achieve.findViewById(R.id.tv2)).getText());
        page.findViewById(R.id.tv_rule).performClick();
        ShadowLooper.idleMainLooper();
        TextView rule = ShadowDialog.getLatestDialog().findViewById(R.id.tv);
        assertTrue(rule.getText().toString().contains("最高得分达到90分时锦旗点亮") && Servers.onScreen(rule));
    }

    /**
     * 音列 drills (Home circle 5): a level, its sublevel (开始 with none ticked asks for a pick), all its drills ticked
     * and started on the stand-in keyboard; after the reading countdown the scale is played and the score shown.
     */
    @Test
    @Config(qualifiers = "land")
    public void soundSequenceDrill() throws Exception {
        Servers.logIn();
        StandInMidiKeyboard.attach();
        ZXXLActivity drills = Robolectric.buildActivity(ZXXLActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZXXLActivity.class)).setup().get();
        drills.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        tap(drills.fragments.get(1).getView().findViewById(R.id.recyclerView), 0);
        YinLieInfoActivity level = Robolectric.buildActivity(YinLieInfoActivity.class, next()).setup().get();
        tap(level.findViewById(R.id.recyclerView), 0);
        YinLiePracticeSettingActivity setting = Robolectric.buildActivity(YinLiePracticeSettingActivity.class, next()).setup().get();
        waitFor(() -> setting.adapter != null);
        assertEquals(2, setting.adapter.getItemCount());
        // 开始 with nothing ticked asks for a pick
        setting.findViewById(R.id.img_start).performClick();
        StringBuilder told = new StringBuilder();
        StartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), told);
        assertTrue(told.toString(), told.toString().contains("请先勾选要练习的音列"));
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        ShadowLooper.idleMainLooper();
        setting.findViewById(R.id.img_all).performClick();
        ShadowLooper.idleMainLooper();
        setting.findViewById(R.id.img_start).performClick();
        TanZouYinLieActivity practice = Robolectric.buildActivity(TanZouYinLieActivity.class, next()).setup().get();
        // the reading countdown runs once the drill is prepared (onCreate already shows its label)
        waitFor(() -> practice.handler.hasMessages(200));

        // the reading time runs out, then the scale is played
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(11));
        assertTrue(practice.tvTime.getText().toString(), practice.tvTime.getText().toString().startsWith("弹奏倒计时"));
        assertTrue(Servers.onScreen(practice.tvTime));
        for (int note : new int[]{60, 62, 64, 65, 67, 69, 71, 72}) {
            StandInMidiKeyboard.press(note, 100);
            ShadowLooper.idleMainLooper();
            StandInMidiKeyboard.release(note);
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_point) != null);
        assertEquals("得分：100", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_point)).getText().toString());
    }

    /** Lays a list out as on a phone and taps its row at position. */
    static void tap(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Intent next() throws Exception {
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return opened[0];
    }

    /** Lays a list out as on a phone and returns its row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Saves a practice of a score through the app's API client, as the result presenter does. */
    static void save(int scoreId, int point) throws Exception {
        int[] saved = new int[1];
        ApiClient.requestPlayResult(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                "{\"score_id\":" + scoreId + ",\"point\":" + point + ",\"mode\":0}"), new HttpCallback<PlayResultEntity>() {
            @Override
            public void onSuccess(PlayResultEntity result) {
                saved[0] = 1;
            }

            @Override
            public void onError(String error) {
                fail(error);
            }
        });
        waitFor(() -> saved[0] == 1);
    }
}
