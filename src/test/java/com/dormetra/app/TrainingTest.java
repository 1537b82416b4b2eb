package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.app.ui.activity.AllMonthTrainCalenderActivity;
import com.dormetra.app.ui.activity.AllTrainActivity;
import com.dormetra.app.ui.activity.LookPicActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.TrainCalendarActivity;
import com.dormetra.app.ui.activity.TrainDetailActivity;
import com.dormetra.app.ui.activity.TrainReportActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Teacher trainings: the training calendar and its month view, all trainings and a training's detail. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /** Home 教师培训 opens the calendar; the month view is moved to the training's month (January 2030) and its day picked. */
    @Test
    public void calendarMarksATrainingDay() throws Exception {
        Servers.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.fragments.get(0).getView().findViewById(R.id.rl_jtc).performClick();
        ActivityController<TrainCalendarActivity> calendarScreen = Robolectric.buildActivity(TrainCalendarActivity.class, next()).setup();
        TrainCalendarActivity calendar = calendarScreen.get();
        waitFor(() -> !calendar.loadingDialog.isShowing());
        // one entry a day of the shown month, which the calendar pairs with its days
        assertEquals(java.util.Calendar.getInstance().getActualMaximum(java.util.Calendar.DAY_OF_MONTH), calendar.trainCalendarList.size());

        click(calendar, R.id.img_calender);
        AllMonthTrainCalenderActivity months = Robolectric.buildActivity(AllMonthTrainCalenderActivity.class, next()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(months.tvDate) && Servers.onScreen(months.findViewById(R.id.img_right)));
        while (!"2030年1月".contentEquals(months.tvDate.getText())) {
            waitFor(() -> !months.loadingDialog.isShowing());
            click(months, R.id.img_right);
        }
        waitFor(() -> !months.loadingDialog.isShowing());
        assertEquals("0", day(months.mCalendarView, 1).getScheme());
        assertNull(day(months.mCalendarView, 2).getScheme());

        // the day picked in the month view comes back to the calendar screen (singleTask)
        tap(months.mCalendarView, 1);
        calendarScreen.newIntent(next());
        waitFor(() -> calendar.rv.getVisibility() == View.VISIBLE);
        assertEquals("0", day(calendar.mCalendarView, 1).getScheme());
        assertEquals(View.GONE, calendar.tvNoTrain.getVisibility());
        assertEquals("教师教学法研修", text(calendar.rv, R.id.tv_train_name));
        assertEquals("免费", text(calendar.rv, R.id.tv_price));
        assertEquals("未报名", text(calendar.rv, R.id.tv_report_status));
        calendar.rv.requestLayout();
        ShadowLooper.idleMainLooper();
        View row = calendar.rv.getChildAt(0);
        for (View v : new View[] {row.findViewById(R.id.tv_train_name), row.findViewById(R.id.tv_report_status), calendar.findViewById(R.id.img_calender)}) {
            assertTrue(Servers.onScreen(v));
        }

        // a day of the next month shown in the grid has no training in the loaded list: the list empties
        List<Calendar> grid = calendar.mCalendarView.getCurrentMonthCalendars();
        tap(calendar.mCalendarView, grid.get(grid.size() - 1));
        assertEquals(View.VISIBLE, calendar.tvNoTrain.getVisibility());
        assertEquals(View.GONE, calendar.rv.getVisibility());
    }

    /**
     * A training's detail (as the home banner opens it) with its poster and pictures; an unverified user is asked to verify before signing up;
     * 全部培训 lists the trainings and a row opens its detail.
     */
    @Test
    public void trainingDetailAndAllTrainings() throws Exception {
        Servers.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainDetailActivity.class).putExtra("train_id", 1);
        TrainDetailActivity detail = Robolectric.buildActivity(TrainDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        waitFor(() -> name.length() > 0);
        assertEquals("教师教学法研修", name.getText().toString());
        assertEquals("未报名", ((TextView) detail.findViewById(R.id.tv_user_status)).getText().toString());
        assertEquals("立即报名", ((TextView) detail.findViewById(R.id.tv_commit)).getText().toString());
        // the training's poster on top of the page
        waitFor(() -> detail.imgTop.getDrawable() != null);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        for (int id : new int[] {R.id.img_top, R.id.tv_name, R.id.tv_user_status, R.id.tv_commit, R.id.tv_all, R.id.tv_jchg}) {
            assertTrue(Servers.onScreen(detail.findViewById(id)));
        }
        // 精彩回顾: the training's two pictures; the second tapped opens them at it
        assertEquals(View.VISIBLE, detail.tvJCHG.getVisibility());
        assertTrue(Servers.onScreen(((RecyclerView) detail.findViewById(R.id.recyclerView)).getChildAt(1)));
        PracticeJobsTest.row(detail.findViewById(R.id.recyclerView), 1).performClick();
        LookPicActivity pictures = Robolectric.buildActivity(LookPicActivity.class, next()).setup().get();
        assertEquals("2/2", pictures.tvNum.getText().toString());
        // signing up needs a verified teacher: this user is asked to verify first
        click(detail, R.id.tv_commit);
        assertEquals("只有通过教师认证，才可以查看哦~",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_warn)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        click(detail, R.id.tv_all);
        AllTrainActivity all = Robolectric.buildActivity(AllTrainActivity.class, next()).setup().get();
        waitFor(() -> all.trainListAdapter != null);
        assertEquals(1, all.trainListAdapter.getItemCount());
        // the row shows the training's poster
        waitFor(() -> {
            RecyclerView.ViewHolder row = all.trainListAdapter.getRecyclerView().findViewHolderForAdapterPosition(0);
            return row != null && Servers.showsPicture(row.itemView.findViewById(R.id.img));
        });
        all.trainListAdapter.getOnItemClickListener().onItemClick(all.trainListAdapter, all.getWindow().getDecorView(), 0);
        Intent opened = next();
        assertEquals(TrainDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("train_id", 0));
    }

    /** A verified teacher fills in the free training's sign-up form: 报名成功, and the training shows the sign-up. */
    @Test
    public void signUpForATraining() throws Exception {
        String teacher = TeacherTest.teacher(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainDetailActivity.class).putExtra("train_id", 1);
        TrainDetailActivity detail = Robolectric.buildActivity(TrainDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.verifyInfo != null && detail.commitAction == 1);
        click(detail, R.id.tv_commit);
        TrainReportActivity form = Robolectric.buildActivity(TrainReportActivity.class, next()).setup().get();
        waitFor(() -> form.provinces != null);
        form.edtName.setText("王芳");
        form.edtJiGou.setText("阳光琴行");
        form.edtPhone.setText(teacher);
        form.edtSchool.setText("音乐学院");
        form.edtZhuanYe.setText("钢琴");
        click(form, R.id.rb_gangqin);
        for (int picker : new int[]{R.id.tv_xueli, R.id.tv_province, R.id.tv_city}) {
            click(form, picker);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        }
        for (int id : new int[] {R.id.rb_gangqin, R.id.tv_xueli, R.id.tv_province, R.id.tv_city, R.id.tv_pay}) {
            assertTrue(Servers.onScreen(form.findViewById(id)));
        }
        click(form, R.id.tv_pay);
        waitFor(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TeacherTest.get("/jyqf/v2/train?train_id=1", TeacherTest.session(teacher))
                .getAsJsonObject("train_info").get("user_train_status").getAsInt());
    }

    private static Intent next() throws Exception {
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return opened[0];
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The grid cell of the shown month's given day. */
    static Calendar day(CalendarView view, int dayOfMonth) {
        for (Calendar c : view.getCurrentMonthCalendars()) {
            if (c.isCurrentMonth() && c.getDay() == dayOfMonth) {
                return c;
            }
        }
        throw new AssertionError("no day " + dayOfMonth);
    }

    /** Taps the given day's cell of the drawn month grid. */
    static void tap(CalendarView view, int dayOfMonth) {
        tap(view, day(view, dayOfMonth));
    }

    /** Taps the given cell of the drawn month grid. */
    static void tap(CalendarView view, Calendar cell) {
        List<Calendar> grid = view.getCurrentMonthCalendars();
        int index = grid.indexOf(cell);
        View cells = view.getChildAt(1);
        cells.draw(new Canvas(Bitmap.createBitmap(cells.getWidth(), cells.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = (index % 7 + 0.5f) * cells.getWidth() / 7f;
        float y = (index / 7 + 0.5f) * cells.getHeight() / 6f;
        long t = SystemClock.uptimeMillis();
        cells.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cells.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A view's text in the first row of the list. */
    private static String text(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }
}
