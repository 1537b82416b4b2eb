package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static com.dormetra.app.TeacherTest.click;
import static com.dormetra.app.TeacherTest.get;
import static com.dormetra.app.TeacherTest.item;
import static com.dormetra.app.Servers.logInAs;
import static com.dormetra.app.TeacherTest.register;
import static com.dormetra.app.TeacherTest.session;
import static com.dormetra.app.TeacherTest.text;
import static com.dormetra.app.TeacherTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.apiserver.ApiServer;
import com.dormetra.app.ui.activity.JieBangTeacherActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.TanZouActivity;
import com.dormetra.app.ui.fragment.QFStudentFragment;
import com.dormetra.app.ui.fragment.StudentWorkFragment;
import com.dormetra.app.ui.fragment.StudentWorkPadFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Student: today's homework from the teacher, the bound teacher and unbinding, the teacher's annotation
 * (its own viewer, QianPiStudentActivity, is missing: the practice screen loads it when the score is opened again).
 */
@RunWith(RobolectricTestRunner.class)
public class StudentTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /** The teacher binds the student on the server (teacher side, with the code sent to the student). */
    static void bindByServer(String teacher, String student) throws Exception {
        Servers.http("GET", "/jyqf/v1/smscode?mobile=" + student + "&msg_type=1", null, null);
        String answer = Servers.http("POST", "/jyqf/v3/student", "{\"teacher_mobile\":\"" + teacher + "\",\"student_mobile\":\""
                + student + "\",\"optype\":1,\"sms_code\":\"" + ApiServer.lastSmsCode(student) + "\"}", session(teacher));
        assertTrue(answer, answer.contains("\"status\":0"));
    }

    /** The study calendar (琴房 → 学习日历) lists today's homework within the page; a free score opens the practice screen, a paid one the buy dialog. */
    @Test
    public void todaysHomeworkOpensPractice() throws Exception {
        String student = register(0);
        String teacher = register(1);
        bindByServer(teacher, student);
        TeacherTest.pushToday(teacher, student, 1, student);
        TeacherTest.pushToday(teacher, student, 5, student);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.vp.setCurrentItem(2, false); // no frame is drawn here to run a smooth scroll
        StudentWorkFragment[] work = new StudentWorkFragment[1];
        waitFor(() -> (work[0] = (StudentWorkFragment) workPage(main)) != null && work[0].adapter != null
                && work[0].adapter.getData().size() == 2);
        RecyclerView rv = work[0].getView().findViewById(R.id.recyclerView);
        // the first row, with its words, and the day's summary lie on the 琴房 page below the week
        TeacherTest.onScreen(rv.getChildAt(0), work[0].getView().findViewById(R.id.ll_practice));
        assertEquals("小星星", text(item(rv, 0), R.id.tv_name));
        assertEquals("致爱丽丝", text(item(rv, 1), R.id.tv_name));
        assertEquals(View.GONE, work[0].imgNoWork.getVisibility());

        click(item(rv, 0));
        Intent practise = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TanZouActivity.class.getName(), practise.getComponent().getClassName());
        assertEquals(1, practise.getIntExtra("score_id", 0));
        assertEquals(1, practise.getIntExtra("playType", 0));
        assertEquals(work[0].adapter.getItem(0).getHomework_id(), practise.getIntExtra("homeworkID", 0));

        click(item(rv, 1));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy.isShowing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);

        // on a tablet the calendar's two-column grid: its first card and the homework card beside it lie in the list
        RuntimeEnvironment.setQualifiers("xlarge-land");
        MainActivity pad = Robolectric.buildActivity(MainActivity.class).setup().get();
        pad.vp.setCurrentItem(2, false);
        StudentWorkPadFragment[] padWork = new StudentWorkPadFragment[1];
        waitFor(() -> (padWork[0] = (StudentWorkPadFragment) workPage(pad)) != null && padWork[0].homeworkAdapter != null
                && padWork[0].homeworkAdapter.getData().size() == 3);
        RecyclerView grid = padWork[0].getView().findViewById(R.id.recyclerView);
        TeacherTest.onScreen(grid.getChildAt(0), grid.getChildAt(1));
    }

    /** The 琴房 tab's first page (the phone's or the tablet's homework page), once QFStudentFragment has made it. */
    static Fragment workPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QFStudentFragment && ((QFStudentFragment) f).pages != null) {
                return ((QFStudentFragment) f).pages.get(0);
            }
        }
        return null;
    }

    /** The student sees the bound teacher and unbinds with the code sent to the student's phone. */
    @Test
    public void unbindTeacherWithSmsCode() throws Exception {
        String student = register(0);
        String teacher = register(1);
        bindByServer(teacher, student);
        logInAs(student);

        JieBangTeacherActivity screen = Robolectric.buildActivity(JieBangTeacherActivity.class).setup().get();
        waitFor(() -> student.equals(screen.mobile.getText().toString()));
        assertEquals("用户" + teacher.substring(7) + "老师", screen.teacher.getText().toString());
        click(screen, R.id.tv_send);
        waitForToast("发送成功");
        screen.edtCode.setText(ApiServer.lastSmsCode(student));
        click(screen, R.id.jiebang);
        waitFor(screen::isFinishing);
        com.google.gson.JsonElement bound = get("/jyqf/v1/student_bind_teacher", session(student)).get("teacher_info");
        assertTrue(String.valueOf(bound), bound == null || bound.isJsonNull());
    }

    /** An annotation the teacher sent for a score reaches the student's practice screen for that score. */
    @Test
    @Config(qualifiers = "land")
    public void teachersAnnotationReachesTheStudent() throws Exception {
        String[] p = TeacherTest.pair();
        String url = System.getProperty("dormetra.server") + "oss/sign/" + p[1] + "_2.plist";
        Servers.http("POST", "/jyqf/v1/sign", "{\"type\":0,\"score_id\":2,\"teacher_mobile\":\"" + p[0] + "\",\"name\":\"\",\"url\":\""
                + url + "\",\"student_list\":[\"" + p[1] + "\"]}", session(p[0]));
        logInAs(p[1]);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TanZouActivity.class).putExtra("score_id", 2);
        org.robolectric.android.controller.ActivityController<TanZouActivity> practice =
                Robolectric.buildActivity(TanZouActivity.class, open).setup();
        waitFor(() -> practice.get().scoreEntity != null);
        // opened again (from the message or the homework list) while it is on top
        practice.newIntent(open);
        waitFor(() -> url.equals(practice.get().signUrl));
        assertEquals(p[0], practice.get().teacherMobile);
        assertEquals(p[1], practice.get().studentMobile);
        assertTrue(Servers.onScreen(practice.get().tvZhiFa));
    }
}
