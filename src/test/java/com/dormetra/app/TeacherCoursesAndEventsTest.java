/*
 * Robolectric tests that drive the teacher's screens and check both the widgets and the JSON kept
 * on the server side. Each test runs after Servers.api(), seeds or reads server records through
 * serverUser and get with a session, then opens screens in turn with next or build, fills fields,
 * taps, and uses waitFor until adapters or tab titles reflect the server's reply. Activities are
 * rebuilt from an earlier screen's intent to see freshly loaded data, and the teacher is logged in
 * again wherever a session call for another user has logged the app out.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static com.dormetra.app.TeacherTest.click;
import static com.dormetra.app.TeacherTest.dialog;
import static com.dormetra.app.TeacherTest.get;
import static com.dormetra.app.TeacherTest.item;
import static com.dormetra.app.TeacherTest.next;
import static com.dormetra.app.TeacherTest.serverUser;
import static com.dormetra.app.TeacherTest.session;
import static com.dormetra.app.TeacherTest.text;
import static com.dormetra.app.TeacherTest.waitForToast;
import static com.dormetra.app.TeacherOverviewTest.meTab;
import static com.dormetra.app.TeacherOverviewTest.spinToLast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.app.ui.activity.AddClassHourActivity;
import com.dormetra.app.ui.activity.AddCourseSysActivity;
import com.dormetra.app.ui.activity.AddScoreActivity;
import com.dormetra.app.ui.activity.HotActionAddActivity;
import com.dormetra.app.ui.activity.HotActionAddActorActivity;
import com.dormetra.app.ui.activity.HotActionTeacherListActivity;
import com.dormetra.app.ui.activity.JHMActivity;
import com.dormetra.app.ui.activity.MadeCourseInfoActivity;
import com.dormetra.app.ui.activity.ScoreAdjustActivity;
import com.dormetra.app.ui.activity.SearchScoreActivity;
import com.dormetra.app.ui.fragment.ActiveCodeFragment;
import com.dormetra.app.ui.fragment.MadeCourseFragment;
import com.dormetra.app.ui.fragment.MeFragment;
import com.dormetra.app.ui.fragment.QFTeacherFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Teacher: a custom course with a class hour, activation codes handed to a student, a hot event with its actors. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCoursesAndEventsTest {

    /**
     * Runs before each test, so every HTTP call, serverUser edit and login below acts on what
     * Servers.api() prepares.
     */
    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        // Runs the tasks still queued on the main looper, so callbacks posted by a test's last
        // taps finish before that test ends.
        ShadowLooper.idleMainLooper();
    }

    /** Behind the password, the teacher gives an unused activation code to a student, who becomes a member. */
    @Test
    public void giveAnActivationCodeToAStudent() throws Exception {
        // p[0] acts as the teacher: its record receives the codes and it is logged in again at the
        // end. p[1] is the student whose membership is checked.
        String[] p = TeacherTest.pair();
        // the codes a teacher package brings (bought on the backend; payment stays unpaid here)
        JsonObject code = new JsonObject();
        // Deriving the value from the teacher's mobile keeps the code different between teachers;
        // for an eleven-character mobile it is JH followed by its last six characters.
        code.addProperty("code_value", "JH" + p[0].substring(5));
        // The test expects a status of 0 to be counted under the 未使用 tab, as the wait on the tab
        // title below shows.
        code.addProperty("status", 0);
        JsonArray codes = new JsonArray();
        codes.add(code);
        // The code is written into the server record before the 我的 tab is built, so the codes
        // screen loads it on its first fetch.
        serverUser(p[0]).add("active_codes", codes);

        MeFragment me = meTab();
        click(me.getView().findViewById(R.id.ll_jihuoma));
        // A wrong password must give the 密码错误 toast and no codes screen, so the entry point is
        // tapped again for a fresh dialog before the right password is entered.
        Dialog password = dialog();
        ((EditText) password.findViewById(R.id.edt_pwd)).setText("wrong");
        click(password.findViewById(R.id.tv_sure));
        waitForToast("密码错误");
        click(me.getView().findViewById(R.id.ll_jihuoma));
        password = dialog();
        ((EditText) password.findViewById(R.id.edt_pwd)).setText(Servers.PASSWORD);
        click(password.findViewById(R.id.tv_sure));
        JHMActivity codesScreen = next(JHMActivity.class);
        // The tab titles carry counts, so 未使用(1) proves the seeded code arrived before any row is
        // touched.
        waitFor(() -> codesScreen.activeCodeFragments != null && "未使用(1)".equals(codesScreen.tabTitles[0]));

        ActiveCodeFragment unused = codesScreen.activeCodeFragments.get(0);
        // More than one entry is required because the student to pick sits at index 1 of this
        // list.
        waitFor(() -> unused.getView() != null && unused.students != null && unused.students.size() > 1);
        RecyclerView rv = unused.getView().findViewById(R.id.recyclerView);
        // The tv_jh button on the row at position 1 opens the dialog that chooses who receives the
        // code.
        click(item(rv, 1).findViewById(R.id.tv_jh));
        Dialog who = dialog();
        // "我" first, then the teacher's students
        assertEquals(p[1], unused.students.get(1).getMobile());
        // Row 1 in the dialog matches unused.students.get(1), which was just checked to be p[1].
        click(item(who.findViewById(R.id.recyclerView), 1));
        click(who.findViewById(R.id.tv_sure));
        // Both titles have to change together: the code leaves the unused tab (count 0) and
        // appears on the used tab (count 1).
        waitFor(() -> "已使用(1)".equals(codesScreen.tabTitles[1]) && "未使用(0)".equals(codesScreen.tabTitles[0]));
        // A member_type of 1 on p[1]'s own profile proves the code was applied to that student and
        // not to the teacher.
        assertEquals(1, get("/jyqf/v1/profile", session(p[1])).getAsJsonObject("user_info").get("member_type").getAsInt());
        // The session call for p[1] logs the app out, so the teacher is logged in again.
        Servers.logInAs(p[0]);
    }

    /** Add a hot event (time, type, theme), then add an actor to it. */
    @Test
    public void organiseAHotEventWithAnActor() throws Exception {
        // teacher(true) gives the package teacher, as buildACustomCourse also uses.
        String teacher = TeacherTest.teacher(true);
        click(meTab().getView().findViewById(R.id.ll_rlhd));
        HotActionTeacherListActivity events = next(HotActionTeacherListActivity.class);
        click(events, R.id.img_add);
        HotActionAddActivity add = next(HotActionAddActivity.class);
        ((EditText) add.findViewById(R.id.edt_name)).setText("六一汇报演出");
        // Tapping the time field opens a dialog that holds a CalendarView.
        click(add, R.id.edt_time);
        // a tap on a day of this month other than today picks that day
        CalendarView calendar = dialog().findViewById(R.id.calendarView);
        // Choosing the 2nd when today is the 1st, and the 1st otherwise, ensures the tapped day is
        // never today. For example, on the 15th the test taps day 1.
        int day = calendar.getCurDay() == 1 ? 2 : 1;
        TeacherTest.onScreen(calendar);
        TrainingTest.tap(calendar, day);
        // The first dialog() is the calendar and this one confirms it. The type dialog opened next
        // is a separate dialog() call.
        click(dialog().findViewById(R.id.tv_sure));
        click(add, R.id.tv_type);
        Dialog type = dialog();
        // The last entry of the type wheel is the one the server later reports as activity_type 2.
        spinToLast(type.findViewById(R.id.wv_model));
        click(type.findViewById(R.id.tv_sure));
        click(add, R.id.tv_theme);
        // The theme is confirmed with whatever the dialog shows first.
        click(dialog().findViewById(R.id.tv_sure));
        ((EditText) add.findViewById(R.id.edt_intro)).setText("学生钢琴汇报");
        click(add, R.id.img_save);
        // The add screen finishes only after a successful save, so waiting on isFinishing stands
        // in for the server reply.
        waitFor(add::isFinishing);

        // The list is rebuilt from the first list's intent, so it fetches the saved event rather
        // than relying on the old instance refreshing.
        HotActionTeacherListActivity again = TeacherTest.build(HotActionTeacherListActivity.class, events.getIntent());
        waitFor(() -> again.adapter != null && again.adapter.getData().size() == 1);
        assertEquals("六一汇报演出", again.adapter.getItem(0).getActivity_name());
        assertEquals(2, again.adapter.getItem(0).getActivity_type());
        RecyclerView rv = again.findViewById(R.id.recyclerView);
        TeacherTest.onScreen(rv.getChildAt(0));
        // img_edit on the event row opens a dialog, and its tv_people entry leads to the actor
        // screen.
        click(item(rv, 0).findViewById(R.id.img_edit));
        click(dialog().findViewById(R.id.tv_people));
        HotActionAddActorActivity actors = next(HotActionAddActorActivity.class);
        ((EditText) actors.findViewById(R.id.edt_name)).setText("李小明");
        ((EditText) actors.findViewById(R.id.edt_mobile)).setText("13800001111");
        click(actors, R.id.tv_add);
        // One adapter entry after tv_add shows that the actor was accepted and listed.
        waitFor(() -> actors.adapter.getData().size() == 1);
        JsonObject event = get("/jyqf/v1/jgzs_activity_list", session(teacher)).getAsJsonArray("activtiy_list").get(0).getAsJsonObject();
        assertEquals("李小明", event.getAsJsonArray("actor_list").get(0).getAsJsonObject().get("name").getAsString());
        // The server keeps the time in seconds, so the tapped day's millis are divided by 1000;
        // for example, 1,700,000,000,000 ms gives 1,700,000,000 s.
        assertEquals(TrainingTest.day(calendar, day).getTimeInMillis() / 1000, event.get("activity_time").getAsLong());
    }

    /** On 定制课程 the + button adds a course system; opened, it takes a first class hour, listed by its name. */
    @Test
    public void buildACustomCourse() throws Exception {
        // a package teacher: 教师商城 is tab 2 and 定制课程 tab 3, where the + shows
        String teacher = TeacherTest.teacher(true);
        QFTeacherFragment tab = TeacherTest.teachingTab();
        // Index 3 of the pager is the 定制课程 tab.
        tab.viewPager.setCurrentItem(3);
        assertEquals(View.VISIBLE, tab.imgAdd.getVisibility());
        MadeCourseFragment courses = (MadeCourseFragment) tab.fragmentList.get(3);
        // The list must have loaded before its size is taken, or books would count an empty list.
        waitFor(() -> courses.adapter != null && courses.adapter.getData().size() > 0);
        // books is the number of course systems before adding, so the new one lands at position
        // books. For example, with 2 rows the new system is row 2 and the list grows to 3.
        int books = courses.adapter.getData().size();
        click(tab.imgAdd);
        AddCourseSysActivity add = next(AddCourseSysActivity.class);
        add.edtName.setText("启蒙课程");
        add.edtDes.setText("四岁起");
        click(add, R.id.tv_save);
        // Both conditions are required: finishing alone does not prove the list has refreshed with
        // the new system.
        waitFor(() -> add.isFinishing() && courses.adapter.getData().size() == books + 1);
        RecyclerView rv = courses.getView().findViewById(R.id.recyclerView);
        click(item(rv, books));
        MadeCourseInfoActivity info = next(MadeCourseInfoActivity.class);
        click(info, R.id.img_add);
        // Waiting only peeks, so the started intent stays queued for getNextStartedActivity below.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The hour screen is built by hand so its ActivityController is kept, which lets a later
        // intent reach it through newIntent.
        ActivityController<AddClassHourActivity> hourScreen = Robolectric.buildActivity(AddClassHourActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AddClassHourActivity hour = hourScreen.get();
        hour.edtName.setText("第一课 坐姿与手型");
        // a score picked by category comes back to this screen (singleTask: onNewIntent)
        click(hour, R.id.img_add);
        AddScoreActivity categories = next(AddScoreActivity.class);
        waitFor(() -> categories.adapter.getData().size() > 0);
        // Row 0 is the first score category.
        click(item(categories.findViewById(R.id.recyclerView), 0));
        SearchScoreActivity search = next(SearchScoreActivity.class);
        waitFor(() -> search.scoreAdapter.getData().size() > 0);
        // the first score row and 确定, tapped on the window as the page lays them out
        TeacherTest.onScreen(search.rvContent);
        View score = search.rvContent.getChildAt(0);
        TeacherTest.onScreen(score);
        Servers.tapInWindow(score);
        // the picked score's row body is shaded on the screen, an unpicked one stays white
        ShadowLooper.idleMainLooper();
        View body = search.rvContent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_main);
        TeacherTest.onScreen(body);
        assertEquals(0xFFF4F1F4, ((ColorDrawable) body.getBackground()).getColor());
        // Row 1 must exist, so the search list needs at least two scores. It shows that only the
        // tapped row is shaded.
        View other = search.rvContent.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_main);
        assertEquals(Color.WHITE, ((ColorDrawable) other.getBackground()).getColor());
        TeacherTest.onScreen(search.findViewById(R.id.tv_sure));
        Servers.tapInWindow(search.findViewById(R.id.tv_sure));
        ShadowLooper.idleMainLooper();
        // 确定 starts the hour screen again, carrying the picked score.
        Intent picked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Because the target is singleTask, the intent goes to the existing hour screen through
        // newIntent instead of creating a new activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, hour.getPackageManager().getActivityInfo(picked.getComponent(), 0).launchMode);
        hourScreen.newIntent(picked);
        // The single picked score appears in the hour's list right after onNewIntent, before any
        // looper idling.
        assertEquals(1, hour.adapter.getData().size());
        ShadowLooper.idleMainLooper();
        RecyclerView hours = hour.findViewById(R.id.recyclerView);
        TeacherTest.onScreen(hours.getChildAt(0), hour.findViewById(R.id.tv_save));
        Servers.tapInWindow(hour.findViewById(R.id.tv_save));
        waitFor(hour::isFinishing);
        // The info screen is rebuilt from its intent so it reloads the saved class hour.
        MadeCourseInfoActivity again = TeacherTest.build(MadeCourseInfoActivity.class, info.getIntent());
        waitFor(() -> again.adapter != null && again.adapter.getData().size() == 1);
        View row = item(again.findViewById(R.id.recyclerView), 0);
        assertEquals("第一课 坐姿与手型", TeacherTest.text(row, R.id.tv_name));
        // tv_num counts the scores in the hour: one score shows as 1首曲子.
        assertEquals("1首曲子", TeacherTest.text(row, R.id.tv_num));
        // 编辑 (long press): a new name is still unsaved after 排序 is left without reordering, so back asks to save it
        row.performLongClick();
        click(dialog().findViewById(R.id.tv_edit));
        AddClassHourActivity edit = next(AddClassHourActivity.class);
        waitFor(() -> edit.adapter.getData().size() == 1);
        edit.edtName.setText("第一课 坐姿");
        click(edit, R.id.img_sort);
        // img_sort starts the sort screen for a result. The test builds that screen from the same
        // intent itself.
        ShadowActivity.IntentForResult sort = shadowOf(edit).getNextStartedActivityForResult();
        ScoreAdjustActivity adjust = TeacherTest.build(ScoreAdjustActivity.class, sort.intent);
        click(adjust, R.id.img_back);
        // Feeding the sort screen's result code and intent back into edit runs edit's result
        // handling as if the sort screen had returned on its own.
        shadowOf(edit).receiveResult(sort.intent, shadowOf(adjust).getResultCode(), shadowOf(adjust).getResultIntent());
        click(edit, R.id.img_back);
        // With an unsaved name, back opens the save prompt and does not close the screen.
        assertFalse(edit.isFinishing());
        assertEquals("是否保存修改？", TeacherTest.text(dialog().getWindow().getDecorView(), R.id.tv_des));

        // 复制 (long press): a second system with the class hour, the original kept
        item(rv, books).performLongClick();
        // tv_copy opens a confirm dialog, and tv_sure accepts it.
        click(dialog().findViewById(R.id.tv_copy));
        click(dialog().findViewById(R.id.tv_sure));
        waitForToast("复制成功");
        // The copy adds one more row, so the list holds books + 2 systems.
        waitFor(() -> courses.adapter.getData().size() == books + 2);
        JsonArray systems = get("/jyqf/v1/coursesystem", session(teacher)).getAsJsonArray("course_system");
        assertEquals("启蒙课程", systems.get(0).getAsJsonObject().get("course_system_name").getAsString());
        assertEquals("复制启蒙课程", systems.get(1).getAsJsonObject().get("course_system_name").getAsString());
        // course_num 1 shows that the copy took the class hour along.
        assertEquals(1, systems.get(1).getAsJsonObject().get("course_num").getAsInt());

        // 复制 on a fixed system's screen (userType 0, package open): a third system with the class hour
        Servers.logInAs(teacher); // the session above logged the app out
        // Copying the intent keeps its extras and adds userType 0 and isOpen true.
        MadeCourseInfoActivity fixed = TeacherTest.build(MadeCourseInfoActivity.class,
                new Intent(info.getIntent()).putExtra("userType", 0).putExtra("isOpen", true));
        // tv_right on this screen triggers the copy, and the next dialog confirms it.
        click(fixed, R.id.tv_right);
        click(dialog().findViewById(R.id.tv_sure));
        waitFor(fixed::isFinishing);
        // The result is read straight from the server record, where each system keeps its courses
        // array.
        systems = serverUser(teacher).getAsJsonArray("course_systems");
        assertEquals(3, systems.size());
        assertEquals("复制启蒙课程", systems.get(2).getAsJsonObject().get("course_system_name").getAsString());
        assertEquals(1, systems.get(2).getAsJsonObject().getAsJsonArray("courses").size());
        // 删除 (long press) the only class hour: the list empties
        item(again.findViewById(R.id.recyclerView), 0).performLongClick();
        click(dialog().findViewById(R.id.tv_delete));
        waitFor(() -> again.adapter.getData().isEmpty());
    }
}
