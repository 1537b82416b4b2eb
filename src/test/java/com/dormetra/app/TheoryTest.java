/*
 * Robolectric tests that drive the music-theory screens against the local API server, which
 * Servers.api() prepares before each test. Most tests log in, seed server state by posting results
 * straight through ApiClient (done turns the asynchronous callback into a flag for a wait), then
 * open a screen, follow it screen by screen with LibraryTest's opened and click, and check both
 * what is laid out on the screen and what the server records, read back through a separate
 * session. settle is the wait used whenever the screen needs main-looper time to pass. tap lays a
 * list out before tapping a row. The helpers subLevelTwoQuiz and errorBookQuestion give a test a
 * ready quiz or error-book question.
 */
package com.dormetra.app;

import static com.dormetra.app.LibraryTest.click;
import static com.dormetra.app.LibraryTest.get;
import static com.dormetra.app.LibraryTest.opened;
import static com.dormetra.app.LibraryTest.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormetra.app.model.ExamListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.model.YLCGResultEntity;
import com.dormetra.app.model.YLCGSmallLevelDetailEntity;
import com.dormetra.app.ui.activity.AnswerQuestionActivity;
import com.dormetra.app.ui.activity.AnswerYLCGQuestionActivity;
import com.dormetra.app.ui.activity.ErrorQuestionListActivity;
import com.dormetra.app.ui.activity.ErrorStoreActivity;
import com.dormetra.app.ui.activity.ErrorStoreYLCBigGActivity;
import com.dormetra.app.ui.activity.ErrorStoreYLCSmallGActivity;
import com.dormetra.app.ui.activity.MyPackageActivity;
import com.dormetra.app.ui.activity.PrePayYJCCActivity;
import com.dormetra.app.ui.activity.TanZouActivity;
import com.dormetra.app.ui.activity.YJCCExamListActivity;
import com.dormetra.app.ui.activity.YLCGBigLevelActivity;
import com.dormetra.app.ui.activity.YLCGSmallLevelActivity;
import com.dormetra.app.ui.activity.YueLiActivity;
import com.dormetra.app.ui.activity.YueQiDetailActivity;
import com.dormetra.app.ui.adapter.AnswerYLCGAdapter;
import com.dormetra.app.ui.adapter.YLCGLifeAdapter;
import com.dormetra.app.ui.fragment.PackageCategoryFragment;
import com.dormetra.app.ui.fragment.YJCCFragment;
import com.dormetra.app.ui.fragment.YJKJZSFragment;
import com.dormetra.app.ui.view.ScoreStar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.veldalix.midilibrary.driver.midi.device.StandInMidiKeyboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import app.api.HttpCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Music theory: the level challenge with its lives, its error book, the encyclopedia, the backpack,
 * the graded-exam helper page, the basic-music exam and its error book.
 */
@RunWith(RobolectricTestRunner.class)
public class TheoryTest {

    /**
     * Runs before every test, so each one works against the server that Servers.api() provides.
     */
    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    /**
     * Runs after every test: the main looper is idled so posted work left by the test runs before
     * the next one starts.
     */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /** Like Servers.waitFor, but the main looper's clock moves on too (layout frames, delayed steps). */
    static void settle(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time (15 s), not looper time, so a condition that never holds
        // ends the test with the latest toast in the message, which often tells why a screen
        // stopped.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before any looper time passes, so a condition that already
        // holds returns at once without moving the clock.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Each round moves the main looper's clock on by 20 ms, which runs delayed posts and
            // layout passes. The real 10 ms sleep gives background threads, such as network
            // replies, time to post their results.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Lays the list out and taps the row at position. */
    static void tap(RecyclerView rv, int position) {
        // Pending main-thread work runs first, so a row whose data arrived just before the tap
        // already has its view holder.
        ShadowLooper.idleMainLooper();
        // The list is measured at a fixed 1080 px width and up to 4000 px height, then laid out,
        // because findViewHolderForAdapterPosition returns only rows that exist after a layout
        // pass. A row below that height would give null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for the four options' pictures, then checks each option, A to D, has its letter and picture on the screen. */
    static void assertOptionsOnScreen(RecyclerView options) throws Exception {
        // Waits until exactly four options are laid out and the fourth one's image has a drawable.
        // Only then are all the letters and pictures checked.
        settle(() -> options.getChildCount() == 4 && ((ImageView) options.getChildAt(3).findViewById(R.id.img)).getDrawable() != null);
        for (int k = 0; k < 4; k++) {
            TextView letter = options.getChildAt(k).findViewById(R.id.tv_no);
            // For k = 2, "ABCD".substring(2, 3) is "C", so the third option must be lettered C.
            assertEquals("ABCD".substring(k, k + 1), letter.getText().toString());
            assertTrue(letter.getText() + " off the screen", Servers.onScreen(letter) && Servers.onScreen(options.getChildAt(k).findViewById(R.id.img)));
        }
    }

    /**
     * Returns -1 while the list has no adapter, so a wait for a count (even 0) cannot pass before
     * the adapter is set.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
    }

    /**
     * The one-element array lets the anonymous callback set a flag that the caller's wait reads.
     */
    static <T extends NormalResult> HttpCallback<T> done(boolean[] flag) {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T result) {
                flag[0] = true;
            }

            @Override
            public void onError(String error) {
                // Any error reply becomes an AssertionError that carries the server's message, so
                // a failed seed request does not pass without notice.
                throw new AssertionError(error);
            }
        };
    }

