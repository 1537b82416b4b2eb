package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowLooper;

/** Practice on a MIDI keyboard (jobs 32, 33); the result is saved and listed in the practice history (job 38). */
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

    /** Opens the screen on a score, chooses 识谱 (the score waits for each note) and plays the notes. */
    static <T extends TanZouHarmonyActivity> T practise(Class<T> type, int scoreId, int[] notes) throws Exception {
        StandInMidiKeyboard.attach();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("score_id", scoreId);
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> screen.scoreEntity != null);
        assertTrue("keyboard connected", screen.connected);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_model).performClick();
        ShadowLooper.idleMainLooper();
        screen.tvShiPu.performClick();
        ShadowLooper.idleMainLooper();
        screen.imgPlay.performClick();
        for (int note : notes) {
            StandInMidiKeyboard.press(note, 100);
            ShadowLooper.idleMainLooper();
            StandInMidiKeyboard.release(note);
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> screen.rlPlayResult.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void scorePracticeIsSavedAndListed() throws Exception {
        Servers.logIn();
        TanZouActivity screen = practise(TanZouActivity.class, 1, new int[]{60, 60, 67, 67, 69, 69, 67});
        assertEquals("100", screen.tvScore.getText().toString());

        PracticeRecordActivity history = Robolectric.buildActivity(PracticeRecordActivity.class).setup().get();
        PracticeRecordFragment records = (PracticeRecordFragment) history.fragments.get(0);
        waitFor(() -> records.adapter != null);
        assertEquals(1, records.adapter.getItemCount());
        assertEquals("小星星", LibraryTest.row(records.rv, 0));
    }

    @Test
    public void harmonyPracticeCountsAWrongNote() throws Exception {
        String mobile = Servers.logIn();
        // one wrong note (61) among the fifteen of 欢乐颂
        TanZouHarmonyActivity screen = practise(TanZouHarmonyActivity.class, 2,
                new int[]{64, 64, 65, 67, 67, 65, 64, 62, 60, 61, 60, 62, 64, 64, 62, 62});

        String[] cookie = new String[1];
        Servers.http("POST", "/jyqf/v1/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD + "\"}", cookie);
        JsonObject record = JsonParser.parseString(Servers.http("GET", "/jyqf/v3/practice/record", null, cookie))
                .getAsJsonObject().getAsJsonObject("practice_info").getAsJsonArray("practice_record_list")
                .get(0).getAsJsonObject();
        assertEquals(2, record.get("score_id").getAsInt());
        assertEquals(15, record.get("right_num").getAsInt());
        assertEquals(16, record.get("total_num").getAsInt());
        assertEquals(String.valueOf(record.get("point").getAsInt()), screen.tvScore.getText().toString());
    }
}
