/*
 * Robolectric tests cover the home tab and the screens reached from it. They use ApiServer's
 * static db field, read by reflection, to seed users, VIP and package end times, and to count
 * practice records. The helpers build each flow: home() builds MainActivity and takes its first
 * fragment, opens() takes the next started intent, checks its class and builds that activity from
 * it, dialogWith() polls the shown dialogs for one holding a given view, and tap() lays a list out
 * at phone size before clicking a row. setUp drains intents started earlier so that opens() only
 * sees those the current test triggers. Data from other users is created through raw Servers.http
 * calls.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.apiserver.ApiServer;
import com.dormetra.app.model.User;
import com.dormetra.app.ui.activity.ActionPicActivity;
import com.dormetra.app.ui.activity.InnerMessageActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.MessageDetailActivity;
import com.dormetra.app.ui.activity.MessageListActivity;
import com.dormetra.app.ui.activity.NewScoreActivity;
import com.dormetra.app.ui.activity.PaiHangActivity;
import com.dormetra.app.ui.activity.VideoActivity;
import com.dormetra.app.ui.activity.VideoPlayerActivity;
import com.dormetra.app.ui.activity.WebViewActivity;
import com.dormetra.app.ui.fragment.DaRenAndReQuFragment;
import com.dormetra.app.ui.fragment.HomeFragment;
import com.dormetra.app.ui.fragment.VideoListFragment;
import com.dormetra.app.utils.DownloadAppUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
import java.util.concurrent.TimeUnit;

import app.config2.UserSession;

/**
 * The home tab: pop-ups and expiry warning on start, the update offer,
 * the feed, new scores, the campaign page, messages, leaderboards and community videos.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
        // Each call pops one recorded intent and returns null once none remain, so the empty loop
        // clears the queue; otherwise opens() could pick up a stale intent and fail its class
        // check.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
    }


    /** What the API server holds (users, sessions), for data a test starts from. */
    static JsonObject serverDb() throws Exception {
        // The field is static, so get(null) reads it, and the JsonObject returned is the object
        // the server holds, so addProperty on it changes what later requests receive.
        Field db = ApiServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(null);
    }

    @After
    public void tearDown() {
        // Lets queued main-looper work finish within this test.
        ShadowLooper.idleMainLooper();
    }

    /** The next screen started (by an activity, a fragment or ARouter) must be screen; it is opened with that intent. */
    static <T extends Activity> T opens(Class<T> screen) throws Exception {
        // The one-element array lets the lambda keep the intent it fetched, because a lambda can
        // only capture effectively final locals; the assignment inside the condition both fetches
        // and tests.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails when the started screen is a different activity than the one expected.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** The web page's WebView lies on the screen and fills the page below its title (with Servers.LaidOutWebView). */
    static void fillsThePage(WebViewActivity page) {
        WebView web = page.findViewById(R.id.webView);
        ShadowLooper.idleMainLooper();
        // Passes only when the top of the WebView touches the bottom of the title and the WebView
        // reaches the bottom of its parent.
        assertTrue(Servers.onScreen(web) && web.getTop() == page.findViewById(R.id.tv_title).getBottom()
                && web.getBottom() == ((View) web.getParent()).getHeight());
    }

    /** Lays a list out as on a phone and taps its row at position. */
    static void tap(RecyclerView list, int position) throws Exception {
        // The row must exist in the adapter first: position 4, for example, needs at least five
        // items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Measured 1080 px wide exactly and at most 4000 px tall, then laid out by hand, so that
        // rows get bound view holders before the lookup by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void click(View v) {
        // Idling first runs pending posts, such as listeners attached after a load, before the
        // click.
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    /** The app starts on the home tab. */
    static HomeFragment home() {
        // Index 0 of MainActivity's fragments is the home tab; setup() runs the activity's start,
        // so its startup dialogs may open as well.
        return (HomeFragment) Robolectric.buildActivity(MainActivity.class).setup().get().fragments.get(0);
    }

    /** The shown dialog holding a view with this id. */
    static Dialog dialogWith(int id) throws Exception {
        // Every poll scans all shown dialogs, and found[0] keeps the last match in iteration
        // order; once it is set, the wait ends.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A teacher (outside the app) binds the student with the code sent to the student: a system reminder for the student. */
    static void remind(String student) throws Exception {
        // A fresh teacher mobile is registered with the SMS code the server issued, which
        // ApiServer.lastSmsCode returns. The student's code is then posted to /jyqf/v3/student
        // with optype 1 under the teacher's session.
        String teacher = Servers.newMobile();
        Servers.http("GET", "/jyqf/v1/smscode?mobile=" + teacher, null, null);
        Servers.http("POST", "/jyqf/v1/register", "{\"mobile\":\"" + teacher + "\",\"password\":\"" + Servers.PASSWORD
                + "\",\"code\":\"" + ApiServer.lastSmsCode(teacher) + "\"}", null);
        Servers.http("GET", "/jyqf/v1/smscode?mobile=" + student, null, null);
        Servers.http("POST", "/jyqf/v3/student", "{\"student_mobile\":\"" + student + "\",\"optype\":1,\"sms_code\":\""
                + ApiServer.lastSmsCode(student) + "\"}", SdkJobsTest.session(teacher));
    }

    @Test
    @Config(shadows = Servers.LaidOutWebView.class)
    public void startShowsCampaignPopUpAndVipExpiryWarning() throws Exception {
        String mobile = Servers.logIn();
        // a VIP member whose membership ends in three days, on the server and in the session the login gave
        long end = System.currentTimeMillis() / 1000 + 3 * 86400 + 3600;
        // Both the server's user and the cached session are given member type 1 and the end time,
        // so the startup check sees them whichever of the two it reads.
        serverDb().getAsJsonObject("users").getAsJsonObject(mobile).addProperty("vip_expire_time", end);
        User user = UserSession.getInstance().getUser();
        user.setMember_type(1);
        user.setVip_expire_time(end);
        UserSession.getInstance().setUser(user);

        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        // Advancing the main looper's clock by 600 ms lets delayed startup work post its dialogs.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Dialog warning = dialogWith(R.id.tv_content);
        assertEquals("您的VIP会员还有3天即将到期！", ((TextView) warning.findViewById(R.id.tv_content)).getText().toString());
        click(warning.findViewById(R.id.tv_sure));
        assertTrue(!warning.isShowing());

        // the campaign the server runs now opens its page
        Dialog popUp = dialogWith(R.id.img);
        ImageView picture = popUp.findViewById(R.id.img);
        // the screen goes off and on while it shows: no other pop-up opens over it
        start.pause().resume();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.img) != null).count());
        // the campaign's picture, loaded, as wide as the pop-up and in its own proportions, as the code sizes it
        waitFor(() -> picture.getDrawable() != null);
        ShadowLooper.idleMainLooper();
        // The expected width is the height times the drawable's aspect ratio: a height of 600 with
        // an 800 by 600 drawable gives 800, and the tolerance of 1 absorbs integer rounding.
        int width = picture.getHeight() * picture.getDrawable().getIntrinsicWidth() / picture.getDrawable().getIntrinsicHeight();
        assertTrue(Servers.onScreen(picture) && picture.getWidth() == popUp.getWindow().getDecorView().getWidth()
                && Math.abs(picture.getWidth() - width) <= 1);
        click(picture);
        WebViewActivity page = opens(WebViewActivity.class);
        assertEquals("暑期练琴营", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://www.app-site.example/camp", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        fillsThePage(page);

        // the next campaign, a picture one, opens its picture right below its bar, as wide as the page that scrolls it
        // and in its own proportions, as the code sizes it
        ImageView next = dialogWith(R.id.img).findViewById(R.id.img);
        waitFor(() -> next.getDrawable() != null);
        click(next);
        ActionPicActivity campaign = opens(ActionPicActivity.class);
        waitFor(() -> campaign.img.getDrawable() != null);
        ShadowLooper.idleMainLooper();
        assertEquals("新春练琴打卡", campaign.tvTitle.getText().toString());
        assertTrue(Servers.onScreen(campaign.findViewById(R.id.img_back)) && Servers.onScreen(campaign.tvTitle)
                && Servers.onScreen(campaign.img) && campaign.img.getWidth() == campaign.getWindow().getDecorView().getWidth());
        // getLocationInWindow fills [x, y]. The image's y must equal the title's y plus the
        // title's height, and the image's height must be its width times intrinsic height over
        // intrinsic width, so a width of 1080 with a 720 by 1280 drawable gives 1920.
        int[] below = new int[2], at = new int[2];
        campaign.tvTitle.getLocationInWindow(below);
        campaign.img.getLocationInWindow(at);
        int height = campaign.img.getWidth() * campaign.img.getDrawable().getIntrinsicHeight() / campaign.img.getDrawable().getIntrinsicWidth();
        assertTrue(at[1] == below[1] + campaign.tvTitle.getHeight() && Math.abs(campaign.img.getHeight() - height) <= 1);
    }

    /** A teacher package that ends in three days: the Me tab's profile gives its end, and the start warns of it. */
    @Test
    public void startWarnsThatTheTeacherPackageEnds() throws Exception {
        String mobile = Servers.logIn();
        // The same one-hour margin keeps the remaining time above three whole days.
        long end = System.currentTimeMillis() / 1000 + 3 * 86400 + 3600;
        // back office: a paid package (set_id 2) with its end
        JsonObject user = serverDb().getAsJsonObject("users").getAsJsonObject(mobile);
        // The package id and its end time are written straight into the server's user record.
        user.addProperty("set_id", 2);
        user.addProperty("set_end_time", end);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting until the session's set_end_time equals the server value shows that the start
        // refreshed the user from the server before the warning is read.
        waitFor(() -> UserSession.getInstance().getUser().getSet_end_time() == end);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Dialog warning = dialogWith(R.id.tv_content);
        assertEquals("您的教师套餐还有3天即将到期！", ((TextView) warning.findViewById(R.id.tv_content)).getText().toString());
    }

    /** Each banner the home feed serves opens its screen when tapped. */
    @Test
    public void bannersOpenTheirScreens() throws Exception {
        Servers.logIn();
        HomeFragment home = home();
        // getRealCount must report 8, the number of entries in screens below.
        waitFor(() -> home.banner.getAdapter() != null && home.banner.getRealCount() == 8);
        com.youth.banner.adapter.BannerAdapter adapter = home.banner.getAdapter();
        String[] screens = {"BookDetailActivity", "VideoPlayerActivity", "WebViewActivity", "TrainDetailActivity",
                "JTCActivity", "YearReportActivity", "XJZIntroActivity", "BeautifulTeacherIntroActivity"};
        for (int k = 0; k < screens.length; k++) {
            // For each k, a new holder is created and bound at adapter position k + 1 for
            // screens[k], so the check does not depend on the page the banner currently shows.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(home.banner.getViewPager2(), adapter.getItemViewType(k + 1));
            adapter.onBindViewHolder(holder, k + 1);
            click(holder.itemView);
            // The click starts its activity at once, so the intent is read without waiting.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.dormetra.app.ui.activity." + screens[k], next.getComponent().getClassName());
            // Index 1 is the VideoPlayerActivity entry.
            if (k == 1) {
                // the video plays its served file
                Robolectric.buildActivity(VideoPlayerActivity.class, next).setup();
                // Passes once the player has been given a UrlSource whose URI ends in
                // /oss/video/1.mp4.
                waitFor(() -> com.aliyun.player.StandInAliPlayer.sources().stream().anyMatch(source -> source instanceof com.aliyun.player.source.UrlSource
                        && ((com.aliyun.player.source.UrlSource) source).getUri().endsWith("/oss/video/1.mp4")));
            }
        }
    }

    @Test
    public void newerReleaseIsOfferedAndDownloaded() throws Exception {
        // The property configures the release the API server offers; it is cleared in finally so
        // that later tests do not inherit the offer.
        System.setProperty("dormetra.apiserver.release", "2:1.1");
        try {
            // Storage permissions are granted before the offer is tapped.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            home();
            Dialog offer = dialogWith(R.id.img_update);
            assertEquals("修复已知问题，练琴更流畅", ((TextView) offer.findViewById(R.id.tv_des)).getText().toString());
            click(offer.findViewById(R.id.img_update));
            // After the tap, a dialog holding R.id.npb must be shown.
            assertNotNull(dialogWith(R.id.npb));
            DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
            // The download requested under DownloadAppUtils.downloadUpdateApkId must point at the
            // server base URL from the dormetra.server property plus the release file's path.
            assertEquals(System.getProperty("dormetra.server") + "oss/release/app-1.1.apk",
                    shadowOf(shadowOf(downloads).getRequest(DownloadAppUtils.downloadUpdateApkId)).getUri().toString());
        } finally {
            System.clearProperty("dormetra.apiserver.release");
        }
    }

    @Test
    public void homeFeedShowsBannersRecommendationsTasksAndUnread() throws Exception {
        String mobile = Servers.logIn();
        // remind() gives this user exactly one unread system reminder, which tvMsgNum must show as
        // 1.
        remind(mobile);
        HomeFragment home = home();
        waitFor(() -> home.banner.getAdapter() != null && home.banner.getRealCount() == 8);
        waitFor(() -> home.scoreAdapter.getData().size() > 0 && home.videoAdapter.getData().size() > 0
                && home.bookAdapter.getData().size() > 0);
        waitFor(() -> home.tvMsgNum.getVisibility() == View.VISIBLE && "1".contentEquals(home.tvMsgNum.getText()));
        // a new user has tasks whose points are not yet claimed: the task circle is flagged
        waitFor(() -> home.circleAdapter.flagVisible);
        // Entry 3 of paiHangList is the task circle.
        assertEquals("任务", home.paiHangList.get(3).name);
        // today's practice card: 30 s of practice (a record without a duration counts half a minute)
        PracticeJobsTest.save(1, 80);
        // A new HomeFragment is built so that the practice card reloads after the record saved
        // above.
        HomeFragment again = home();
        TextView time = again.getView().findViewById(R.id.tv_time_p);
        waitFor(() -> "00:00:30".equals(time.getText().toString()));
        // Each listed section of the home tab must lie on the screen.
        for (int id : new int[] {R.id.banner, R.id.tv_time_p, R.id.tv_num, R.id.img_more_score, R.id.rv_music, R.id.rv_book, R.id.rv_video}) {
            assertTrue(Servers.onScreen(again.getView().findViewById(id)));
        }
    }

    @Test
    public void newScoresListTheNewestFirst() throws Exception {
        HomeFragment home = home();
        waitFor(() -> home.tvNewMusic.length() > 0);
        assertTrue(Servers.onScreen(home.tvNewMusic));
        click(home.rlNewMusic);
        NewScoreActivity scores = opens(NewScoreActivity.class);
        RecyclerView list = scores.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0 && Servers.onScreen(list.getChildAt(0)));
        // The newest score named on the home tab must be the first row of the list.
        assertEquals(home.tvNewMusic.getText().toString(), LibraryTest.row(list, 0));
    }

    @Test
    public void readAndDeleteASystemReminder() throws Exception {
        String mobile = Servers.logIn();
        remind(mobile);
        click(home().getView().findViewById(R.id.inner_message));
        InnerMessageActivity inbox = opens(InnerMessageActivity.class);
        // sysMsg is set once the inbox has loaded, and its unread count must be 1, from the
        // reminder.
        waitFor(() -> inbox.sysMsg != null && inbox.sysMsg.getUnread_num() == 1);
        assertTrue(Servers.onScreen(inbox.tvWarnContent) && Servers.onScreen(inbox.findViewById(R.id.tv_delete)));
        click(inbox.findViewById(R.id.rl_warn));
        MessageListActivity list = opens(MessageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        tap(rows, 0);
        MessageDetailActivity detail = opens(MessageDetailActivity.class);
        assertEquals("绑定老师", detail.message.getTitle());
        // After the detail opens, the list must again hold its one message, now with status 1.
        waitFor(() -> list.adapter.getData().size() == 1 && list.adapter.getData().get(0).getStatus() == 1);

        // Entering choose mode, selecting all and deleting empties the list, which then shows the
        // empty text.
        click(list.findViewById(R.id.tv_choose));
        click(list.findViewById(R.id.tv_all_select));
        click(list.findViewById(R.id.tv_delete));
        waitFor(() -> list.tvNo.getVisibility() == View.VISIBLE);
        assertEquals("没有系统提醒", list.tvNo.getText().toString());
        JsonObject inboxNow = SdkJobsTest.get("/jyqf/v1/msg_list", SdkJobsTest.session(mobile));
        // The server must answer with no sys_msg for this user, either absent or JSON null.
        assertTrue(inboxNow.toString(), inboxNow.get("sys_msg") == null || inboxNow.get("sys_msg").isJsonNull());
    }

    @Test
    public void leaderboardsListTopPlayersAndHotPieces() throws Exception {
        Servers.logIn();
        // This saved record gives score 3 a play today, which the last assertion depends on.
        PracticeJobsTest.save(3, 70);
        HomeFragment home = home();
        tap(home.getView().findViewById(R.id.rv_paihang), 0);
        PaiHangActivity ranks = opens(PaiHangActivity.class);
        DaRenAndReQuFragment players = (DaRenAndReQuFragment) ranks.fragmentList.get(0);
        DaRenAndReQuFragment pieces = (DaRenAndReQuFragment) ranks.fragmentList.get(1);
        // The server's type 0 ranking is fetched directly to get the expected row count and the
        // top player's name.
        JsonArray top = SdkJobsTest.get("/jyqf/v1/pointrank?type=0", null).getAsJsonArray("point_rank_list");
        waitFor(() -> players.pointAdapter.getData().size() == top.size());
        assertEquals(top.get(0).getAsJsonObject().get("nick_name").getAsString(), players.pointRankList.get(0).getNick_name());
        // the four periods are one row on the screen; a tapped period alone is checked and loads, 天 again after 总计
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View top1 = ((RecyclerView) players.getView().findViewById(R.id.recyclerView)).getChildAt(0);
        for (int id : new int[] {R.id.img_no, R.id.img_head, R.id.tv_name, R.id.tv_level, R.id.tv_jf_num}) {
            assertTrue(Servers.onScreen(top1.findViewById(id)));
        }
        RadioButton[] periods = {players.rbDay, players.rbWeek, players.rbMonth, players.rbTotal};
        for (RadioButton b : periods) {
            assertTrue(Servers.onScreen(b));
            assertTrue(b.getTop() == periods[0].getTop() && b.getWidth() == periods[0].getWidth());
        }
        // Periods 3 and then 0 are tapped. 3 - period names the other button of the pair (3 gives
        // 0, 0 gives 3), which must be unchecked. Each tap must show the loading dialog, and the
        // loop waits for the earlier load to end before the next tap.
        for (int period : new int[] {3, 0}) {
            waitFor(() -> !players.loadingDialog.isShowing());
            click(periods[period]);
            assertTrue(periods[period].isChecked() && !periods[3 - period].isChecked() && players.loadingDialog.isShowing());
            int rows = SdkJobsTest.get("/jyqf/v1/pointrank?type=" + period, null).getAsJsonArray("point_rank_list").size();
            waitFor(() -> !players.loadingDialog.isShowing() && players.pointAdapter.getData().size() == rows);
        }
        // Passing false switches to the pieces tab without a smooth scroll.
        ranks.viewPager.setCurrentItem(1, false);
        waitFor(() -> pieces.scoreAdapter != null && pieces.scoreAdapter.getData().size() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View hot1 = ((RecyclerView) pieces.getView().findViewById(R.id.recyclerView)).getChildAt(0);
        for (int id : new int[] {R.id.tv_name, R.id.tv_redu}) {
            assertTrue(Servers.onScreen(hot1.findViewById(id)));
        }
        // today's hot pieces are those played today, each with its number of plays
        for (Object row : pieces.scoreAdapter.getData()) {
            com.dormetra.app.model.RecommendScoreEntity.RecommendScoreBean piece = (com.dormetra.app.model.RecommendScoreEntity.RecommendScoreBean) row;
            // Each piece's hot rank must equal the number of records of that score completed
            // today.
            assertEquals(piece.getName(), playsToday(piece.getScore_id()), piece.getHot_rank());
        }
        assertTrue(playsToday(3) > 0);
    }

    static int playsToday(int scoreId) throws Exception {
        // The start of today in the local time zone, as epoch seconds, is the lower bound for
        // complete_time.
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        int n = 0;
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> u : serverDb().getAsJsonObject("users").entrySet()) {
            JsonArray records = u.getValue().getAsJsonObject().getAsJsonArray("records");
            // Users without a records array are skipped by the null check. Every record whose
            // score_id matches and whose complete time is at or after midnight adds 1: two plays
            // of score 3 today and one yesterday give 2.
            for (int k = 0; records != null && k < records.size(); k++) {
                JsonObject rec = records.get(k).getAsJsonObject();
                n += rec.get("score_id").getAsInt() == scoreId && rec.get("complete_time").getAsLong() >= today ? 1 : 0;
            }
        }
        return n;
    }

    /** A new user registered through the API server, who uploads the community videos. */
    static String uploader() throws Exception {
        String uploader = Servers.newMobile();
        Servers.http("GET", "/jyqf/v1/smscode?mobile=" + uploader, null, null);
        Servers.http("POST", "/jyqf/v1/register", "{\"mobile\":\"" + uploader + "\",\"password\":\"" + Servers.PASSWORD
                + "\",\"code\":\"" + ApiServer.lastSmsCode(uploader) + "\"}", null);
        return uploader;
    }

    /** The newest community videos page on as the list is scrolled to its end, to the last video, none left out. */
    @Test
    public void communityVideosPageOnToTheLast() throws Exception {
        String uploader = uploader();
        // Twenty-five uploads give the list enough videos to page through.
        for (int k = 0; k < 25; k++) {
            Servers.http("POST", "/jyqf/v1/scorevideo", "{\"score_id\":1,\"video_name\":\"视频" + k + "\",\"time\":30}",
                    SdkJobsTest.session(uploader));
        }
        // One request covering positions 1 to 1000 counts every video the server lists, including
        // any uploaded before this test.
        int all = SdkJobsTest.get("/jyqf/v1/score_video_list?type=0&start=1&end=1000", null).getAsJsonArray("video_list").size();
        Servers.logIn();

        tap(home().getView().findViewById(R.id.rv_paihang), 4);
        VideoActivity videos = opens(VideoActivity.class);
        VideoListFragment latest = (VideoListFragment) videos.fragments.get(0);
        // Each poll lays the list out up to 100000 px tall so that its end is reached and more
        // pages load; the wait ends when the adapter holds at least all videos and no load is
        // running.
        waitFor(() -> {
            latest.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            latest.recyclerView.layout(0, 0, 1080, latest.recyclerView.getMeasuredHeight());
            return latest.adapter.getData().size() >= all && !latest.adapter.getLoadMoreModule().isLoading();
        });
        // Collecting the ids in a set means a count equal to all proves that there are no
        // duplicates and that no video was left out.
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (Object v : latest.adapter.getData()) {
            ids.add(((com.dormetra.app.model.GetVideoListEntity.VideoBean) v).getScore_video_id());
        }
        assertEquals(all, ids.size());
    }

    @Test
    public void likeACommunityVideo() throws Exception {
        String uploader = uploader();
        Servers.http("POST", "/jyqf/v1/scorevideo", "{\"score_id\":1,\"video_name\":\"我的小星星\",\"time\":30}",
                SdkJobsTest.session(uploader));
        Servers.logIn();

        tap(home().getView().findViewById(R.id.rv_paihang), 4);
        VideoActivity videos = opens(VideoActivity.class);
        VideoListFragment latest = (VideoListFragment) videos.fragments.get(0);
        waitFor(() -> latest.adapter.getData().size() > 0);
        waitFor(() -> latest.recyclerView.getChildCount() > 0 && Servers.onScreen(latest.recyclerView.getChildAt(0)));
        tap(latest.recyclerView, 0);
        VideoPlayerActivity player = opens(VideoPlayerActivity.class);
        // The new video starts with zero likes, and a tap on the count must raise it to 1.
        assertEquals("0", player.tvPraiseNum.getText().toString());
        click(player.tvPraiseNum);
        waitFor(() -> "1".contentEquals(player.tvPraiseNum.getText()));
        int id = ((com.dormetra.app.model.GetVideoListEntity.VideoBean) latest.adapter.getData().get(0)).getScore_video_id();
        // The server's own record of the video must show the like as well.
        assertEquals(1, SdkJobsTest.get("/jyqf/v1/scorevideo?score_video_id=" + id, null)
                .getAsJsonObject("score_video_info").get("thumbs_up_num").getAsInt());
        // the 热门 tab, picked once the screen is up, lists the video too
        VideoListFragment hot = (VideoListFragment) videos.fragments.get(1);
        // The tab is picked by clicking its view, the way a user would, after the screen is set
        // up.
        click(videos.tableLayout.getTabAt(1).view);
        waitFor(() -> hot.adapter.getData().size() > 0);
    }
}
