/*
 * Checks two report screens built under Robolectric: the practice report's line chart after two
 * results are saved, and the month calendar's grid, marks and tap. The chart test saves each
 * result through save, which waits until the API callback flags success, then opens the report for
 * the logged-in mobile and score id 1. The calendar test registers this object on the default
 * EventBus only around the tap, so onDayPicked stores the posted DayWeekMonthMsg in reported for
 * the assertions that follow.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dormetra.app.model.PlayResultEntity;
import com.dormetra.app.model.eventbusmsg.DayWeekMonthMsg;
import com.dormetra.app.ui.activity.DayWeekMonthCalenderActivity;
import com.dormetra.app.ui.activity.PracticeRecordReportActivity;
import com.haibin.calendarview.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.api.ApiClient;
import app.api.HttpCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import java.util.List;

/** The chart (MPAndroidChart stand-in) and calendar (haibin CalendarView stand-in) screens show their data. */
@RunWith(RobolectricTestRunner.class)
public class ChartCalendarTest {

    /**
     * Null until onDayPicked runs; JUnit builds a new instance for each test, so a value here can
     * only come from this test's tap.
     */
    private DayWeekMonthMsg reported;

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    /** Two practices of 小星星 saved on the server are drawn as the report's line, oldest first. */
    @Test
    public void practiceReportChartShowsTheRecords() throws Exception {
        String mobile = Servers.logIn();
        // Saved in this order, so entry 0 of the chart is expected to hold 62 and entry 1 to hold
        // 88.
        save(62);
        save(88);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeRecordReportActivity.class)
                .putExtra("mobile", mobile).putExtra("score_id", 1);
        PracticeRecordReportActivity screen = Robolectric.buildActivity(PracticeRecordReportActivity.class, intent).setup().get();
        // The chart's data stays null until the records arrive, so the test waits before reading
        // it.
        waitFor(() -> screen.chart.getData() != null);
        assertEquals(1, screen.chart.getData().getDataSetCount());
        assertEquals(2, screen.chart.getData().getEntryCount());
        assertEquals(62f, screen.chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(88f, screen.chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        // the newest point is highlighted and its record shown under the chart
        assertEquals("88", screen.tvPoint.getText().toString());
        assertEquals(View.VISIBLE, screen.llInfo.getVisibility());
    }

    /** Saves a practice of 小星星 through the app's API client, as the result presenter does. */
    private static void save(int point) throws Exception {
        // A one-element array lets the anonymous callback flag success, because a local captured
        // by an inner class must be effectively final.
        int[] saved = new int[1];
        // The body's score_id matches the extra the chart test passes; for save(62) the body reads
        // {"score_id":1,"point":62,"mode":0}.
        ApiClient.requestPlayResult(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                "{\"score_id\":1,\"point\":" + point + ",\"mode\":0}"), new HttpCallback<PlayResultEntity>() {
            @Override
            public void onSuccess(PlayResultEntity result) {
                saved[0] = 1;
            }

            @Override
            public void onError(String error) {
                fail(error);
            }
        });
        // Returns only after onSuccess has run, so the next save or the report screen comes after
        // this record is stored.
        waitFor(() -> saved[0] == 1);
    }

    /** The month calendar lays out this month, marks the days up to today and reports a tapped day. */
    @Test
    public void monthCalendarMarksDaysAndReportsATap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayWeekMonthCalenderActivity.class).putExtra("type", 2);
        DayWeekMonthCalenderActivity screen = Robolectric.buildActivity(DayWeekMonthCalenderActivity.class, intent).setup().get();
        java.util.Calendar now = java.util.Calendar.getInstance();
        int year = now.get(java.util.Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the third month gives 2 and the +1 makes the label show
        // 3.
        int month = now.get(java.util.Calendar.MONTH) + 1;
        int today = now.get(java.util.Calendar.DAY_OF_MONTH);
        assertEquals(year + "年" + month + "月", screen.tvDate.getText().toString());
        // the marks come a second after the screen opens
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // The grid also holds days from the months before and after, which isCurrentMonth filters
        // out below.
        List<Calendar> grid = screen.mCalendarView.getCurrentMonthCalendars();
        int days = 0;
        int todayIndex = -1;
        for (int i = 0; i < grid.size(); i++) {
            Calendar c = grid.get(i);
            if (c.isCurrentMonth()) {
                days++;
                // Each day up to today carries scheme "0" and later days none: with today the
                // 15th, days 1 to 15 have "0" and days 16 on have null.
                assertEquals(c.getDay() <= today ? "0" : null, c.getScheme());
            }
            if (c.isCurrentDay()) {
                todayIndex = i;
            }
        }
        // Only this month's cells were counted, so the count must equal the month's length, for
        // example 30 in a 30-day month.
        assertEquals(now.getActualMaximum(java.util.Calendar.DAY_OF_MONTH), days);
        assertTrue(todayIndex >= 0);

        // tap today's cell of the drawn grid
        EventBus.getDefault().register(this);
        try {
            // Child 1 of the calendar view is taken as the drawn day grid; it needs a non-zero
            // size for the tap position below to land in a cell.
            View cells = screen.mCalendarView.getChildAt(1);
            assertTrue(cells.getWidth() > 0 && cells.getHeight() > 0);
            // The grid is drawn once onto an offscreen bitmap so it has had a drawing pass before
            // it receives the touch.
            cells.draw(new Canvas(Bitmap.createBitmap(cells.getWidth(), cells.getHeight(), Bitmap.Config.ARGB_8888)));
            // The grid is treated as 7 columns by 6 rows and today's cell centre follows from its
            // index: index 17 gives column 3 and row 2, so x = 3.5 × width / 7 and y = 2.5 ×
            // height / 6.
            float x = (todayIndex % 7 + 0.5f) * cells.getWidth() / 7f;
            float y = (todayIndex / 7 + 0.5f) * cells.getHeight() / 6f;
            long t = SystemClock.uptimeMillis();
            // A down and an up at the same point 50 ms apart make one tap.
            cells.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            cells.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Runs the main-looper work the tap queued, including the event post, before the
            // assertions read reported.
            ShadowLooper.idleMainLooper();
        } finally {
            // Unregistering in finally keeps this object off the shared default bus even when the
            // tap throws.
            EventBus.getDefault().unregister(this);
        }
        assertNotNull("tapped day reported", reported);
        assertEquals(today, reported.day);
        assertEquals(month, reported.month);
        assertEquals(2, reported.type);
        // start and end span the whole month in seconds with the end inclusive: a 30-day month
        // gives 30 × 86400 − 1 = 2591999.
        assertEquals(days * 86400L - 1, reported.end - reported.start);
        // Picking a day also closes the calendar screen.
        assertTrue(screen.isFinishing());
    }

    /**
     * EventBus calls this for each DayWeekMonthMsg posted while the object is registered; a later
     * message replaces an earlier one.
     */
    @Subscribe
    public void onDayPicked(DayWeekMonthMsg msg) {
        reported = msg;
    }
}
