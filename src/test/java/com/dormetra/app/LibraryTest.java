/*
 * Robolectric tests that drive the app's score-library screens end to end against the API server
 * and then read the server's own records to confirm what stuck. Each test builds activities or
 * fragments from intents, steps through screens by clicking, and catches the next screen from the
 * intent the shadow recorded. Loads are asynchronous, so the tests go through waitFor with a
 * condition instead of asserting at once. The static helpers are shared: click idles the main
 * looper first, row lays out a list before reading it, and opened, listed and searchFrom turn a
 * started intent into a built screen. otherUser, session and get make raw HTTP calls with a
 * session cookie, and Gallery answers the video picker.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.dormetra.app.ui.activity.AudioPlayerActivity;
import com.dormetra.app.ui.activity.BookDetailActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.MusicListActivity;
import com.dormetra.app.ui.activity.MyCollectionActivity;
import com.dormetra.app.ui.activity.MyDownloadActivity;
import com.dormetra.app.ui.activity.MyVipActivity;
import com.dormetra.app.ui.activity.PrePayActivity;
import com.dormetra.app.ui.activity.ScoreDetailActivity;
import com.dormetra.app.ui.activity.SearchActivity;
import com.dormetra.app.ui.activity.TanZouActivity;
import com.dormetra.app.ui.activity.UpLoadVideoActivity;
import com.dormetra.app.ui.activity.YuePuActivity;
import com.dormetra.app.ui.activity.YueQiDetailActivity;
import com.dormetra.app.ui.fragment.MeFragment;
import com.dormetra.app.ui.fragment.QKFragment;
import com.dormetra.app.ui.view.ScrollBottomScrollView;
import com.dormetra.app.utils.BackgroundMusic;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Score library: browse the categories, search, a score's page (intro, ranking, videos, buying stays
 * unpaid), the full sheet behind the VIP gate, favourites, downloads, a book, uploading my performance video and
 * an instrument packet.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test's logins, HTTP calls and screen requests come after
        // whatever Servers.api() sets up.
        Servers.api();
    }

    /** A click as a user makes it: ButterKnife takes the next click only after its re-enable task has run. */
    static void click(View view) {
        // Idling runs every task already posted to the main looper, so tasks queued by an earlier
        // click or load run before this click.
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    @After
    public void tearDown() {
        // Drains the tasks the test's last step posted before the test ends.
        ShadowLooper.idleMainLooper();
    }

    /** The text of the row at position, laid out the way the screen shows it. */
    static String row(RecyclerView rv, int position) {
        // The list has to be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder. This pass uses a fixed 1080 px width and at most 4000 px of height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Throws NullPointerException if the position has no holder within the laid-out 4000 px,
        // or if the row has no tv_name.
        TextView name = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name);
        return name.getText().toString();
    }

    @Test
    public void libraryTabShowsCategories() throws Exception {
        // A bare AppCompatActivity hosts the fragment, and commitNow adds it at once, so getView
        // and its views can be used on the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QKFragment library = new QKFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        // The pager gets its adapter only once the categories have loaded, so the test waits for
        // it before counting pages.
        waitFor(() -> library.viewPager.getAdapter() != null);
        PagerAdapter pages = library.viewPager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals("钢琴考级", pages.getPageTitle(0));
        assertEquals("流行曲目", pages.getPageTitle(1));
        RecyclerView rows = library.getView().findViewById(R.id.recyclerView);
        // Ends once the first row of the category list passes Servers.onScreen; the wait itself is
        // the check.
        waitFor(() -> rows.getChildCount() > 0 && Servers.onScreen(rows.getChildAt(0)));
    }

    @Test
    public void searchShowsMatchingScores() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.edt_key);
        RecyclerView songs = search.findViewById(R.id.rv_song);

        // Only the text is set, with no button pressed, so the results must come from the text
        // change itself.
        key.setText("贝多芬");
        // Waiting for exactly two items skips any empty or partial state the adapter passes
        // through.
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_song).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_noContent).getVisibility());
        // startsWith is used because the row's text may carry more after the score's name.
        assertTrue(row(songs, 0).startsWith("欢乐颂"));
        assertTrue(row(songs, 1).startsWith("致爱丽丝"));

        // A keyword with no match must flip both sections: the empty notice shows and the song
        // list is gone.
        key.setText("没有这首曲子");
        waitFor(() -> search.findViewById(R.id.tv_noContent).getVisibility() == View.VISIBLE);
        assertEquals("暂无搜索结果", ((TextView) search.findViewById(R.id.tv_noContent)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.ll_song).getVisibility());
    }

    /**
     * From 曲库's search button: a hot tag of a score set lists the set; the filter's first group (拍号) with
     * two picks lists the scores of either; the search made shows in the history next time; cleared, it stays gone
     * when the search box is emptied.
     */
    @Test
    public void searchTagsFilterAndClearTheHistory() throws Exception {
        // The user is logged in before MainActivity is built, and the search history read later
        // belongs to this session.
        Servers.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchActivity search = searchFrom(main);
        // Both the four hot tags and keyList must be loaded before the tag at index 2 is clicked.
        waitFor(() -> search.flowLayout.getChildCount() == 4 && search.keyList != null);
        click(search.flowLayout.getChildAt(2)); // 儿歌弹奏
        assertEquals("[两只老虎, 生日快乐]", listed(search));

        click(search.findViewById(R.id.img_shaixuan));
        // The filter is the dialog the last click showed, so it is read as the latest dialog.
        Dialog filter = ShadowDialog.getLatestDialog();
        // each group's title and list lie in the dialog, which scrolls to them
        for (int[] group : new int[][]{{R.id.tv1, R.id.rv_nandu}, {R.id.tv2, R.id.rv_liupai}, {R.id.tv3, R.id.rv_fengge}, {R.id.tv4, R.id.rv_leibie}}) {
            RecyclerView choices = filter.findViewById(group[1]);
            // Each of the four groups is waited on in turn until its title and first choice pass
            // onScreen. Only then are the choices clicked.
            waitFor(() -> Servers.onScreen(filter.findViewById(group[0])) && choices.getChildCount() > 0 && Servers.onScreen(choices.getChildAt(0)));
        }
        RecyclerView ratios = filter.findViewById(R.id.rv_nandu);
        // The first two children of rv_nandu are both picked, so the list expected below holds the
        // scores matching either pick.
        click(ratios.getChildAt(0)); // 2/4
        click(ratios.getChildAt(1)); // 3/4
        click(filter.findViewById(R.id.img_sure));
        // The order is the order of the score list the filter opened, as read by listed.
        assertEquals("[生日快乐, 致爱丽丝, 土耳其进行曲, 小步舞曲]", listed(search));

        ((EditText) search.findViewById(R.id.edt_key)).setText("卡农");
        RecyclerView songs = search.findViewById(R.id.rv_song);
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() > 0);
        // The history check further down expects this keyword, so the results are awaited before
        // the screen is left.
        waitFor(() -> songs.getChildCount() > 0 && Servers.onScreen(songs.getChildAt(0)));
        click(search.findViewById(R.id.tv_search)); // 取消

        // A second search screen from the same MainActivity shows the history the first one left.
        SearchActivity again = searchFrom(main);
        RecyclerView history = again.rvHistory;
        // Exactly one entry is expected: the typed keyword. The tag and filter searches made
        // earlier do not appear.
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals("卡农", again.historyAdapter.getData().get(0).getKeyword());
        waitFor(() -> history.getChildCount() == 1 && Servers.onScreen(history.getChildAt(0)) && Servers.onScreen(again.findViewById(R.id.img_delete)));
        // Deleting asks for confirmation in an AlertDialog, and its positive button confirms.
        click(again.findViewById(R.id.img_delete));
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        waitFor(() -> again.findViewById(R.id.ll_history).getVisibility() == View.GONE);
        EditText key = again.findViewById(R.id.edt_key);
        // Typing and then clearing the box shows the history section again, but its adapter must
        // stay empty, so the deleted history does not come back.
        key.setText("卡");
        key.setText("");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        assertEquals(0, history.getAdapter().getItemCount());
    }

    /** The search screen that 曲库's search button opens. */
    static SearchActivity searchFrom(MainActivity main) throws Exception {
        // fragments.get(1) is the library tab; HomeTest.opens returns the SearchActivity its
        // search button started.
        click(main.fragments.get(1).getView().findViewById(R.id.img_search));
        return HomeTest.opens(SearchActivity.class);
    }

    /** The names of the score list the search screen opened, whose first row shows its picture and texts on the screen. */
    @SuppressWarnings("unchecked")
    static String listed(Activity screen) throws Exception {
        // A one-element array lets the lambda store the intent, because locals captured by a
        // lambda must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the assignment inside the
        // condition keeps the one intent found.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        RecyclerView rows = Robolectric.buildActivity(MusicListActivity.class, next[0]).setup().get().findViewById(R.id.recyclerView);
        // Waits until the first row's img, tv_name, tv_zuoqu, tv_bianqu and tv_nandu views all
        // pass onScreen.
        waitFor(() -> rows.getChildCount() > 0 && java.util.stream.IntStream.of(R.id.img, R.id.tv_name, R.id.tv_zuoqu, R.id.tv_bianqu,
                R.id.tv_nandu).allMatch(id -> Servers.onScreen(rows.getChildAt(0).findViewById(id))));
        java.util.List<String> names = new java.util.ArrayList<>();
        // The names come from the intent's "list" extra, not from the rows. The unchecked cast
        // fails with ClassCastException if that extra holds anything but Songs.
        for (com.dormetra.app.model.Song song : (java.util.List<com.dormetra.app.model.Song>) next[0].getSerializableExtra("list")) {
            names.add(song.getName());
        }
        // List.toString yields the "[a, b]" form that the assertions compare against.
        return names.toString();
    }

    @Test
    public void favouriteAScore() throws Exception {
        Servers.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreDetailActivity.class).putExtra("score_id", 2);
        ScoreDetailActivity score = Robolectric.buildActivity(ScoreDetailActivity.class, intent).setup().get();
        // The state is 0 before the click and 1 after, so the click itself made the score a
        // favourite; score 2 is the one named 欢乐颂 below.
        waitFor(() -> score.favoriteState == 0);
        score.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> score.favoriteState == 1);

        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // The favourites screen loads from the server, so the single entry shows the favourite was
        // stored there.
        waitFor(() -> favourites.scoreAdapter.getData().size() == 1);
        assertEquals("欢乐颂", favourites.scoreAdapter.getData().get(0).getName());
    }

    /** The screen the last click started, built and shown. */
    static <T extends Activity> T opened(Class<T> screen) {
        // Reads from the application's shadow, so a start from any activity is caught. Reading it
        // also removes it from the queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup takes the screen through create, start and resume, so its views and loads are in
        // place.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static ScoreDetailActivity scorePage(int scoreId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreDetailActivity.class).putExtra("score_id", scoreId);
        ScoreDetailActivity score = Robolectric.buildActivity(ScoreDetailActivity.class, intent).setup().get();
        // Returns only once the score's info has loaded, so callers can read the page's fields
        // straight away.
        waitFor(() -> score.scoreInfo != null);
        return score;
    }

    /** A second user, registered and logged in outside the app; the cookie carries the session. */
    static String[] otherUser() throws Exception {
        // A fresh mobile number is used, and the code needed to register is read straight from
        // ApiServer.lastSmsCode. The responses to the code request and to registering are not
        // checked.
        String mobile = Servers.newMobile();
        Servers.http("GET", "/jyqf/v1/smscode?mobile=" + mobile, null, null);
        Servers.http("POST", "/jyqf/v1/register", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD
                + "\",\"code\":\"" + com.dormetra.apiserver.ApiServer.lastSmsCode(mobile) + "\"}", null);
        return session(mobile);
    }

    static String[] session(String mobile) throws Exception {
        // Servers.http fills the one-element array with the session cookie. Because every user
        // shares Servers.PASSWORD, this logs in any user made in these tests.
        String[] cookie = new String[1];
        Servers.http("POST", "/jyqf/v1/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD + "\"}", cookie);
        return cookie;
    }

    static JsonObject get(String path, String[] cookie) throws Exception {
        // Parses the response body as a JSON object; a body that is not a JSON object throws.
        return JsonParser.parseString(Servers.http("GET", path, null, cookie)).getAsJsonObject();
    }

    static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom view is read from its message TextView. Otherwise the shadow's
        // text of the latest toast is returned.
        if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.message) != null) {
            return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** A paid score's page shows its intro, the ranking, the performance videos; buying it stays unpaid. */
    @Test
    public void scorePageShowsIntroRankingVideosAndBuyingStaysUnpaid() throws Exception {
        String[] rival = otherUser();
        // Another user records 88 points on score 5 before this user logs in, so the ranking holds
        // exactly one entry, and it is not this user's.
        Servers.http("POST", "/jyqf/v3/practice/record", "{\"score_id\":5,\"name\":\"致爱丽丝\",\"point\":88,\"star_num\":2}", rival);
        String mobile = Servers.logIn();

        ScoreDetailActivity score = scorePage(5);
        assertEquals("致爱丽丝", score.tvName.getText().toString());
        assertEquals("贝多芬", score.tvZQ.getText().toString());
        // tvDes is read after the main looper's clock moves on 300 ms, so text set by a delayed
        // posted task is in place.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("a小调巴加泰勒", score.tvDes.getText().toString());
        assertEquals(1, score.rankAdapter.getData().size());
        assertEquals(88, score.rankAdapter.getData().get(0).getPoint());
        assertEquals(View.GONE, score.tvNoYZPaiHang.getVisibility());
        // The cast to Video is needed because the video adapter's data is typed more broadly.
        assertEquals("致爱丽丝讲解", ((com.dormetra.app.model.Video) score.videoAdapter.getData().get(0)).getVideo_name());
        assertEquals(View.GONE, score.tvNoYZVideo.getVisibility());
        // its poster as cover and background, the cover tapped shows it in a full-screen preview
        waitFor(() -> Servers.showsPicture(score.imgCover) && Servers.showsPicture(score.imgBg));
        Servers.tapInWindow(score.imgCover);
        HelpTest.preview();

        // not bought, not VIP: the pay bar shows the price and leads to the pay step, where no WeChat app is found
        assertEquals(View.VISIBLE, score.llBottomPay.getVisibility());
        // Only the leading digit of the shown price is checked.
        assertTrue(score.tvPrice.getText().toString().startsWith("6"));
        click(score.findViewById(R.id.tv_buy));
        PrePayActivity pay = opened(PrePayActivity.class);
        assertEquals("单曲购买", pay.tvTitle.getText().toString());
        assertEquals(5, pay.scoreId);
        pay.cbVX.setChecked(true);
        // The pay click is expected to stop at a toast, because no app to pay with is installed
        // under Robolectric.
        click(pay.tvPay);
        assertEquals("请先下载安装微信", ShadowToast.getTextOfLatestToast());
        // A new session reads have_pay_score 0 for score 5, so nothing was bought on the server.
        assertEquals(0, get("/jyqf/v1/ept/basescoreinfo?score_id=5", session(mobile))
                .getAsJsonObject("score_info").get("have_pay_score").getAsInt());
    }

    /**
     * Try-listen. Once the overlay permission is given the score's sample plays in a floating player, the
     * score joins the try-listen list (and stays a favourite), and the floating player opens the full player.
     */
    @Test
    public void tryListenPlaysTheSampleInAFloatingPlayer() throws Exception {
        String mobile = Servers.logIn();
        // Clearing the static instance makes getInstance build a new player, so no playlist or
        // state carries over from an earlier test.
        BackgroundMusic.backgroundMusic = null;
        // Robolectric's media player plays any source for the length it is told
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        ScoreDetailActivity score = scorePage(1);
        // The score is made a favourite first, so the server check at the end shows that
        // try-listen left favourites unchanged.
        click(score.llC);
        waitFor(() -> score.favoriteState == 1);

        click(score.findViewById(R.id.ll_shiting));
        // Try-listen first asks for the overlay permission by starting an activity for a result.
        // The test grants it and then answers RESULT_OK.
        Intent ask = shadowOf(score).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(score).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(BackgroundMusic.getInstance().isBackgroundMusicPlaying());
        String sample = BackgroundMusic.getInstance().getCurrentPath();
        assertTrue(sample, sample.endsWith("/oss/sample/1.wav"));
        // The sample's URL is fetched over HTTP, and its first four bytes must be the RIFF header
        // of a WAV file.
        try (InputStream in = new URL(sample).openStream()) {
            assertEquals("RIFF", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
        }
        // The floating player is found by its tag inside the activity's content view.
        View floating = ((ViewGroup) score.findViewById(android.R.id.content)).findViewWithTag("EasyFloat:audio");
        assertEquals(View.VISIBLE, floating.getVisibility());
        // The try-listen list fills asynchronously, so the test waits for its single entry.
        waitFor(() -> BackgroundMusic.getInstance().getAudioList() != null && BackgroundMusic.getInstance().getAudioList().size() == 1);
        assertEquals(1, BackgroundMusic.getInstance().getAudioList().get(0).getScore_id());

        click(floating);
        AudioPlayerActivity player = opened(AudioPlayerActivity.class);
        assertEquals("小星星", player.tvTitle.getText().toString());
        // One tap on the mode button must switch both the label and the player itself to looping.
        click(player.imgModel);
        assertEquals("单曲循环", player.tvModel.getText().toString());
        assertTrue(BackgroundMusic.getInstance().getPlayer().isLooping());

        // a second score's try-listen joins the player's list after the first
        ScoreDetailActivity second = scorePage(2);
        // The overlay permission was granted above, so this try-listen plays without asking again.
        click(second.findViewById(R.id.ll_shiting));
        waitFor(() -> BackgroundMusic.getInstance().getAudioList().size() == 2);
        assertEquals(2, BackgroundMusic.getInstance().getAudioList().get(1).getScore_id());

        String[] cookie = session(mobile);
        // The server holds two try-listen entries but still only one favourite.
        assertEquals(2, get("/jyqf/v1/audition_list", cookie).getAsJsonArray("audition_list").size());
        assertEquals(1, get("/jyqf/v1/favorite", cookie).getAsJsonArray("score_list").size());
    }

    /** With the playing track unticked in the player's list, 上一首 plays the list's other track. */
    @Test
    public void previousAfterUntickingThePlayingTrack() throws Exception {
        Servers.logIn();
        BackgroundMusic.backgroundMusic = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // The overlay permission is granted up front, so try-listen plays without the permission
        // round trip.
        ShadowSettings.setCanDrawOverlays(true);
        click(scorePage(1).findViewById(R.id.ll_shiting));
        waitFor(() -> BackgroundMusic.getInstance().getAudioList() != null);
        ScoreDetailActivity second = scorePage(2);
        click(second.findViewById(R.id.ll_shiting));
        waitFor(() -> BackgroundMusic.getInstance().getAudioList().size() == 2);
        click(((ViewGroup) second.findViewById(android.R.id.content)).findViewWithTag("EasyFloat:audio"));
        AudioPlayerActivity player = opened(AudioPlayerActivity.class);
        // The menu opens the playlist. tvChoose then switches it into ticking mode, and the second
        // tap on it leaves that mode.
        click(player.findViewById(R.id.ic_menu));
        click(player.tvChoose);
        RecyclerView list = player.findViewById(R.id.recyclerView);
        // Idling lets the list bind its rows before the holder at position 1 is looked up.
        ShadowLooper.idleMainLooper();
        // Position 1 is score 2's track, the one playing, so unticking it leaves score 1's track
        // as the only other one.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_status));
        click(player.tvChoose);
        click(player.findViewById(R.id.img_last));
        // The previous button must move to score 1's sample and keep playing.
        assertTrue(BackgroundMusic.getInstance().getCurrentPath().endsWith("/oss/sample/1.wav"));
        assertTrue(BackgroundMusic.getInstance().isBackgroundMusicPlaying());
    }

    /**
     * Without VIP the full sheet opens on its first page, taller than the landscape screen; scrolled to
     * the page's end it asks for VIP, which opens the VIP page.
     */
    @Test
    @Config(qualifiers = "land")
    public void fullSheetAsksForVipAtTheBottom() throws Exception {
        Servers.logIn();
        ScoreDetailActivity score = scorePage(5);
        click(score.findViewById(R.id.ll_yuepu));
        // peekNextStartedActivity leaves the intent queued, so opened can still take it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        YuePuActivity sheet = opened(YuePuActivity.class);
        // vipType 0 means the sheet is opened without VIP, and only one page is in the adapter.
        assertEquals(0, sheet.vipType);
        assertEquals(1, sheet.adapter.getItemCount());
        // the page's picture address decrypts to the served sheet
        String page = com.dormetra.app.utils.AesUtils.decryptECB(sheet.adapter.getData().get(0).getPic_path(), app.config2.ServerConfig.AES_KEY);
        // The page's picture address is stored encrypted and is checked here after decryption with
        // ServerConfig.AES_KEY.
        assertTrue(page, page.endsWith("/oss/score/5.png"));

        // the page shows its picture (a page: taller than wide) in the sheet's scrolling view, which lies on the screen
        ScrollBottomScrollView scroll = sheet.scrollBottomScrollView;
        // The wait ends only when the picture has a drawable and a laid-out height, so the size
        // comparison below is meaningful.
        waitFor(() -> {
            android.widget.ImageView picture = scroll.findViewById(R.id.img);
            return picture != null && picture.getDrawable() != null && picture.getHeight() > 0;
        });
        android.widget.ImageView picture = scroll.findViewById(R.id.img);
        assertTrue(picture.getHeight() > picture.getWidth());
        assertTrue(Servers.onScreen(scroll));
        // canScrollVertically(1) is true only while there is content below the visible part, which
        // the landscape qualifier makes sure of.
        assertTrue(scroll.canScrollVertically(1));
        // Scrolling by the child's full height reaches the bottom, since the scroll view clamps
        // the offset, and reaching it must raise the VIP prompt.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertEquals("开通VIP会员，查看完整乐谱哦~", ((TextView) prompt.findViewById(R.id.tv_warn)).getText().toString());
        click(prompt.findViewById(R.id.tv_buy));
        opened(MyVipActivity.class);
    }

    /**
     * Scores downloaded on the practice screen are listed in my downloads; deleting one frees its place (and, with
     * the memory card out, nothing else); more space can't be paid.
     */
    @Test
    public void downloadsListDeleteAndMoreSpaceStaysUnpaid() throws Exception {
        String mobile = Servers.logIn();
        // Scores 1 and 2 are downloaded in turn from the practice screen, so the downloads list
        // starts with two entries.
        for (int id = 1; id <= 2; id++) {
            TanZouActivity practice = Robolectric.buildActivity(TanZouActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TanZouActivity.class).putExtra("score_id", id)).setup().get();
            waitFor(() -> practice.scoreEntity != null);
            // The toasts are reset before each download, so the wait below matches this download's
            // toast and not the previous one's.
            ShadowToast.reset();
            click(practice.findViewById(R.id.tv_download));
            waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        }

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        click(me.getView().findViewById(R.id.ll_download));
        MyDownloadActivity downloads = opened(MyDownloadActivity.class);
        TextView title = downloads.findViewById(R.id.tv_title);
        // The title shows used/limit, here two of twenty places.
        waitFor(() -> "我的下载(2/20)".equals(title.getText().toString()));
        RecyclerView rv = downloads.findViewById(R.id.recyclerView);
        assertEquals("小星星", row(rv, 0));

        // tv_right switches the list to editing. row then lays the list out again so that the
        // holder of row 0 exists for the click that selects it.
        click(downloads.findViewById(R.id.tv_right));
        row(rv, 0);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        // with the memory card taken out, deleting a score leaves the app's other files in place
        File kept = new File(downloads.getFilesDir(), "kept.txt");
        assertTrue(kept.createNewFile());
        // External storage is marked removable and then removed before deleting, and the file kept
        // in the app's files dir must survive the delete.
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(downloads.findViewById(R.id.tv_delete));
        waitFor(() -> "我的下载(1/20)".equals(title.getText().toString()));
        assertTrue(kept.exists());

        // Asking for more space and confirming must end in the insufficient-balance toast.
        click(downloads.findViewById(R.id.tv_get));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The server still allows 20 places, and its first remaining download is score 2, so the
        // deleted row was score 1.
        JsonObject held = get("/jyqf/v1/scoredownload", session(mobile));
        assertEquals(20, held.get("total_num").getAsInt());
        assertEquals(2, held.getAsJsonArray("download_list").get(0).getAsJsonObject().get("score_id").getAsInt());
    }

    /** The book a score belongs to opens from its page, lists its scores, and buying it goes to the pay step. */
    @Test
    public void bookOpensFromAScoreAndListsItsScores() throws Exception {
        Servers.logIn();
        ScoreDetailActivity score = scorePage(5);
        // The book name is a span in tvSuoShu's text, and the first ClickableSpan's onClick is
        // called directly on that view.
        Spanned books = (Spanned) score.tvSuoShu.getText();
        assertTrue(Servers.onScreen(score.tvSuoShu));
        books.getSpans(0, books.length(), ClickableSpan.class)[0].onClick(score.tvSuoShu);
        BookDetailActivity book = opened(BookDetailActivity.class);
        // The book's details load asynchronously, so the test waits for bookExtra before reading
        // its views.
        waitFor(() -> book.bookExtra != null);
        assertEquals("古典小品选", ((TextView) book.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("曲目：3首", ((TextView) book.findViewById(R.id.tv_qumu)).getText().toString());
        RecyclerView rv = book.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getChildCount() > 0 && Servers.onScreen(rv.getChildAt(0)) && Servers.onScreen(book.findViewById(R.id.tv_buy)));
        assertEquals("致爱丽丝", row(rv, 0));

        click(rv.findViewHolderForAdapterPosition(1).itemView);
        // The second row of the book's list opens score 6, read from the intent the book screen
        // started.
        assertEquals(6, shadowOf(book).getNextStartedActivity().getIntExtra("score_id", -1));

        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_bottom_pay).getVisibility());
        click(book.findViewById(R.id.tv_buy));
        PrePayActivity pay = opened(PrePayActivity.class);
        assertEquals("教材购买", pay.tvTitle.getText().toString());
        // The pay step must carry the book's id, 3, rather than a score id.
        assertEquals(3, pay.bookId);
    }

    /** Stand-in for the gallery: every picked item answers with row (the file's path, then e.g. duration and size). */
    public static class Gallery extends ContentProvider {
        /**
         * The values of the one row every query returns, given in the order of the columns the
         * caller asks for.
         */
        static Object[] row;
        /**
         * The MIME type that getType returns for every URI.
         */
        static String type;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection as its columns, so row must have exactly as
            // many values; otherwise addRow throws IllegalArgumentException. The uri, selection,
            // args and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return type;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Upload my performance video from the score's page; the file and its record reach the server. */
    @Test
    public void uploadMyPerformanceVideo() throws Exception {
        String mobile = Servers.logIn();
        File played = File.createTempFile("play", ".mp4");
        Files.write(played.toPath(), "my performance".getBytes(StandardCharsets.UTF_8));
        // The row holds the file's path, a duration of 12000 and the file's length, in the order
        // the picker's query asks for them.
        Gallery.row = new Object[]{played.getPath(), 12000L, played.length()};
        Gallery.type = "video/mp4";
        Robolectric.setupContentProvider(Gallery.class, "library.gallery");

        ScoreDetailActivity score = scorePage(2);
        click(score.findViewById(R.id.tv_upload));
        UpLoadVideoActivity upload = opened(UpLoadVideoActivity.class);
        assertEquals("欢乐颂", upload.edtName.getText().toString());
        click(upload.tvVideo);
        // Choosing a video starts an ACTION_PICK for a result, which the test answers with the
        // gallery uri.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://library.gallery/1")));
        upload.edtName.setText("我的欢乐颂");
        click(upload.findViewById(R.id.tv_upload));
        // The upload screen finishes once uploading succeeds, so the test waits for that before
        // checking the toast.
        waitFor(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // The uploaded videos of this mobile are fetched without a cookie. The duration of 12000
        // in the gallery row comes back as a time of 12.
        JsonArray mine = get("/jyqf/v1/score_video_list?type=2&mobile=" + mobile, null).getAsJsonArray("video_list");
        assertEquals(1, mine.size());
        JsonObject video = mine.get(0).getAsJsonObject();
        assertEquals("我的欢乐颂", video.get("video_name").getAsString());
        assertEquals(12, video.get("time").getAsInt());
        // The stored file is fetched from its video_path, and its bytes must match what was
        // written.
        try (InputStream in = new URL(video.get("video_path").getAsString()).openStream()) {
            assertEquals("my performance", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** An instrument packet opens from its tag on the score's page, with its scores and a way to the encyclopedia. */
    @Test
    public void instrumentPacketOpensFromTheScorePage() throws Exception {
        Servers.logIn();
        ScoreDetailActivity score = scorePage(1);
        assertEquals(View.VISIBLE, score.llYueQi.getVisibility());
        // The packet's tag is the first child of the page's flowLayout, which shows only when
        // llYueQi is visible.
        click(score.flowLayout.getChildAt(0));
        YueQiDetailActivity packet = opened(YueQiDetailActivity.class);
        TextView title = packet.findViewById(R.id.tv_title);
        waitFor(() -> "三角钢琴".equals(title.getText().toString()));
        assertEquals("数量：0", ((TextView) packet.findViewById(R.id.tv_num)).getText().toString());
        // its picture tapped shows in a full-screen preview
        Servers.tapInWindow(packet.findViewById(R.id.img));
        HelpTest.preview();
        // its sound plays from the served file
        BackgroundMusic.backgroundMusic = null;
        click(packet.findViewById(R.id.img_play));
        assertTrue(BackgroundMusic.getInstance().getCurrentPath().endsWith("/oss/packet/1.mp3"));
        RecyclerView rv = packet.findViewById(R.id.recyclerView);
        // Same layout pass as row: the list is measured at 1080 px wide and at most 4000 px high,
        // so both holders exist before the click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertEquals(2, rv.getAdapter().getItemCount());
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        // The packet's second score opens score 2, read from the application's record of started
        // activities.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("score_id", -1));
        click(packet.findViewById(R.id.img_go));
        // img_go starts a screen with an index of 1, read from the intent the packet screen
        // started.
        assertEquals(1, shadowOf(packet).getNextStartedActivity().getIntExtra("index", -1));
    }
}
