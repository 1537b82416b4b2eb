/*
 * Drives two discovery screens in Robolectric against the test API server that setUp connects
 * before each test: the recommended-score list, opened with a type and title extra, and the task
 * screen's daily check-in. Each test polls with waitFor until the screen's asynchronous load has
 * landed, then asserts on what is rendered. tearDown drains the main looper so callbacks still
 * queued from one test do not run into the next.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.app.ui.activity.RecommendActivity;
import com.dormetra.app.ui.activity.TaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Home and discovery: all recommended scores; the daily check-in for points. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so the screens' requests reach the test server.
        Servers.api();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void seeAllRecommendedScores() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class)
                .putExtra("type", 1).putExtra("title", "推荐曲谱");
        RecommendActivity recommended = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        RecyclerView list = recommended.findViewById(R.id.recyclerView);
        // Waits for the adapter's data first, then for a laid-out first row that is on screen;
        // reading rows earlier would find an empty list.
        waitFor(() -> recommended.scoreAdapter.getData().size() == 6);
        waitFor(() -> list.getChildCount() > 0 && Servers.onScreen(list.getChildAt(0)));
        // Rows 0 and 5 are the first and last of the six loaded items.
        assertEquals("小星星", LibraryTest.row(list, 0));
        assertEquals("卡农", LibraryTest.row(list, 5));
    }

    @Test
    public void checkInOncePerDay() throws Exception {
        Servers.logIn();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        TextView status = tasks.findViewById(R.id.tv_qd_status);
        // Waits for 签到 so that the click lands only after the status has loaded.
        waitFor(() -> "签到".contentEquals(status.getText()));
        status.performClick();
        waitFor(() -> "已签到".contentEquals(status.getText()));

        // A fresh TaskActivity loads again, so a one-day streak and a status that still reads 已签到
        // show the check-in was stored, not just shown on the first screen.
        TaskActivity again = Robolectric.buildActivity(TaskActivity.class).setup().get();
        TextView days = again.findViewById(R.id.tv_qd_num);
        waitFor(() -> "已连续签到1天".contentEquals(days.getText()));
        assertEquals("已签到", ((TextView) again.findViewById(R.id.tv_qd_status)).getText().toString());
    }
}
