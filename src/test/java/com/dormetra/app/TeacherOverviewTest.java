/*
 * Robolectric tests of a teacher's verification form, the practice ranking of students, and
 * homework pushed for one score. They also hold two static helpers that
 * TeacherCoursesAndEventsTest imports: meTab builds the main screen and returns its 我的 fragment,
 * and spinToLast drags a picker wheel. Each test seeds server state through register, pair,
 * Servers.http or pushToday, drives screens opened with next or build, and checks the stored JSON
 * with get and a session. Afterwards it logs the user in again, because the session call logs the
 * app out.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static com.dormetra.app.TeacherTest.build;
import static com.dormetra.app.TeacherTest.click;
import static com.dormetra.app.TeacherTest.dialog;
import static com.dormetra.app.TeacherTest.get;
import static com.dormetra.app.TeacherTest.item;
import static com.dormetra.app.TeacherTest.list;
import static com.dormetra.app.Servers.logInAs;
import static com.dormetra.app.TeacherTest.next;
import static com.dormetra.app.TeacherTest.register;
import static com.dormetra.app.TeacherTest.session;
import static com.dormetra.app.TeacherTest.text;
import static com.dormetra.app.TeacherTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.app.ui.activity.AddStudentActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.PushHomeworkActivity;
import com.dormetra.app.ui.activity.ScoreHomeworkActivity;
import com.dormetra.app.ui.activity.StudentPracticeAndHomeworkActivity;
import com.dormetra.app.ui.activity.TanZouActivity;
import com.dormetra.app.ui.activity.TeacherIdentifyActivity;
import com.dormetra.app.ui.fragment.MeFragment;
import com.dormetra.app.ui.fragment.MyStudentFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Teacher: verification, ranking students, the homework pushed for one score. */
@RunWith(RobolectricTestRunner.class)
public class TeacherOverviewTest {

