package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dormetra.app.model.ScoreYanZouEntity;
import com.dormetra.app.ui.activity.PracticeRecordActivity;
import com.dormetra.app.ui.activity.TanZouActivity;
import com.dormetra.app.ui.activity.TanZouHarmonyActivity;
import com.dormetra.app.ui.fragment.PracticeRecordFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldalix.midilibrary.driver.midi.device.StandInMidiKeyboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

/** Practice on a MIDI keyboard; the result is saved and listed in the practice history. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        StandInMidiKeyboard.detach();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen on a score, chooses 识谱 (the score waits for each note) and plays the notes on a channel. */
    static <T extends TanZouHarmonyActivity> T practise(Class<T> type, int scoreId, int channel, int[] notes) throws Exception {
        return shiPu(open(type, scoreId), channel, notes);
    }

    /** Chooses 识谱 on the open screen and plays the notes on a channel. */
    static <T extends TanZouHarmonyActivity> T shiPu(T screen, int channel, int[] notes) throws Exception {
        screen.findViewById(R.id.tv_model).performClick();
        ShadowLooper.idleMainLooper();
        screen.tvShiPu.performClick();
        ShadowLooper.idleMainLooper();
        play(screen, channel, notes);
        return screen;
    }

    /** Starts a round (unless one runs) and plays the notes on a channel; waits for the result. */
    static void play(TanZouHarmonyActivity screen, int channel, int[] notes) throws Exception {
        if (!screen.isPlaying) {
            screen.imgPlay.performClick();
        }
        for (int note : notes) {
            StandInMidiKeyboard.noteOn(channel, note, 100);
            ShadowLooper.idleMainLooper();
            StandInMidiKeyboard.noteOff(channel, note, 0);
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> screen.rlPlayResult.getVisibility() == View.VISIBLE);
    }

    /**
     * A second round from the same screen: the result panel closed, a tap on the sheet (through the window, at the
     * centre of its part in view) brings back the bars, and 开始, on the screen, starts it.
     */
    static void secondRound(TanZouHarmonyActivity screen, int channel, int[] notes) throws Exception {
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.img_close_play_result).performClick();
        assertEquals(View.GONE, screen.rlPlayResult.getVisibility());
        ShadowLooper.idleMainLooper();
        Servers.tapInWindow(screen.rv);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        for (View v : new View[]{screen.tvModel, screen.imgPlay}) {
            assertTrue(v.isShown() && Servers.onScreen(v));
        }
        play(screen, channel, notes);
    }

    static <T extends TanZouHarmonyActivity> T open(Class<T> type, int scoreId) throws Exception {
        StandInMidiKeyboard.attach();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("score_id", scoreId);
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> screen.scoreEntity != null);
        assertTrue("keyboard connected", screen.connected);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Runs the main looper's clock for real time, in 10 ms steps, while the condition is false. */
    static void runUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long last = System.currentTimeMillis();
        long end = last + 20000;
        while (!condition.call()) {
            assertTrue("timed out", last < end);
            Thread.sleep(10);
            // the time the looper itself took is not run again, as on a device
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(System.currentTimeMillis() - last));
            last = System.currentTimeMillis();
        }
    }

    /**
     * What the system's DownloadManager does with each request the app queued: fetch the file to the request's
     * destination (getExternalFilesDir(DIRECTORY_DOWNLOADS) as it lies on a device; Robolectric puts it elsewhere),
     * mark it done and say so.
     */
    static void completeDownloads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = org.robolectric.Shadows.shadowOf(manager);
        waitFor(() -> downloads.getRequestCount() > Servers.firstDownload);
        // the ids count on from earlier tests' requests (the system would have done those then): take each of this
        // test's that is still queued
        List<Long> queued = new ArrayList<>();
        for (long id = Servers.firstDownload; id < Servers.firstDownload + 10000; id++) {
            if (downloads.getRequest(id) != null && org.robolectric.Shadows.shadowOf(downloads.getRequest(id)).getStatus()
                    != DownloadManager.STATUS_SUCCESSFUL) {
                queued.add(id);
            }
        }
        for (long id : queued) {
            ShadowDownloadManager.ShadowRequest request = org.robolectric.Shadows.shadowOf(downloads.getRequest(id));
            File file = new File(android.os.Environment.getExternalStorageDirectory(), "Android/data/"
                    + app.getPackageName() + "/files/Download/" + request.getDestination().getLastPathSegment());
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /**
     * 纠错 (the default mode) on 欢乐颂's lower-manual part (channel 1; the upper part, channel 0, is not counted): the
     * tone file is downloaded and sent to the keyboard, then every note is played in time and nearly all count right.
     */
    @Test
    public void correctionPracticeIsSaved() throws Exception {
        String mobile = Servers.logIn();
        TanZouHarmonyActivity screen = open(TanZouHarmonyActivity.class, 2);
        // the cursor's animation must not move the looper's clock on by itself (Robolectric does so for an unpaused
        // Choreographer): the playhead then runs ahead of the wall clock the notes are judged by
        ShadowChoreographer.setPaused(true);
        screen.imgPlay.performClick();
        completeDownloads();
        // the keyboard takes the tone file (AboutQinMsg 5), the count-in runs, then the score
        runUntil(() -> screen.startTime != 0);
        for (ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean bar : screen.scoreInfo.getCompare_midi()) {
            for (ScoreYanZouEntity.ScoreInfoBean.CompareMidiBean.MsgsBeanX msg : bar.getMsgs()) {
                // as a player does: a key goes down a moment after its time and is let go a little before the next
                double at = msg.getStart() * 1000 + (msg.getMtype().equals("note_on") ? 20 : -60);
                runUntil(() -> System.currentTimeMillis() - screen.startTime >= at);
                if (msg.getMtype().equals("note_on")) {
                    StandInMidiKeyboard.noteOn(Integer.parseInt(msg.getChannel()), msg.getNote(), 100);
                } else {
                    StandInMidiKeyboard.noteOff(Integer.parseInt(msg.getChannel()), msg.getNote(), 0);
                }
            }
        }
        runUntil(() -> screen.rlPlayResult.getVisibility() == View.VISIBLE);
        JsonObject record = record(mobile);
        assertEquals(2, record.get("score_id").getAsInt());
        assertEquals(1, record.get("mode").getAsInt());
        // the lower-manual part's fifteen notes are counted, nearly all of them right (timing may cost one or two)
        assertEquals(15, record.get("total_num").getAsInt());
        assertTrue(record.toString(), record.get("right_num").getAsInt() >= 12);
        assertTrue(record.get("point").getAsInt() >= 80);
        assertEquals(String.valueOf(record.get("point").getAsInt()), screen.tvScore.getText().toString());
    }

    /**
     * 识谱 on the practice screen: a right play scores 100, its share (on the screen) links the server's page of the
     * record, and a second round from the same screen scores 100 again; on 两只老虎 a wrong key on the upper manual
     * (channel 0) and one on the lower (channel 1, the part's) each count as 错音, shown and saved.
     */
    @Test
    @Config(qualifiers = "land")
    public void scorePracticeIsSavedAndListed() throws Exception {
        String mobile = Servers.logIn();
        int[] tune = {60, 60, 67, 67, 69, 69, 67};
        TanZouActivity screen = practise(TanZouActivity.class, 1, 1, tune);
        assertEquals("100", screen.tvScore.getText().toString());
        // the result's share lies on the screen and shares the page the server serves for the record
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        assertTrue(Servers.onScreen(screen.imgShare));
        String page = TheoryTest.sharedPage(screen.imgShare);
        assertTrue(page, page.contains("小星星") && page.contains("得分：100"));
        secondRound(screen, 1, tune);
        assertEquals("100", screen.tvScore.getText().toString());
        TanZouActivity other = open(TanZouActivity.class, 3);
        // the sheet's page, 模式 and 开始 lie on the landscape screen
        for (View v : new View[]{other.rv.getChildAt(0), other.tvModel, other.imgPlay}) {
            assertTrue(Servers.onScreen(v));
        }
        other.findViewById(R.id.tv_model).performClick();
        ShadowLooper.idleMainLooper();
        other.tvShiPu.performClick();
        other.imgPlay.performClick();
        ShadowLooper.idleMainLooper();
        StandInMidiKeyboard.noteOn(0, 61, 100);
        StandInMidiKeyboard.noteOn(1, 61, 100);
        play(other, 1, new int[]{60, 62, 64, 60, 60, 62, 64, 60, 64, 65, 67, 64, 65, 67});
        assertEquals("错音X2", other.tvError.getText().toString());
        assertEquals("87", other.tvScore.getText().toString());
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(other.tvError) && Servers.onScreen(other.tvScore));

        PracticeRecordActivity history = Robolectric.buildActivity(PracticeRecordActivity.class).setup().get();
        PracticeRecordFragment records = (PracticeRecordFragment) history.fragments.get(0);
        waitFor(() -> records.adapter != null);
        assertEquals(3, records.adapter.getItemCount());
        assertEquals("两只老虎", LibraryTest.row(records.rv, 0));
        assertEquals(2, record(mobile).get("miss_num").getAsInt());
    }

    /**
     * 识谱 counts a wrong key as 错音, shown as saved on the landscape screen (its buttons and the result panel on it),
     * which its close button hides; a second round on the same screen is judged afresh.
     */
    @Test
    @Config(qualifiers = "land")
    public void harmonyPracticeCountsAWrongNote() throws Exception {
        String mobile = Servers.logIn();
        // one wrong note (61) among the fifteen of 欢乐颂
        int[] notes = {64, 64, 65, 67, 67, 65, 64, 62, 60, 61, 60, 62, 64, 64, 62, 62};
        TanZouHarmonyActivity screen = practise(TanZouHarmonyActivity.class, 2, 1, notes);
        assertEquals("错音X1", screen.tvError.getText().toString());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        for (int id : new int[]{R.id.tv_model, R.id.img_bf, R.id.tv_score, R.id.tv_error, R.id.img_close_play_result}) {
            assertTrue(Servers.onScreen(screen.findViewById(id)));
        }
        // a second round on the same screen is judged afresh (the taps a frame apart, as a user's are)
        secondRound(screen, 1, notes);
        JsonObject record = record(mobile);
        assertEquals(2, record.get("score_id").getAsInt());
        assertEquals(15, record.get("right_num").getAsInt());
        assertEquals(16, record.get("total_num").getAsInt());
        assertEquals(String.valueOf(record.get("point").getAsInt()), screen.tvScore.getText().toString());
        assertEquals("错音X" + record.get("miss_num").getAsInt(), screen.tvError.getText().toString());
        assertEquals("错音X1", screen.tvError.getText().toString());
    }

    /** Opened with the keyboard plugged in before, the screen's first request for the score's tone file sends it: the keyboard takes it. */
    @Test
    public void firstToneRequestSendsTheToneFile() throws Exception {
        StandInMidiKeyboard.attach();
        waitFor(com.dormetra.app.utils.MIDIHelper::checkIsConnect);
        ShadowLooper.idleMainLooper();
        TanZouHarmonyActivity screen = Robolectric.buildActivity(TanZouHarmonyActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), TanZouHarmonyActivity.class).putExtra("score_id", 2)).setup().get();
        completeDownloads();
        runUntil(() -> screen.isCached);
    }

    /** A downloaded tone file of twenty messages (50 ms apart) is sent off the UI thread: its broadcast returns at once, then all arrive. */
    @Test
    public void downloadedToneFileIsSentOffTheUiThread() throws Exception {
        StandInMidiKeyboard.attach();
        waitFor(com.dormetra.app.utils.MIDIHelper::checkIsConnect);
        byte[] tones = twentyToneMessages();
        String url = System.getProperty("dormetra.server") + "oss/app" + System.nanoTime() + ".B00";
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(tones);
        assertEquals(200, put.getResponseCode());
        com.dormetra.app.utils.MIDIHelper.downloadAndSendB00(url);
        completeDownloads();
        ShadowLooper.idleMainLooper();
        assertTrue(toneMessagesSent() < 20);
        waitFor(() -> toneMessagesSent() == 20);
    }

    /** A tone file of twenty system-exclusive messages (F0 43 i F7). */
    static byte[] twentyToneMessages() {
        byte[] tones = new byte[80];
        for (int i = 0; i < 20; i++) {
            System.arraycopy(new byte[]{(byte) 0xF0, 0x43, (byte) i, (byte) 0xF7}, 0, tones, i * 4, 4);
        }
        return tones;
    }

    /** How many of twentyToneMessages' messages the stand-in keyboard has taken. */
    static long toneMessagesSent() {
        return StandInMidiKeyboard.sent().stream().filter(m -> m.length == 4 && m[0] == (byte) 0xF0 && m[1] == 0x43).count();
    }

    /** The newest practice record the server holds for the user. */
    static JsonObject record(String mobile) throws Exception {
        String[] cookie = new String[1];
        Servers.http("POST", "/jyqf/v1/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD + "\"}", cookie);
        return JsonParser.parseString(Servers.http("GET", "/jyqf/v3/practice/record", null, cookie))
                .getAsJsonObject().getAsJsonObject("practice_info").getAsJsonArray("practice_record_list")
                .get(0).getAsJsonObject();
    }
}
