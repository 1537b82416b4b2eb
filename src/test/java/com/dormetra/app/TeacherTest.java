package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.apiserver.ApiServer;
import com.dormetra.app.ui.activity.AddStudentActivity;
import com.dormetra.app.ui.activity.ClassHourManagerActivity;
import com.dormetra.app.ui.activity.ClassHourRecordActivity;
import com.dormetra.app.ui.activity.ClassStudentActivity;
import com.dormetra.app.ui.activity.EditHomeworkActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.PushHomeworkPortActivity;
import com.dormetra.app.ui.activity.QKActivity;
import com.dormetra.app.ui.activity.SearchActivity;
import com.dormetra.app.ui.activity.StudentWorkActivity;
import com.dormetra.app.ui.fragment.BatchPushHomeworkFragment;
import com.dormetra.app.ui.fragment.MyStudentFragment;
import com.dormetra.app.ui.fragment.QFTeacherFragment;
import com.dormetra.app.ui.fragment.SinglePushHomeworkFragment;
import com.dormetra.app.utils.DateUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Teacher: students and classes, a student's homework, assigning homework, class hours; and the
 * users (a verified teacher, the bound pair) and screen helpers that StudentTest and TeacherOverviewTest-6 share.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    /** The teacher and the student bound once through AddStudentActivity, reused by the jobs that need a pair. */
    private static String[] pair;

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    // ---- users ----

    /** Registers a user of the given type (0 student, 1 teacher) on the server. */
    static String register(int userType) throws Exception {
        String mobile = Servers.newMobile();
        Servers.http("GET", "/jyqf/v1/smscode?mobile=" + mobile, null, null);
        Servers.http("POST", "/jyqf/v1/register", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD
                + "\",\"code\":\"" + ApiServer.lastSmsCode(mobile) + "\",\"user_type\":" + userType + "}", null);
        return mobile;
    }


    static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
    }

    /** The user as the server holds it. */
    static JsonObject serverUser(String mobile) throws Exception {
        Field db = ApiServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JsonObject) db.get(null)).getAsJsonObject("users").getAsJsonObject(mobile);
    }

    /**
     * A verified teacher, logged in. The approval (and the teacher package, set_id 2, that a payment would give)
     * is what the service's staff do on the backend; here only the tests do it.
     */
    static String teacher(boolean withPackage) throws Exception {
        String mobile = register(1);
        JsonObject verify = new JsonObject();
        verify.addProperty("verify_status", 1);
        serverUser(mobile).add("verify", verify);
        if (withPackage) {
            serverUser(mobile).addProperty("set_id", 2);
        }
        Servers.logInAs(mobile);
        return mobile;
    }

    /** The user's session for requests outside the app (it ends the app's session of that user: log in again after). */
    static String[] session(String mobile) throws Exception {
        String[] cookie = new String[1];
        Servers.http("POST", "/jyqf/v1/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + Servers.PASSWORD + "\"}", cookie);
        return cookie;
    }

    static JsonObject get(String path, String[] cookie) throws Exception {
        return JsonParser.parseString(Servers.http("GET", path, null, cookie)).getAsJsonObject();
    }

    /** {teacher, student}: made once, the student bound by the teacher through AddStudentActivity. */
    static String[] pair() throws Exception {
        if (pair == null) {
            String student = register(0);
            String teacher = teacher(true);
            bind(Robolectric.buildActivity(AddStudentActivity.class).setup().get(), student);
            pair = new String[]{teacher, student};
        }
        Servers.logInAs(pair[0]);
        return pair;
    }

    /** On the add-student screen: the code goes to the student's phone, the teacher types it in. */
    static void bind(AddStudentActivity add, String student) throws Exception {
        add.edtMobile.setText(student);
        click(add, R.id.tv_send);
        waitForToast("发送成功");
        add.edtCode.setText(ApiServer.lastSmsCode(student));
        click(add, R.id.tv_sure);
        waitFor(add::isFinishing);
    }

    /** Homework for today, pushed by the teacher for the student (outside the app; logs the app in again as `then`). */
    static void pushToday(String teacher, String student, int scoreId, String then) throws Exception {
        long today = DateUtils.getZeroClockTimestamp(System.currentTimeMillis()) / 1000;
        String answer = Servers.http("POST", "/jyqf/v3/push_homework", "{\"teacher_mobile\":\"" + teacher
                + "\",\"student_list\":[\"" + student + "\"],\"time_list\":[" + today + "],\"score_list\":[{\"score_id\":"
                + scoreId + ",\"mode\":0,\"tempo\":80,\"keyboard\":\"100\",\"practice_num\":2,\"point\":80,"
                + "\"segment_start\":-1,\"segment_end\":-1,\"play_back\":0}]}", session(teacher));
        assertTrue(answer, answer.contains("\"status\":0"));
        Servers.logInAs(then);
    }

    // ---- screens ----

    static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    static void click(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row at position, laid out as the screen shows it. */
    static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next screen the app started (by an Intent or an ARouter route), built and set up. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The teaching tab (琴房 → 教学) of the main screen, once its verify check has built the tabs. */
    static QFTeacherFragment teachingTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.vp.setCurrentItem(2, false); // no frame is drawn here to run a smooth scroll
        QFTeacherFragment[] tab = new QFTeacherFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof QFTeacherFragment) {
                    tab[0] = (QFTeacherFragment) f;
                }
            }
            return tab[0] != null && tab[0].pagerAdapter != null;
        });
        return tab[0];
    }

    /** 我的学员, loaded: the two tiles (add student, add class) then classes then students. */
    static MyStudentFragment myStudents(int rows) throws Exception {
        MyStudentFragment students = (MyStudentFragment) teachingTab().fragmentList.get(0);
        waitFor(() -> students.studentAdapter != null && students.studentAdapter.getData().size() == rows);
        return students;
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** After a layout pass, each view lies on the screen as laid out (reached by scrolling where the page scrolls). */
    static void onScreen(View... views) {
        ShadowLooper.idleMainLooper();
        for (View v : views) {
            assertTrue(String.valueOf(v), Servers.onScreen(v));
        }
    }

    // ---- jobs ----

    /** Bind a student with the code sent to the student's phone, then make a class; a second class's 管理, tapped on the screen, opens its menu. */
    @Test
    public void bindAStudentBySmsAndMakeAClass() throws Exception {
        String student = register(0);
        teacher(false);
        MyStudentFragment students = myStudents(2);
        click(item(list(students), 0));
        bind(next(AddStudentActivity.class), student);
        waitFor(() -> students.studentAdapter.getData().size() == 3);
        onScreen(list(students).getChildAt(1), list(students).getChildAt(2));
        assertEquals("用户" + student.substring(7), text(item(list(students), 2), R.id.tv_name));

        click(item(list(students), 1));
        Dialog name = dialog();
        ((EditText) name.findViewById(R.id.edt_name)).setText("周六班");
        click(name.findViewById(R.id.tv_sure));
        waitFor(() -> students.studentAdapter.getData().size() == 4);
        assertEquals("周六班", text(item(list(students), 2), R.id.tv_name));

        // a second class: its 管理, the student's cell to its right, tapped where it lies in the window opens the class's menu
        click(item(list(students), 1));
        ((EditText) dialog().findViewById(R.id.edt_name)).setText("周日班");
        click(dialog().findViewById(R.id.tv_sure));
        waitFor(() -> students.studentAdapter.getData().size() == 5);
        ShadowLooper.idleMainLooper();
        View handle = list(students).getLayoutManager().findViewByPosition(3).findViewById(R.id.tv_handle);
        onScreen(handle);
        Servers.tapInWindow(handle);
        ShadowLooper.idleMainLooper();
        assertEquals(3, students.clickPosition);
        assertTrue(dialog().isShowing() && dialog().findViewById(R.id.tv_add) != null);
    }

    /** A student put into a class is listed on the class screen, and 布置作业 offers the class. */
    @Test
    public void aClassListsItsStudentsAndTakesHomework() throws Exception {
        String student = register(0);
        teacher(true);
        bind(Robolectric.buildActivity(AddStudentActivity.class).setup().get(), student);
        MyStudentFragment students = myStudents(3);
        click(item(list(students), 1));
        ((EditText) dialog().findViewById(R.id.edt_name)).setText("周日班");
        click(dialog().findViewById(R.id.tv_sure));
        waitFor(() -> students.studentAdapter.getData().size() == 4);
        click(item(list(students), 2).findViewById(R.id.tv_handle));
        click(dialog().findViewById(R.id.tv_add));
        click(item(dialog().findViewById(R.id.recyclerView), 0));
        click(dialog().findViewById(R.id.tv_sure));
        waitFor(() -> students.studentAdapter.getData().get(2).getStudent_num() == 1);

        click(item(list(students), 2));
        ClassStudentActivity members = next(ClassStudentActivity.class);
        assertEquals(1, members.studentAdapter.getData().size());
        assertEquals(student, members.studentAdapter.getItem(0).getMobile());

        click(students.getView().findViewById(R.id.img_homework));
        SinglePushHomeworkFragment single = (SinglePushHomeworkFragment) next(PushHomeworkPortActivity.class).fragments.get(0);
        waitFor(() -> single.studentAdapter != null);
        assertEquals("周日班", text(item(single.getView().findViewById(R.id.recyclerView), 0), R.id.tv));
    }

    /** Add class hours for a student, deduct some, and read the record. */
    @Test
    public void addAndDeductClassHours() throws Exception {
        String student = pair()[1];
        MyStudentFragment students = myStudents(3);
        click(item(list(students), 2).findViewById(R.id.tv_handle));
        click(dialog().findViewById(R.id.tv_ksgl));
        ClassHourManagerActivity hours = next(ClassHourManagerActivity.class);
        ((EditText) hours.findViewById(R.id.edt_add)).setText("10");
        click(hours, R.id.tv_sure);
        waitFor(hours::isFinishing);

        hours = Robolectric.buildActivity(ClassHourManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClassHourManagerActivity.class).putExtra("studentMobile", student)).setup().get();
        ((EditText) hours.findViewById(R.id.edt_jian)).setText("3");
        click(hours, R.id.tv_sure);
        waitFor(hours::isFinishing);

        click(hours, R.id.img_record);
        ClassHourRecordActivity record = next(ClassHourRecordActivity.class);
        waitFor(() -> record.recordAdapter.getData().size() == 2);
        RecyclerView rv = record.findViewById(R.id.recyclerView);
        assertEquals("扣除-3", text(item(rv, 0), R.id.tv1));
        assertEquals("7", text(item(rv, 0), R.id.tv2));
        assertEquals("增加10", text(item(rv, 1), R.id.tv1));
    }

    /** The teacher opens a student's homework for today, raises its tempo in 编辑, and deletes one. */
    @Test
    public void editAndDeleteAStudentsHomework() throws Exception {
        String[] p = pair();
        pushToday(p[0], p[1], 3, p[0]);
        MyStudentFragment students = myStudents(3);
        click(item(list(students), 2));
        StudentWorkActivity work = next(StudentWorkActivity.class);
        RecyclerView rv = work.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv) > 0);
        onScreen(rv.getChildAt(0), work.findViewById(R.id.ll_practice), work.findViewById(R.id.img_calender));
        int before = rows(rv);
        View row = item(rv, before - 1);
        assertEquals("两只老虎", text(row, R.id.tv_name));
        click(row.findViewById(R.id.img_more));
        click(dialog().findViewById(R.id.tv_edit));
        EditHomeworkActivity edit = next(EditHomeworkActivity.class);
        assertEquals("共计：1天", edit.tvDayNum.getText().toString());
        waitFor(() -> edit.studentAdapter != null && edit.originalTempo == 110);
        onScreen(edit.findViewById(R.id.tv_speed), edit.findViewById(R.id.tv_push_homework), edit.<RecyclerView>findViewById(R.id.recyclerView).getChildAt(0));
        // 分数 confirmed as it opens keeps the 90 its wheel shows; 键盘 offers only the score's hands (两只老虎: 110), 下 last
        click(edit, R.id.tv_point);
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals("90分", edit.tvPoint.getText().toString());
        click(edit, R.id.tv_keyboard);
        TeacherOverviewTest.spinToLast(dialog().findViewById(R.id.wv_model));
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals("下", edit.tvKeyboard.getText().toString());
        click(edit, R.id.tv_speed);
        click(dialog().findViewById(R.id.img_add));
        dialog().dismiss();
        click(edit, R.id.tv_push_homework);
        waitForToast("操作成功");
        assertTrue(work.isFinishing());

        StudentWorkActivity again = build(StudentWorkActivity.class, work.getIntent());
        RecyclerView rv2 = again.findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv2) == before);
        row = item(rv2, before - 1);
        assertEquals("Tempo111", text(row, R.id.tv_tempo));
        click(row.findViewById(R.id.img_more));
        click(dialog().findViewById(R.id.tv_delete));
        click(dialog().findViewById(R.id.tv_sure));
        waitFor(() -> rows(rv2) == before - 1);
        RecyclerView rv3 = build(StudentWorkActivity.class, work.getIntent()).findViewById(R.id.recyclerView);
        waitFor(() -> rows(rv3) == before - 1);
    }

    static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Assign one score to one student: pick the score by search, tick the student, push. */
    @Test
    public void assignHomeworkToAStudent() throws Exception {
        String[] p = pair();
        MyStudentFragment students = myStudents(3);
        click(students.getView().findViewById(R.id.img_homework));
        PushHomeworkPortActivity push = next(PushHomeworkPortActivity.class);
        SinglePushHomeworkFragment single = (SinglePushHomeworkFragment) push.fragments.get(0);
        waitFor(() -> single.studentAdapter != null);

        click(single.getView().findViewById(R.id.tv_select));
        QKActivity library = next(QKActivity.class);
        click(library, R.id.img_search);
        SearchActivity search = next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_key)).setText("小星星");
        RecyclerView songs = search.findViewById(R.id.rv_song);
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() > 0);
        click(item(songs, 0));
        waitFor(() -> "小星星".equals(single.tvName.getText().toString()));
        assertTrue(library.isFinishing() && search.isFinishing());
        // 键盘 offers only the score's hands (小星星: 010), so its last is 下
        click(single.tvKeyboard);
        TeacherOverviewTest.spinToLast(dialog().findViewById(R.id.wv_model));
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals("下", single.tvKeyboard.getText().toString());

        RecyclerView who = single.getView().findViewById(R.id.recyclerView);
        onScreen(single.getView().findViewById(R.id.tv_select), who.getChildAt(0), single.getView().findViewById(R.id.tv_push_homework));
        click(item(who, 0));
        click(single.getView().findViewById(R.id.tv_push_homework));
        waitForToast("操作成功");
        assertTrue(push.isFinishing());
        JsonObject list = get("/jyqf/v2/push_homework_list?score_id=1", session(p[0]));
        assertEquals(p[1], list.getAsJsonArray("push_homework_list").get(0).getAsJsonObject()
                .getAsJsonArray("student_list").get(0).getAsJsonObject().get("mobile").getAsString());
        Servers.logInAs(p[0]);
    }

    /** Back on 我的学员 from another tab, the + is there again and opens homework pushing. */
    @Test
    public void theAddButtonComesBackOnMyStudents() throws Exception {
        teacher(true);
        QFTeacherFragment tab = teachingTab();
        tab.viewPager.setCurrentItem(1);
        tab.viewPager.setCurrentItem(0);
        assertEquals(View.VISIBLE, tab.imgAdd.getVisibility());
        click(tab.imgAdd);
        next(PushHomeworkPortActivity.class);
    }

    /** 批量: a score for the ticked students; the push answers 操作成功 and closes the screen. */
    @Test
    public void assignHomeworkInBatch() throws Exception {
        String[] p = pair();
        click(myStudents(3).getView().findViewById(R.id.img_homework));
        PushHomeworkPortActivity push = next(PushHomeworkPortActivity.class);
        click(push.tabLayout.getTabAt(1).view);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        push.vp.computeScroll(); // no frame is drawn here: the tab's scroll runs to its end
        BatchPushHomeworkFragment batch = (BatchPushHomeworkFragment) push.fragments.get(1);
        waitFor(() -> batch.studentAdapter != null);
        click(batch.getView().findViewById(R.id.tv_select));
        click(next(QKActivity.class), R.id.img_search);
        SearchActivity search = next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_key)).setText("欢乐颂");
        RecyclerView songs = search.findViewById(R.id.rv_song);
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() > 0);
        click(item(songs, 0));
        waitFor(() -> batch.scoreAdapter != null);
        int row = 0;
        while (!p[1].equals(batch.studentAdapter.getData().get(row).getMobile())) {
            row++;
        }
        RecyclerView who = batch.getView().findViewById(R.id.rv_student);
        onScreen(who.getLayoutManager().findViewByPosition(row), list(batch).getChildAt(0), batch.getView().findViewById(R.id.tv_push_homework));
        click(item(who, row));
        click(batch.getView().findViewById(R.id.tv_push_homework));
        waitForToast("操作成功");
        assertTrue(push.isFinishing());
    }
}