    /** A perfect (100 point) play of the score, sent as the practice screen sends it. */
    static void perfectPlay(int scoreId) throws Exception {
        // Posts the play result with point 100 for the given score and waits until the server has
        // accepted it. The tests use this to win the packet that goes with the score.
        boolean[] sent = {false};
        ApiClient.requestPlayResult(json("{\"score_id\":" + scoreId + ",\"point\":100}"), TheoryTest.<PlayResultEntity>done(sent));
        Servers.waitFor(() -> sent[0]);
    }

    /**
     * Level map -> sub-level -> quiz (its question, options, hearts and 跳过 on the landscape screen); one right
     * and one wrong answer (a life lost); the result's 分享 shares the round's page at 50%; a round with one right and one
     * skipped earns one star and +1, its page at 50% too; the next sub-level opens.
     */
    @Test
    public void levelChallengeCostsALifeForAWrongAnswer() throws Exception {
        String mobile = Servers.logIn();
        YueLiActivity yueLi = Robolectric.buildActivity(YueLiActivity.class).setup().get();
        RecyclerView levels = yueLi.fragments.get(0).getView().findViewById(R.id.recyclerView);
        // The level map lists exactly one level here; the wait returns once the adapter reports
        // it.
        settle(() -> count(levels) == 1);
        tap(levels, 0);
        YLCGBigLevelActivity map = opened(YLCGBigLevelActivity.class);
        // the map loads, then one icon a sub-level is placed on it; only the open one takes a tap
        int before = map.rl.getChildCount();
        // The wait is for exactly two new children, one icon for each sub-level of this level.
        settle(() -> map.rl.getChildCount() == before + 2);
        List<View> open = new ArrayList<>();
        for (int k = before; k < map.rl.getChildCount(); k++) {
            // Only an icon with a click listener can be opened, so this filter separates the
            // unlocked sub-level from the locked one.
            if (map.rl.getChildAt(k).hasOnClickListeners()) {
                open.add(map.rl.getChildAt(k));
            }
        }
        assertEquals(1, open.size());
        assertTrue(Servers.onScreen(open.get(0)));
        click(open.get(0));
        YLCGSmallLevelActivity level = opened(YLCGSmallLevelActivity.class);
        // The sub-level screen is ready once its count label shows the two questions of this
        // round.
        settle(() -> "共2题".equals(level.tvNum.getText().toString()));
        // The qualifier is set before the quiz screen is opened, so that screen comes up under the
        // landscape resources. The screens already on display keep their configuration.
        RuntimeEnvironment.setQualifiers("+land");
        click(level.findViewById(R.id.img_start));

        AnswerYLCGQuestionActivity quiz = opened(AnswerYLCGQuestionActivity.class);
        TextView number = quiz.findViewById(R.id.tv_question_no);
        RecyclerView options = quiz.findViewById(R.id.recyclerView);
        RecyclerView lives = quiz.findViewById(R.id.rv_life);
        assertEquals("第1/2题", number.getText().toString());
        assertEquals("四分音符是几拍？", ((TextView) quiz.findViewById(R.id.tv_question_name)).getText().toString());
        // There are three lives before any answer, one heart per life.
        assertEquals(3, count(lives));
        // Options and hearts are checked only once they are laid out; before layout, onScreen has
        // no position to test.
        settle(() -> options.getChildCount() > 0 && lives.getChildCount() == 3);
        for (View v : new View[]{number, quiz.findViewById(R.id.tv_question_name), quiz.findViewById(R.id.img_skip),
                options.getChildAt(0), lives.getChildAt(2)}) {
            assertTrue(Servers.onScreen(v));
        }
        assertOptionsOnScreen(options);
        // each option is the picture at its path beside its letter: the picture is served
        String picture = ((com.dormetra.app.ui.adapter.AnswerYLCGAdapter) options.getAdapter()).getData().get(0).getPath();
        // The option's path is fetched as a URL, so the picture must really be served, not just
        // named.
        try (java.io.InputStream in = new java.net.URL(picture).openStream()) {
            // readNBytes(4) takes the first four bytes, and substring(1) drops the first one. The
            // next three must spell "PNG", as the PNG file signature does.
            assertEquals("PNG", new String(in.readNBytes(4), java.nio.charset.StandardCharsets.US_ASCII).substring(1));
        }
        tap(options, 0); // 1拍: right
        settle(() -> "第2/2题".equals(number.getText().toString()));
        // selectedPosition stays -1 after a right answer: no heart is marked as lost.
        assertEquals(-1, ((YLCGLifeAdapter) lives.getAdapter()).selectedPosition);
        tap(options, 0); // 1拍 for a half note: wrong, the rightmost heart goes
        // A wrong answer marks index 2, the last of the three hearts, straight after the tap,
        // before any looper time passes.
        assertEquals(2, ((YLCGLifeAdapter) lives.getAdapter()).selectedPosition);
        // The result dialog must be the one with the backpack view (tv_beibao), not any earlier
        // dialog still held as the latest.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_beibao) != null);
        settle(() -> Servers.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.tv_beibao))
                && Servers.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhengquelv)));
        // its share control says so and shares the server's page of the round: one of two right
        TextView share = ShadowDialog.getLatestDialog().findViewById(R.id.ic_fanhui);
        assertEquals("分享", share.getText().toString());
        assertTrue(Servers.onScreen(share));
        // One right and one wrong out of two questions gives 1 / 2 = 50%, the rate that the shared
        // page must show.
        String page = sharedPage(share);
        assertTrue(page, page.contains("正确率：50%"));
        // a second round, its second question skipped with 跳过: one of two right, so one star, +1 and the page at 50%
        click(level.findViewById(R.id.img_start));
        AnswerYLCGQuestionActivity again = opened(AnswerYLCGQuestionActivity.class);
        RecyclerView options2 = again.findViewById(R.id.recyclerView);
        settle(() -> options2.getChildCount() > 0);
        tap(options2, 0);
        settle(() -> "第2/2题".equals(((TextView) again.findViewById(R.id.tv_question_no)).getText().toString()));
        // The skip control is tapped at its position in the window, so the tap only works if
        // nothing covers it there.
        Servers.tapInWindow(again.findViewById(R.id.img_skip));
        settle(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv__reward_point) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        ScoreStar stars = result.findViewById(R.id.star);
        TextView bonus = result.findViewById(R.id.tv__reward_point);
        settle(() -> Servers.onScreen(stars) && Servers.onScreen(bonus));
        // One right out of two, with the second one skipped, gives one star and a bonus of +1 on
        // the result dialog.
        assertEquals(1, stars.getStarMark());
        assertEquals("+1", bonus.getText().toString());
        page = sharedPage(result.findViewById(R.id.ic_fanhui));
        assertTrue(page, page.contains("正确率：50%"));

        // The server is queried with a separate session to check what the rounds left behind.
        String[] cookie = session(mobile);
        JsonArray subs = get("/jyqf/v1/sublevel_list?level_id=1", cookie).getAsJsonArray("sublevel_list");
        // Index 1 of the sub-level list is the second sub-level; is_lock 0 shows that finishing
        // the round unlocked it.
        assertEquals(0, subs.get(1).getAsJsonObject().get("is_lock").getAsInt());
        JsonArray wrong = get("/jyqf/v1/test_error_history_info?sublevel_id=1&level_id=1", cookie).getAsJsonArray("test_list");
        // Only the wrong answer of the first round is stored, as test 2. The skipped question of
        // the second round adds no entry here.
        assertEquals(1, wrong.size());
        assertEquals(2, wrong.get(0).getAsJsonObject().get("test_id").getAsInt());
    }

    /** Taps the result's 分享 and fetches the page it shares. */
    static String sharedPage(View share) throws Exception {
        // The number of share requests is taken before the tap, so the request at index asked is
        // the one this tap made, even when earlier rounds shared pages too.
        int asked = ShareAction.requests().size();
        Servers.tapInWindow(share);
        ShadowLooper.idleMainLooper();
        // The link is read from the media of the recorded share request; no sharing screen is
        // opened.
        String link = ShareAction.requests().get(asked).getMedia().toUrl();
        // Only the part of the link from /share/ onwards is kept, so the page is fetched from the
        // local server whatever host the link names.
        return Servers.http("GET", link.substring(link.indexOf("/share/")), null, null);
    }

    /** A sub-level's play-along questions: follow a drill (type 2), play a drill (3), then perform a score (4). */
    @Test
    public void levelPlayAlongQuestions() throws Exception {
        Servers.logIn();
        AnswerYLCGQuestionActivity quiz = subLevelTwoQuiz();
        TextView number = quiz.findViewById(R.id.tv_question_no);
        RecyclerView options = quiz.findViewById(R.id.recyclerView);
        // In sub-level 2 the first question's right answer is option index 2, and the second
        // question's right answer is index 1.
        tap(options, 2); // 4拍: right
        settle(() -> "第2/5题".equals(number.getText().toString()));
        tap(options, 1); // 四分音符: right
        // Questions 3 and 4 are drills, hosted as fragments in frameLayout with mini_id 1 and then
        // 4. Each is skipped through its own skip control.
        for (int drill : new int[]{1, 4}) {
            // The wait matches the fragment's mini_id argument, so the previous drill's fragment,
            // still present for a moment, is not mistaken for the next one.
            settle(() -> playing(quiz) != null && playing(quiz).getArguments().getInt("mini_id") == drill);
            Fragment player = playing(quiz);
            // scoreInfo is private to the drill fragment; it is read by reflection to wait until
            // the drill's data has loaded before skipping.
            java.lang.reflect.Field info = player.getClass().getDeclaredField("scoreInfo");
            info.setAccessible(true);
            settle(() -> info.get(player) != null);
            click(player.getView().findViewById(R.id.img_skip));
        }
        // After both drills, the fifth question is the score to perform, and its name label shows
        // the score's title.
        settle(() -> "小星星".equals(((TextView) quiz.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("第5/5题", number.getText().toString());
    }

    /** Sub-level 2's quiz (five questions), started from its level screen. */
    static AnswerYLCGQuestionActivity subLevelTwoQuiz() throws Exception {
        // The sub-level screen is built directly with the sub-level and level ids as extras, not
        // reached through the level map.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YLCGSmallLevelActivity.class)
                .putExtra("subLevel_id", 2).putExtra("level_id", 1);
        YLCGSmallLevelActivity level = Robolectric.buildActivity(YLCGSmallLevelActivity.class, intent).setup().get();
        // Sub-level 2 holds five questions; the start button is tapped only once its count label
        // shows them.
        settle(() -> "共5题".equals(level.tvNum.getText().toString()));
        RuntimeEnvironment.setQualifiers("+land"); // the quiz's landscape
        click(level.findViewById(R.id.img_start));
        return opened(AnswerYLCGQuestionActivity.class);
    }

    static Fragment playing(AnswerYLCGQuestionActivity quiz) {
        // The current play-along drill is whatever fragment sits in frameLayout, or null when the
        // question has none.
        return quiz.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The quiz's 跳过 moves on question by question; on the score to perform (type 4) 去弹奏 opens its practice. */
    @Test
    public void levelQuizSkipAndPerformButtons() throws Exception {
        Servers.logIn();
        AnswerYLCGQuestionActivity quiz = subLevelTwoQuiz();
        TextView number = quiz.findViewById(R.id.tv_question_no);
        // Four skips, for k = 2 to 5; after each, the wait is for the label of question k, so
        // every skip must move on by exactly one question.
        for (int k = 2; k <= 5; k++) {
            String shown = "第" + k + "/5题";
            click(EventsTest.withText(quiz.findViewById(android.R.id.content), "跳过"));
            settle(() -> shown.equals(number.getText().toString()));
        }
        settle(() -> "小星星".equals(((TextView) quiz.findViewById(R.id.tv_name)).getText().toString()));
        // One 20 ms step lets the performance question's views lay out before their positions are
        // checked.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(Servers.onScreen(quiz.findViewById(R.id.tv_name)) && Servers.onScreen(quiz.findViewById(R.id.img_begin)));
        click(EventsTest.withText(quiz.findViewById(android.R.id.content), "去弹奏"));
        // The practice screen is not built by the tap; its Intent is taken from
        // PracticeJobsTest.next() and checked by class name.
        Intent practice = PracticeJobsTest.next();
        assertEquals("com.dormetra.app.ui.activity.TanZouActivity", practice.getComponent().getClassName());
        // playType 3 is the value that the quiz's perform button puts in the Intent.
        assertEquals(3, practice.getIntExtra("playType", 0));
        // the practice plays at the question's speed
        int speed = practice.getIntExtra("speedYLCG", 0);
        // The question's speed arrives as speedYLCG and must be set and differ from 100.
        assertTrue(speed > 0 && speed != 100);
        TanZouActivity screen = Robolectric.buildActivity(TanZouActivity.class, practice).setup().get();
        // tempo is compared only after scoreEntity has loaded, once the practice screen has its
        // score.
        settle(() -> screen.scoreEntity != null);
        assertEquals(speed, screen.tempo);
    }

    /** 跳过 tapped while an answered question waits to move on: the quiz moves on once, to the next question. */
    @Test
    public void levelQuizSkipRightAfterAnAnswerMovesOnOnce() throws Exception {
        Servers.logIn();
        AnswerYLCGQuestionActivity quiz = subLevelTwoQuiz();
        TextView number = quiz.findViewById(R.id.tv_question_no);
        // The right answer starts the delayed move to question 2, and the skip is tapped while
        // that move is still pending.
        tap(quiz.findViewById(R.id.recyclerView), 2); // 4拍: right
        click(EventsTest.withText(quiz.findViewById(android.R.id.content), "跳过"));
        // 1500 ms of looper time lets every pending step run. Question 3 shown here would mean the
        // answer and the skip had both moved the quiz on.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("第2/5题", number.getText().toString());
    }

    /**
     * The follow drill (type 2) played right on the keyboard, in time, on a device whose locale writes a
     * decimal comma: it passes with its percentage, no heart lost.
     */
    @Test
    public void levelDrillPlayedRightPasses() throws Exception {
        Servers.logIn();
        // Keyboard input comes from StandInMidiKeyboard's noteOn and noteOff calls below; detach
        // in the finally block undoes this attach.
        StandInMidiKeyboard.attach();
        // the drill's animations must not move the looper's clock on by themselves (PracticeTest)
        ShadowChoreographer.setPaused(true);
        // The default locale is saved here and restored in finally, so the decimal-comma locale
        // does not reach later tests.
        java.util.Locale locale = java.util.Locale.getDefault();
        try {
            AnswerYLCGQuestionActivity quiz = subLevelTwoQuiz();
            RecyclerView options = quiz.findViewById(R.id.recyclerView);
            tap(options, 2);
            settle(() -> "第2/5题".equals(((TextView) quiz.findViewById(R.id.tv_question_no)).getText().toString()));
            // set once the screen is up (starting an activity sets the configuration's locale)
            java.util.Locale.setDefault(java.util.Locale.GERMANY);
            tap(options, 1);
            settle(() -> playing(quiz) != null && playing(quiz).getArguments().getInt("mini_id") == 1);
            Fragment drill = playing(quiz);
            java.lang.reflect.Field info = drill.getClass().getDeclaredField("scoreInfo");
            java.lang.reflect.Field start = drill.getClass().getDeclaredField("startTime");
            java.lang.reflect.Field result = drill.getClass().getDeclaredField("resultDialog");
            info.setAccessible(true);
            start.setAccessible(true);
            result.setAccessible(true);
            // startTime is 0 until the drill starts counting. Every note time below is measured
            // from it.
            PracticeTest.runUntil(() -> (long) start.get(drill) != 0);
            // Notes are sent bar by bar, message by message, in the order the drill's compare data
            // lists them.
            for (ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean bar : ((ScoreYanZouEntity.ScoreInfoBean) info.get(drill)).getCompare_midi()) {
                for (ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg : bar.getMsgs()) {
                    boolean on = msg.getMtype().equals("note_on");
                    // Start times are in seconds: a note_on at 1.5 s is pressed at 1520 ms, and a
                    // note_off at 2.0 s is released at 1940 ms. Each press lands just after its
                    // time and each release just before.
                    double at = msg.getStart() * 1000 + (on ? 20 : -60);
                    PracticeTest.runUntil(() -> System.currentTimeMillis() - (long) start.get(drill) >= at);
                    if (on) {
                        // The channel is held as a string and parsed; velocity 100 is used for
                        // presses and 0 for releases.
                        StandInMidiKeyboard.noteOn(Integer.parseInt(msg.getChannel()), msg.getNote(), 100);
                    } else {
                        StandInMidiKeyboard.noteOff(Integer.parseInt(msg.getChannel()), msg.getNote(), 0);
                    }
                }
            }
            // resultDialog is set once the drill has judged the playing; the wait runs until then.
            PracticeTest.runUntil(() -> result.get(drill) != null);
            // nearly every note counts right (timing may cost one), as a percentage of the drill's eight
            String point = ((TextView) ((Dialog) result.get(drill)).findViewById(R.id.tv_point)).getText().toString();
            // Only a whole number from 80 to 100 followed by % passes, so a percentage written
            // with a decimal comma fails this check.
            assertTrue(point, point.matches("(8[0-9]|9[0-9]|100)%"));
            // A passed drill costs no heart, so no heart index is marked.
            assertEquals(-1, ((YLCGLifeAdapter) ((RecyclerView) quiz.findViewById(R.id.rv_life)).getAdapter()).selectedPosition);
        } finally {
            java.util.Locale.setDefault(locale);
            StandInMidiKeyboard.detach();
        }
    }

    /**
     * The theory error book (its empty note hidden while errors are listed): group -> sub-level -> the wrong
     * question, which can be skipped and deleted.
     */
    @Test
    public void theoryErrorBookShowsAndDeletesAWrongQuestion() throws Exception {
        String mobile = Servers.logIn();
        boolean[] sent = {false};
        // The seeded result records one wrong answer, test 2 of sub-level 1 in level 1, so the
        // error book has one group with one question.
        ApiClient.requestYlcgResult(json("{\"result\":1,\"total_num\":2,\"sublevel_id\":1,\"point\":50,"
                + "\"error_test_list\":[{\"sublevel_id\":1,\"test_id\":2,\"level_id\":1}]}"), TheoryTest.<YLCGResultEntity>done(sent));
        Servers.waitFor(() -> sent[0]);

        YueLiActivity yueLi = Robolectric.buildActivity(YueLiActivity.class).setup().get();
        click(yueLi.fragments.get(0).getView().findViewById(R.id.img_ctk));
        ErrorStoreYLCBigGActivity book = opened(ErrorStoreYLCBigGActivity.class);
        // The wait needs both the adapter count and one laid-out row, because the row's views are
        // checked on the screen next.
        settle(() -> count(book.recyclerView) == 1 && book.recyclerView.getChildCount() == 1);
        // The empty-book note is hidden while there is an error to list.
        assertEquals(View.GONE, book.findViewById(R.id.tv_no_error).getVisibility());
        assertTrue(Servers.onScreen(book.recyclerView.getChildAt(0).findViewById(R.id.tv_error_num)));
        tap(book.recyclerView, 0);
        ErrorStoreYLCSmallGActivity group = opened(ErrorStoreYLCSmallGActivity.class);
        assertEquals(1, group.adapter.getData().size());
        RecyclerView subs = group.findViewById(R.id.recyclerView);
        settle(() -> subs.getChildCount() == 1);
        assertTrue(Servers.onScreen(subs.getChildAt(0).findViewById(R.id.tv_num)));
        // Landscape is set before the question screen is opened, as in the quiz.
        RuntimeEnvironment.setQualifiers("+land"); // the question's landscape
        tap(subs, 0);
        ErrorQuestionListActivity question = opened(ErrorQuestionListActivity.class);
        // The question and its first option must both be shown before positions are checked; the
        // question is the half-note one answered wrong.
        settle(() -> "二分音符是几拍？".equals(question.tvQuestionName.getText().toString()) && question.rv.getChildCount() > 0);
        for (View v : new View[]{question.tvQuestionName, question.rv.getChildAt(0), question.findViewById(R.id.img_skip), question.imgDeleteError}) {
            assertTrue(Servers.onScreen(v));
        }
        assertOptionsOnScreen(question.rv);
        // 跳过 on the last wrong question ends the round with its result
        click(EventsTest.withText(question.findViewById(android.R.id.content), "跳过"));
        // Skipping the only wrong question ends the round, and its result dialog is recognized by
        // the tv_djs view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_djs));

        // The delete control asks for confirmation in a dialog, and only the confirm button
        // deletes.
        click(question.imgDeleteError);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_sure));
        // The question screen finishes after the delete.
        settle(question::isFinishing);
        // The server's error history is read back: after the delete it holds no entry.
        assertEquals(0, get("/jyqf/v1/ept/test_error_history", session(mobile)).getAsJsonArray("base_error_history").size());
    }

    /** 跳过 tapped while an answered question of the error book waits to move on: the book moves on once, to the next question. */
    @Test
    public void theoryErrorBookSkipRightAfterAnAnswerMovesOnOnce() throws Exception {
        Servers.logIn();
        // Two wrong questions are seeded, so a question 2 exists for the skip to move to.
        ErrorQuestionListActivity question = errorBookQuestion("{\"result\":0,\"total_num\":2,\"sublevel_id\":1,\"point\":0,\"error_test_list\":["
                + "{\"sublevel_id\":1,\"test_id\":1,\"level_id\":1},{\"sublevel_id\":1,\"test_id\":2,\"level_id\":1}]}");
        // The label starts with "第1/2"; the check uses startsWith, so anything that follows in the
        // label is ignored.
        settle(() -> question.tvQuestionNo.getText().toString().startsWith("第1/2") && question.rv.getChildCount() > 0);
        tap(question.rv, 0);
        click(EventsTest.withText(question.findViewById(android.R.id.content), "跳过"));
        // As in the quiz, 1500 ms of looper time lets every pending step run; a move past question
        // 2 would be a double move.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("第2/2题", question.tvQuestionNo.getText().toString());
    }

    /**
     * An answer option is the picture at its path beside its letter, its own text drawn in it, so 八分音符
     * and 四分音符 tell apart (in the machine's CJK font, README), in the quiz and in the error book.
     */
    @Test
    public void answerOptionsShowTheirOwnText() throws Exception {
        Servers.logIn();
        AnswerYLCGQuestionActivity quiz = subLevelTwoQuiz();
        RecyclerView options = quiz.findViewById(R.id.recyclerView);
        // Answering the first question of sub-level 2 brings up question 2, whose first two
        // options are the notes compared below.
        tap(options, 2);
        settle(() -> "第2/5题".equals(((TextView) quiz.findViewById(R.id.tv_question_no)).getText().toString()));
        assertOptionsApart(((AnswerYLCGAdapter) options.getAdapter()).getData());

        // The error book is seeded with test 4 of sub-level 2, so its question offers the same
        // kind of options.
        ErrorQuestionListActivity question = errorBookQuestion("{\"result\":0,\"total_num\":5,\"sublevel_id\":2,\"point\":0,"
                + "\"error_test_list\":[{\"sublevel_id\":2,\"test_id\":4,\"level_id\":1}]}");
        settle(() -> "3/4拍以什么音符为一拍？".equals(question.tvQuestionName.getText().toString()));
        assertOptionsApart(question.answerAdapter.getData());
    }

    /** The theory result is sent with its wrong answers (one level), and its error book's question is opened by the app's route from 乐理's 错题本. */
    static ErrorQuestionListActivity errorBookQuestion(String result) throws Exception {
        // The result is posted first and acknowledged, so the error book lists it when it opens.
        boolean[] sent = {false};
        ApiClient.requestYlcgResult(json(result), TheoryTest.<YLCGResultEntity>done(sent));
        Servers.waitFor(() -> sent[0]);
        YueLiActivity yueLi = Robolectric.buildActivity(YueLiActivity.class).setup().get();
        click(yueLi.fragments.get(0).getView().findViewById(R.id.img_ctk));
        ErrorStoreYLCBigGActivity book = opened(ErrorStoreYLCBigGActivity.class);
        // The book is expected to hold exactly one group, since the result carries errors of one
        // level.
        settle(() -> count(book.recyclerView) == 1);
        tap(book.recyclerView, 0);
        // The first group's screen is opened and its first sub-level tapped at once; the question
        // screen comes from that tap.
        tap(opened(ErrorStoreYLCSmallGActivity.class).findViewById(R.id.recyclerView), 0);
        return opened(ErrorQuestionListActivity.class);
    }

    /** The first two options' pictures (八分音符, 四分音符) are served and differ. */
    static void assertOptionsApart(List<YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo> shown) throws Exception {
        // Only the first two options are compared, and each picture is read in full from its path.
        byte[][] pictures = new byte[2][];
        for (int k = 0; k < 2; k++) {
            try (java.io.InputStream in = new java.net.URL(shown.get(k).getPath()).openStream()) {
                pictures[k] = in.readAllBytes();
            }
        }
        // Arrays.equals compares contents, so two different paths serving the same bytes still
        // fail this check.
        assertFalse(java.util.Arrays.equals(pictures[0], pictures[1]));
    }

    /**
     * The encyclopedia lists the packet types, the packets of a type and, first, the packets I have won; a
     * packet's page shows its scores.
     */
    @Test
    public void encyclopediaShowsTypesAndWonPackets() throws Exception {
        Servers.logIn();
        // A perfect play of score 1 wins its packet, which the 已获得 page then lists.
        perfectPlay(1);
        YueLiActivity yueLi = Robolectric.buildActivity(YueLiActivity.class).setup().get();
        // The page is switched without smooth scrolling, so it changes at once under Robolectric.
        yueLi.viewPager.setCurrentItem(1, false);
        Fragment encyclopedia = yueLi.fragments.get(1);
        ViewPager pages = encyclopedia.getView().findViewById(R.id.vp);
        // The encyclopedia shows three pages once the packet types load: 已获得 first, then the two
        // types.
        settle(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        assertEquals("已获得", pages.getAdapter().getPageTitle(0));
        assertEquals("键盘乐器", pages.getAdapter().getPageTitle(1));
        assertEquals("民族乐器", pages.getAdapter().getPageTitle(2));

        List<PackageCategoryFragment> types = new ArrayList<>();
        // The list is rebuilt on every check, so fragments that were added or received their
        // adapter since the last check are counted.
        settle(() -> {
            types.clear();
            for (Fragment f : encyclopedia.getChildFragmentManager().getFragments()) {
                if (f instanceof PackageCategoryFragment && ((PackageCategoryFragment) f).adapter != null) {
                    types.add((PackageCategoryFragment) f);
                }
            }
            // Two fragments with adapters are enough: the won list (type 0) and the keyboard list
            // (type 1).
            return types.size() >= 2;
        });
        PackageCategoryFragment won = types.stream().filter(f -> f.type == 0).findFirst().get();
        PackageCategoryFragment keyboards = types.stream().filter(f -> f.type == 1).findFirst().get();
        assertEquals(1, won.adapter.getData().size());
        assertEquals("三角钢琴", won.adapter.getData().get(0).getName());
        assertEquals(2, keyboards.adapter.getData().size());

        RecyclerView rv = keyboards.getView().findViewById(R.id.recyclerView);
        // organ is the row whose packet_id is 2. If the first row is not that packet, the second
        // one is assumed to be.
        int organ = keyboards.adapter.getData().get(0).getPacket_id() == 2 ? 0 : 1;
        // The keyboard page is made current, so its list is laid out and its rows can be checked
        // on the screen.
        pages.setCurrentItem(1, false);
        settle(() -> rv.getChildCount() == 2);
        assertTrue(Servers.onScreen(rv.getChildAt(organ)));
        tap(rv, organ);
        YueQiDetailActivity packet = opened(YueQiDetailActivity.class);
        TextView title = packet.findViewById(R.id.tv_title);
        // The packet's page is expected to carry the title 电子琴 once its details load.
        settle(() -> "电子琴".equals(title.getText().toString()));
        RecyclerView scores = packet.findViewById(R.id.recyclerView);
        settle(() -> scores.getChildCount() > 0);
        assertTrue(Servers.onScreen(title) && Servers.onScreen(scores.getChildAt(0)));
    }

    /** The backpack is empty until a packet is won; then it has a page for the packet's type and no empty-state button. */
    @Test
    public void backpackShowsWonPacketsByType() throws Exception {
        Servers.logIn();
        YueLiActivity yueLi = Robolectric.buildActivity(YueLiActivity.class).setup().get();
        click(yueLi.imgBB);
        MyPackageActivity empty = opened(MyPackageActivity.class);
        ViewPager emptyPages = empty.findViewById(R.id.vp);
        settle(() -> empty.findViewById(R.id.ll_nothing).getVisibility() == View.VISIBLE);
        // With nothing won, the pager gets no adapter at all.
        assertEquals(null, emptyPages.getAdapter());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(Servers.onScreen(empty.findViewById(R.id.tv_go_ylcg)));

        // A perfect play of score 3 wins a packet of the keyboard type, which the reopened
        // backpack lists.
        perfectPlay(3);
        // A second MyPackageActivity is opened, and it loads the backpack again.
        click(yueLi.imgBB);
        MyPackageActivity backpack = opened(MyPackageActivity.class);
        ViewPager pages = backpack.findViewById(R.id.vp);
        settle(() -> pages.getAdapter() != null);
        assertEquals(View.GONE, backpack.findViewById(R.id.ll_nothing).getVisibility());
        assertFalse(backpack.findViewById(R.id.tv_go_ylcg).isShown());
        // Only one type has a won packet, so the pager has exactly one page.
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("键盘乐器", pages.getAdapter().getPageTitle(0));
        // The pager's page is found as the activity's first fragment.
        PackageCategoryFragment page = (PackageCategoryFragment) backpack.getSupportFragmentManager().getFragments().get(0);
        settle(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        assertTrue(Servers.onScreen(((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getChildAt(0)));
    }

    /** The graded-exam helper tab shows the picture the server names. */
    @Test
    public void examHelperShowsItsPicture() throws Exception {
        // No login is needed here; the helper page loads its picture without a session.
        YueLiActivity yueLi = Robolectric.buildActivity(YueLiActivity.class).setup().get();
        yueLi.viewPager.setCurrentItem(2, false); // no drawing here to run a smooth scroll
        YJKJZSFragment helper = (YJKJZSFragment) yueLi.fragments.get(2);
        // The picture is loaded asynchronously; a drawable of positive intrinsic width shows that
        // a real image arrived.
        settle(() -> helper.img.getDrawable() != null);
        assertTrue(helper.img.getDrawable().getIntrinsicWidth() > 0);
        // Once laid out, the image must be on the screen and taller than it is wide.
        settle(() -> Servers.onScreen(helper.img) && helper.img.getHeight() > helper.img.getWidth());
    }

    /** Basic-music exam: level -> sub-level -> answer three questions (one wrong) -> the score, on the landscape screen. */
    @Test
    public void basicExamScoresTheAnswers() throws Exception {
        String mobile = Servers.logIn();
        // the exam's own tab page (no screen of the app hosts it)
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YJCCFragment exam = new YJCCFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, exam).commitNow();
        RecyclerView levels = exam.getView().findViewById(R.id.recyclerView);
        // The exam lists two levels; the first one is open, the second (used in the next test) is
        // not bought.
        settle(() -> count(levels) == 2);
        tap(levels, 0);
        YJCCExamListActivity list = opened(YJCCExamListActivity.class);
        settle(() -> list.adapter != null && list.adapter.getData().size() == 2);
        RecyclerView subs = list.findViewById(R.id.recyclerView);
        tap(subs, 0);
        // Landscape is set before the answer screen is opened.
        RuntimeEnvironment.setQualifiers("+land"); // the exam's landscape
        // The row was laid out by the tap above, so its view holder exists, and its answer button
        // is clicked directly.
        subs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_answer).performClick();
        AnswerQuestionActivity answer = opened(AnswerQuestionActivity.class);
        // testList is set once the questions load; options are checked only after they are laid
        // out.
        settle(() -> answer.testList != null && answer.rv.getChildCount() > 0);
        assertEquals("四分音符在4/4拍中占几拍？", answer.tvQuestionName.getText().toString());
        assertTrue(Servers.onScreen(answer.tvQuestionName) && Servers.onScreen(answer.rv.getChildAt(0)));
        assertOptionsOnScreen(answer.rv);

        tap(answer.rv, 0); // 1拍: right
        settle(() -> "全音符在4/4拍中占几拍？".equals(answer.tvQuestionName.getText().toString()));
        tap(answer.rv, 0); // 1拍: wrong
        settle(() -> answer.tvQuestionName.getText().toString().startsWith("八分休止符"));
        tap(answer.rv, 1); // 2个: right
        settle(() -> answer.rlExamResult.getVisibility() == View.VISIBLE);
        // The result shows a score of 8 for two right answers out of three, and the server records
        // the same 8 below.
        assertEquals("8", answer.tvScore.getText().toString());
        assertEquals("共3道题，答对2道题，答错1道题", answer.tvTestNum.getText().toString());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(Servers.onScreen(answer.tvScore) && Servers.onScreen(answer.tvTestNum));

        JsonObject sub = get("/jyqf/v1/base_sublevel_list?base_level_id=1", session(mobile))
                .getAsJsonArray("base_sublevel_list").get(0).getAsJsonObject();
        // have_done 1 and point 8 on the first sub-level show that the result reached the server.
        assertEquals(1, sub.get("have_done").getAsInt());
        assertEquals(8, sub.get("point").getAsInt());
    }

    /** An exam level not bought: its locked sub-level opens nothing, and buying the level stays unpaid. */
    @Test
    public void lockedExamLevelLeadsToThePayStep() throws Exception {
        Servers.logIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YJCCFragment exam = new YJCCFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, exam).commitNow();
        RecyclerView levels = exam.getView().findViewById(R.id.recyclerView);
        settle(() -> count(levels) == 2);
        tap(levels, 1);
        YJCCExamListActivity list = opened(YJCCExamListActivity.class);
        settle(() -> list.adapter != null && list.adapter.getData().size() == 2);
        // The buy button shows because this level is not bought.
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_buy_exam).getVisibility());
        RecyclerView subs = list.findViewById(R.id.recyclerView);
        // The list scrolls to the second sub-level first, so its row exists for the tap.
        subs.scrollToPosition(1);
        tap(subs, 1);
        click(subs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_answer));
        // Tapping the locked sub-level's answer button starts no screen: the next started activity
        // is null.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(list.findViewById(R.id.img_buy_exam));
        PrePayYJCCActivity pay = opened(PrePayYJCCActivity.class);
        assertEquals("购买音基冲刺", pay.tvTitle.getText().toString());
        pay.cbVX.setChecked(true);
        // The pay tap with this option checked ends at the toast read next; no payment goes
        // through.
        click(pay.tvPay);
        assertEquals("请先下载安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** The exam error book counts the wrong answers by level and hands a level's questions on. */
    @Test
    public void examErrorBookListsTheWrongAnswers() throws Exception {
        Servers.logIn();
        boolean[] sent = {false};
        // One right and one wrong answer are seeded, and the wrong one is base test 2 of sub-level
        // 1 in level 1.
        ApiClient.requestExamResult(json("{\"right\":1,\"error\":1,\"point\":4,\"total\":2,\"base_sublevel_id\":1,"
                + "\"base_level_id\":1,\"test_list\":[{\"base_test_id\":2,\"base_sublevel_id\":1,\"base_level_id\":1}]}"),
                TheoryTest.<com.dormetra.app.model.ExamResultEntity>done(sent));
        Servers.waitFor(() -> sent[0]);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YJCCFragment exam = new YJCCFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, exam).commitNow();
        // The exam's error-book icon opens the book of exam errors.
        click(exam.getView().findViewById(R.id.img_ctk));
        ErrorStoreActivity book = opened(ErrorStoreActivity.class);
        // The book lists one level, holding one wrong question.
        settle(() -> book.adapter != null && book.adapter.getData().size() == 1);
        assertEquals("本题库共有错题1道", book.tvErrorNum.getText().toString());
        tap(book.recyclerView, 0);
        // The next screen is read from the book's own started Intents, not built, so only its
        // class and extras are checked.
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(ErrorQuestionListActivity.class.getName(), next.getComponent().getClassName());
        // The wrong questions are handed on as a parcelable list under "list": one entry, test id
        // 2.
        ArrayList<ExamListEntity.BaseSublevelInfoBean.TestListBean> wrong = next.getParcelableArrayListExtra("list");
        assertEquals(1, wrong.size());
        assertEquals(2, wrong.get(0).getId());
    }
}
