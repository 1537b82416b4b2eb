package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dormetra.app.ui.activity.TaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 19: the daily check-in for points. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void checkInOncePerDay() throws Exception {
        Servers.logIn();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        TextView status = tasks.findViewById(R.id.tv_qd_status);
        waitFor(() -> "签到".contentEquals(status.getText()));
        status.performClick();
        waitFor(() -> "已签到".contentEquals(status.getText()));

        TaskActivity again = Robolectric.buildActivity(TaskActivity.class).setup().get();
        TextView days = again.findViewById(R.id.tv_qd_num);
        waitFor(() -> "已连续签到1天".contentEquals(days.getText()));
        assertEquals("已签到", ((TextView) again.findViewById(R.id.tv_qd_status)).getText().toString());
    }
}