    /**
     * Runs before each test, so the server-side calls and logins below act on what Servers.api()
     * prepares.
     */
    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        // Runs callbacks still queued on the main looper, so work posted by a test's last taps
        // finishes inside that test.
        ShadowLooper.idleMainLooper();
    }

    /** 我的 (tab 3) of the main screen. */
    static MeFragment meTab() {
        // Each call builds and sets up a new MainActivity, so the returned fragment has a view
        // ready for findViewById and reflects whoever is logged in at that moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (MeFragment) main.fragments.get(3);
    }

    /** Drags a picker wheel far up: it settles on its last item and tells its listener. */
    static void spinToLast(View wheel) {
        // All three events share down time and event time t. Only the position changes.
        long t = SystemClock.uptimeMillis();
        // The drag starts at y=2000 and moves to y=0, a 2000-pixel upward pull. That is enough to
        // carry the wheels used here to their last item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    /** Fill in the identity form (no submit before a city is picked) with the region picker, submit, and see it waiting for review, the form hidden. */
    @Test
    public void applyForTeacherVerification() throws Exception {
        // The account is logged in before meTab builds the main screen, so 我的 shows this user.
        String mobile = register(1);
        logInAs(mobile);
        click(meTab().getView().findViewById(R.id.ll_jsrz));
        TeacherIdentifyActivity form = next(TeacherIdentifyActivity.class);
        // The region data has to be loaded before the city picker can offer a province.
        waitFor(() -> form.provinceInfo != null);
        form.edtName.setText("王琴");
        form.edtAge.setText("30");
        form.edtSchool.setText("星海音乐学院");
        form.edtZhuanYe.setText("钢琴表演");
        form.edtNo.setText("440101199001011234");
        // The teaching years field is a TextView, so its text is set directly.
        form.tvJiaoLing.setText("8");
        click(form, R.id.rb_personal);
        // Submitting before a city is picked must only show the 请选择您的城市 toast and keep the form
        // open.
        click(form, R.id.tv_identify);
        assertEquals("请选择您的城市", ShadowToast.getTextOfLatestToast());
        click(form, R.id.tv_city);
        Dialog picker = dialog();
        // Only the province wheel is dragged. The city and district follow it, and tvCity shows
        // the three names separated by tabs.
        spinToLast(picker.findViewById(R.id.wv_province));
        click(picker.findViewById(R.id.tv_sure));
        assertEquals("广东\t广州\t天河区", form.tvCity.getText().toString());
        // the picker opened again and cancelled leaves the region picked
        click(form, R.id.tv_city);
        click(dialog().findViewById(R.id.tv_cancel));
        // tv_gangqin selects the skill that the server later stores as good_at, with a space after
        // the name.
        click(form, R.id.tv_gangqin);
        click(form, R.id.tv_identify);
        waitFor(form::isFinishing);

        // The verification is read back with a session for the applicant, which also logs the app
        // out.
        JsonObject verify = get("/jyqf/v1/teacherverify", session(mobile)).getAsJsonObject("verify_info");
        // Province and city reach the server as numeric ids in strings, not as the names shown in
        // tvCity.
        assertEquals("2", verify.get("province").getAsString());
        assertEquals("201", verify.get("city").getAsString());
        assertEquals("钢琴 ", verify.get("good_at").getAsString());
        assertEquals("个人", verify.get("identity").getAsString());
        // The applicant is logged in again, so the freshly built form loads this account's pending
        // review.
        logInAs(mobile);
        TeacherIdentifyActivity status = Robolectric.buildActivity(TeacherIdentifyActivity.class).setup().get();
        waitFor(() -> status.tvChecking.getVisibility() == View.VISIBLE);
        // While the review is pending, the scroll view holding the form is gone and neither the
        // name field nor the resubmit button is shown.
        assertEquals(View.GONE, status.nsv.getVisibility());
        assertFalse(status.edtName.isShown() || status.tvCommitAgain.isShown());
    }

    /** The student who practised shows in the teacher's practice ranking with the time practised. */
    @Test
    public void rankStudentsByPracticeTime() throws Exception {
        String[] p = TeacherTest.pair();
        // The student p[1] records 125 seconds of practice on score 1. That is 2 minutes 5
        // seconds, shown below as 00:02:05.
        Servers.http("POST", "/jyqf/v3/practice/record", "{\"score_id\":1,\"point\":80,\"practice_time\":125}", session(p[1]));
        MyStudentFragment students = TeacherTest.myStudents(3);
        click(students.getView().findViewById(R.id.img_tj));
        StudentPracticeAndHomeworkActivity rank = next(StudentPracticeAndHomeworkActivity.class);
        // Exactly one row is expected: only the student who practised is ranked.
        waitFor(() -> rank.practiceFragment.adapter != null && rank.practiceFragment.adapter.getData().size() == 1);
        View row = item(rank.practiceFragment.rv, 0);
        // The row's name is 用户 followed by the student's mobile from its eighth character on,
        // which is four characters for an eleven-character mobile.
        assertEquals("用户" + p[1].substring(7), text(row, R.id.tv_name));
        assertEquals("00:02:05", text(row, R.id.tv_time));
    }

    /** From the practice screen's 布置作业, list the homework pushed for the score, raise its tempo in 编辑, close it (landscape, as the screens ask). */
    @Test
    @Config(qualifiers = "land")
    public void editAndCloseHomeworkPushedForAScore() throws Exception {
        String[] p = TeacherTest.pair();
        // Score 7 here matches the score_id given to the practice screen and the one queried from
        // push_homework_list below.
        TeacherTest.pushToday(p[0], p[1], 7, p[0]);
        TanZouActivity practice = Robolectric.buildActivity(TanZouActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TanZouActivity.class).putExtra("score_id", 7)).setup().get();
        waitFor(() -> practice.scoreEntity != null);
        // The 布置作业 entry must be visible in landscape before it is used.
        assertTrue(Servers.onScreen(practice.tvPushHomework));
        click(practice, R.id.tv_homework);
        ScoreHomeworkActivity first = next(ScoreHomeworkActivity.class);
        waitFor(() -> first.homeworkAdapter != null && first.homeworkAdapter.getData().size() == 1);
        // The edit button of the first row is checked to be on screen before it is tapped.
        TeacherTest.onScreen(first.<RecyclerView>findViewById(R.id.recyclerView).getChildAt(0).findViewById(R.id.img_edit));
        click(item(first.findViewById(R.id.recyclerView), 0).findViewById(R.id.img_edit));
        click(dialog().findViewById(R.id.tv_edit));
        PushHomeworkActivity edit = next(PushHomeworkActivity.class);
        waitFor(() -> edit.studentAdapter != null);
        // tv_speed opens the tempo dialog. A single tap on img_add raises the tempo, and the
        // dialog is dismissed without a confirm button, after which the list shows tempo:81.
        click(edit, R.id.tv_speed);
        click(dialog().findViewById(R.id.img_add));
        dialog().dismiss();
        click(edit, R.id.tv_push_homework);
        waitForToast("操作成功");

        // A fresh list built from the first list's intent shows the edited push as the server now
        // stores it.
        ScoreHomeworkActivity pushed = build(ScoreHomeworkActivity.class, first.getIntent());
        waitFor(() -> pushed.homeworkAdapter != null && pushed.homeworkAdapter.getData().size() == 1);
        RecyclerView rv = pushed.findViewById(R.id.recyclerView);
        assertEquals("识谱/tempo:81/上", text(item(rv, 0), R.id.tv_peizhi));
        click(item(rv, 0).findViewById(R.id.img_edit));
        // The row's dialog must label its delete entry 删除.
        assertEquals("删除", text(dialog().getWindow().getDecorView(), R.id.tv_delete));
        click(dialog().findViewById(R.id.tv_delete));
        // Deleting asks for confirmation, so tv_sure completes it.
        click(dialog().findViewById(R.id.tv_sure));
        // An empty adapter alone is not enough; the empty-state view llNo must also be shown.
        waitFor(() -> pushed.homeworkAdapter.getData().isEmpty() && pushed.llNo.getVisibility() == View.VISIBLE);
        assertEquals(0, get("/jyqf/v2/push_homework_list?score_id=7", session(p[0]))
                .getAsJsonArray("push_homework_list").size());
        // The session call for p[0] logs the app out, so the teacher is logged in again.
        logInAs(p[0]);
    }

    /** The score's homework list adds a push: the push screen's grid lists the two students to tick, the count and score
     * confirmed as shown are kept, and the list shows both students (landscape, as the screens ask). */
    @Test
    @Config(qualifiers = "land")
    public void pushHomeworkForAScoreFromItsList() throws Exception {
        String[] students = {register(0), register(0)};
        String teacher = TeacherTest.teacher(true);
        for (String student : students) {
            ShadowToast.reset(); // the first bind's 发送成功 is not the second's
            // Each student is bound from a freshly built AddStudentActivity while the teacher is
            // logged in.
            TeacherTest.bind(Robolectric.buildActivity(AddStudentActivity.class).setup().get(), student);
        }
        TanZouActivity practice = Robolectric.buildActivity(TanZouActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TanZouActivity.class).putExtra("score_id", 8)).setup().get();
        waitFor(() -> practice.scoreEntity != null);
        click(practice, R.id.tv_homework);
        ScoreHomeworkActivity list = next(ScoreHomeworkActivity.class);
        click(list, R.id.img_add_homework);
        PushHomeworkActivity push = next(PushHomeworkActivity.class);
        RecyclerView grid = push.findViewById(R.id.recyclerView);
        // The grid must already use studentAdapter, or its rows would not be the students being
        // ticked.
        waitFor(() -> push.studentAdapter != null && grid.getAdapter() == push.studentAdapter);
        // Both student cells and the push button must fit on the landscape screen.
        TeacherTest.onScreen(grid.getLayoutManager().findViewByPosition(0), grid.getLayoutManager().findViewByPosition(1),
                push.findViewById(R.id.tv_push_homework));
        click(push, R.id.tv_time);
        // The time dialog's calendar and its confirm button must both be visible. The dialog is
        // then closed without picking a time.
        TeacherTest.onScreen(dialog().findViewById(R.id.calendarView), dialog().findViewById(R.id.tv_sure));
        dialog().dismiss();
        // Tapping positions 0 and 1 ticks both bound students.
        click(item(grid, 0));
        click(item(grid, 1));
        // the practice count and the score confirmed as their wheels open: 3 times, 90 points
        click(push, R.id.tv_yaoqiu);
        click(dialog().findViewById(R.id.tv_sure));
        click(push, R.id.tv_point);
        click(dialog().findViewById(R.id.tv_sure));
        // The labels confirm the defaults that the wheels showed, which the server later stores as
        // practice_num 3 and point 90.
        assertEquals("3次", push.tvYaoQiu.getText().toString());
        assertEquals("90分", push.tvPoint.getText().toString());
        click(push, R.id.tv_push_homework);
        waitForToast("操作成功");
        // The push screen closes as soon as the success toast shows.
        assertTrue(push.isFinishing());
        JsonArray pushes = get("/jyqf/v2/push_homework_list?score_id=8", session(teacher)).getAsJsonArray("push_homework_list");
        assertEquals(1, pushes.size());
        assertEquals(3, pushes.get(0).getAsJsonObject().get("practice_num").getAsInt());
        assertEquals(90, pushes.get(0).getAsJsonObject().get("point").getAsInt());
        logInAs(teacher);
        // The list is rebuilt after logging in again, so it loads the new push with its students.
        ScoreHomeworkActivity pushed = build(ScoreHomeworkActivity.class, list.getIntent());
        waitFor(() -> pushed.homeworkAdapter != null && pushed.homeworkAdapter.getData().size() == 1);
        // Idling lets the nested student strip in the first row lay out before its cells are
        // looked up.
        ShadowLooper.idleMainLooper();
        // rv_student inside the push's row lists the students it went to. Both cells at positions
        // 0 and 1 must be shown on screen.
        RecyclerView strip = pushed.<RecyclerView>findViewById(R.id.recyclerView).getChildAt(0).findViewById(R.id.rv_student);
        TeacherTest.onScreen(strip.getLayoutManager().findViewByPosition(0), strip.getLayoutManager().findViewByPosition(1));
    }
}
