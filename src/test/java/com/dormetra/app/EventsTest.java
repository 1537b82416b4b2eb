package com.dormetra.app;

import static com.dormetra.app.ShopTest.rowText;
import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.app.model.ZJXMembersEntity;
import com.dormetra.app.ui.activity.ChildrenDayActivity;
import com.dormetra.app.ui.activity.HotActionActivity;
import com.dormetra.app.ui.activity.JYTIdentifyActivity;
import com.dormetra.app.ui.activity.JYTIntroActivity;
import com.dormetra.app.ui.activity.JYTLookIdentifyActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.NewPeopleVideoActivity;
import com.dormetra.app.ui.activity.NormalQuestionActivity;
import com.dormetra.app.ui.activity.UpLoadPayPicActivity;
import com.dormetra.app.ui.activity.VideoPlayerActivity;
import com.dormetra.app.ui.activity.XJZAddMembersActivity;
import com.dormetra.app.ui.activity.XJZIntroActivity;
import com.dormetra.app.ui.activity.XJZSignUpActivity;
import com.dormetra.app.ui.activity.XJZSignUpHeZouActivity;
import com.dormetra.app.ui.activity.XJZSignUpTypeActivity;
import com.dormetra.app.ui.activity.ZJXIntroActivity;
import com.dormetra.app.ui.activity.ZJXSignUpHeZouActivity;
import com.dormetra.app.ui.activity.ZJXSignUpLookActivity;
import com.dormetra.app.ui.activity.ZJXSignUpTypeActivity;
import com.dormetra.app.ui.fragment.ChildrenDayHotPointFragment;
import com.veldalix.midilibrary.driver.midi.device.StandInMidiKeyboard;

import com.aliyun.player.StandInAliPlayer;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIDIHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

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

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/** The angel plan, the contests, the Children's Day rankings, the beginner guide videos and the play-along game's bridge. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
        ShopTest.routeHere();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /** Answers the picture request the last click of screen made with a 640x480 photo from the gallery. */
    static void pickPhoto(Activity screen) throws Exception {
        pickPhoto(screen, 640, 480);
    }

    /**
     * Writes a black JPEG of the given size to a temp file and registers the gallery provider
     * under the authority events.gallery, so the content URI below resolves to that file. The
     * caller must click the picker first: the intent answered is the next one the screen started
     * for result.
     */
    static void pickPhoto(Activity screen, int width, int height) throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Gallery's row and type are static, so each call replaces whatever an earlier pick left
        // there.
        LibraryTest.Gallery.row = new Object[]{photo.getPath()};
        LibraryTest.Gallery.type = "image/jpeg";
        Robolectric.setupContentProvider(LibraryTest.Gallery.class, "events.gallery");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // RESULT_OK with the content URI is the answer the screen receives as the chosen photo.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://events.gallery/1")));
    }

    /** From the Me tab, apply to the angel plan with a photo; then the plan shows the user joined and their application. */
    @Test
    public void applyToTheAngelPlanAndViewTheApplication() throws Exception {
        // The angel plan is reached from the Me tab, so a logged-in user is needed.
        Servers.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 of fragments is the Me tab; the intent its ll_jyt entry starts is then replayed
        // to build the intro screen.
        main.fragments.get(3).getView().findViewById(R.id.ll_jyt).performClick();
        // The controller is kept so that the intro can be paused and resumed after the application
        // is sent.
        ActivityController<JYTIntroActivity> introController = Robolectric.buildActivity(JYTIntroActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        JYTIntroActivity intro = introController.get();
        // Idling lets the screen load and lay out before the button's label and visibility are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals("立即加入", intro.tvJoin.getText().toString());
        assertTrue(Servers.onScreen(intro.tvJoin));
        intro.tvJoin.performClick();

        JYTIdentifyActivity apply = Robolectric.buildActivity(JYTIdentifyActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        apply.edtName.setText("李小花");
        apply.rbWomen.setChecked(true);
        apply.edtTeacher.setText("王老师");
        apply.edtNo.setText("110101201001011234");
        apply.edtJiGou.setText("阳光琴行");
        apply.edtXXDZ.setText("人民路2号");
        // The city picker needs the province list, which arrives asynchronously; clicking tvCity
        // before then would give the dialog nothing to show.
        waitFor(() -> apply.provinceEntity != null);
        apply.tvCity.performClick();
        ShadowLooper.idleMainLooper();
        // Confirms the picker's default choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        apply.imgPic.performClick();
        pickPhoto(apply);
        // Submitting needs both: picUrl is set once the upload has finished, and the push dialog
        // closes after it.
        waitFor(() -> apply.picUrl != null && !apply.pushDialog.isShowing());
        ShadowLooper.idleMainLooper();
        for (int id : new int[] {R.id.tv_city, R.id.img_pic, R.id.tv_identify}) {
            assertTrue(Servers.onScreen(apply.findViewById(id)));
        }
        apply.findViewById(R.id.tv_identify).performClick();
        // A successful submission finishes the screen and toasts the review notice.
        waitFor(apply::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the kept intro makes the test rely on resume refreshing the join
        // state, which must now read 已加入; the same button then opens the read-only view of the
        // application.
        introController.pause().resume();
        waitFor(() -> "已加入".equals(intro.tvJoin.getText().toString()));
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(intro.tvJoin));
        intro.tvJoin.performClick();
        JYTLookIdentifyActivity look = Robolectric.buildActivity(JYTLookIdentifyActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        TextView name = look.findViewById(R.id.edt_name);
        waitFor(() -> name.length() > 0);
        assertEquals("李小花", name.getText().toString());
        assertEquals("阳光琴行", ((TextView) look.findViewById(R.id.edt_szjg)).getText().toString());
        // The membership ID shown for the accepted application begins with TS.
        assertTrue(((TextView) look.findViewById(R.id.tv_id)).getText().toString().startsWith("TS"));
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(look.findViewById(R.id.tv_id)) && Servers.onScreen(look.findViewById(R.id.tv_hyzh)));
    }

    /**
     * From the events page to the contest's intro with its sign-up period and categories; the category
     * signed up for opens the user's sign-up (empty, once the back office withdrew it), the ensemble category its
     * sign-up form, which asks for the ensemble's name first and, filled in, is sent.
     */
    @Test
    public void contestCategoriesOpenTheSignUpAndTheForm() throws Exception {
        // Creates a user and, with that user's cookie, posts a sign-up for category 1, so the
        // first category row opens an existing sign-up. The returned mobile is used later to reach
        // this user's record on the server.
        String mobile = ShopTest.user(cookie -> Servers.http("POST", "/jyqf/v3/match_info", "{\"match_category_id\":1,\"name\":\"赵一\","
                + "\"score_name\":\"小星星\",\"composer\":\"莫扎特\",\"arranger\":\"编辑部\",\"score_time\":\"3\"}", cookie));
        HotActionActivity events = Robolectric.buildActivity(HotActionActivity.class).setup().get();
        events.findViewById(R.id.img_zjx).performClick();
        ZJXIntroActivity intro = Robolectric.buildActivity(ZJXIntroActivity.class,
                shadowOf(events).getNextStartedActivity()).setup().get();
        // The sign-up period text appears only once the intro has loaded.
        waitFor(() -> intro.tvTime.length() > 0);
        assertTrue(intro.tvTime.getText().toString().startsWith("报名时间："));
        assertTrue(Servers.onScreen(intro.tvTime) && Servers.onScreen(intro.findViewById(R.id.tv_baoming)));
        intro.findViewById(R.id.tv_baoming).performClick();

        ZJXSignUpTypeActivity types = Robolectric.buildActivity(ZJXSignUpTypeActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        RecyclerView rows = types.findViewById(R.id.recyclerView);
        // Exactly two categories are listed; row 1 is the ensemble one.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(rowText(rows, 1).contains("合奏组"));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent mine = shadowOf(types).getNextStartedActivity();
        // Row 0, already signed up for, opens the read-only look screen rather than a form.
        assertEquals(ZJXSignUpLookActivity.class.getName(), mine.getComponent().getClassName());
        ZJXSignUpLookActivity look = Robolectric.buildActivity(ZJXSignUpLookActivity.class, mine).setup().get();
        TextView piece = look.findViewById(R.id.edt_qumu);
        waitFor(() -> piece.length() > 0);
        assertEquals("小星星", piece.getText().toString());
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(piece));
        // the back office withdrew the sign-up after the list loaded: its screen opens empty, the loading dialog closed
        TeacherTest.serverUser(mobile).remove("signups");
        // The row comes from the list loaded before the removal, so the look screen's own request
        // is made after it and gets no sign-up back.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ZJXSignUpLookActivity withdrawn = Robolectric.buildActivity(ZJXSignUpLookActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        // Only the loading dialog is checked: the request must end the loading state even when no
        // sign-up comes back.
        waitFor(() -> !withdrawn.loadingDialog.isShowing());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        ZJXSignUpHeZouActivity form = Robolectric.buildActivity(ZJXSignUpHeZouActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(form.findViewById(R.id.tv_identify)));
        // Submitting the empty form stops at the first check, the ensemble name.
        form.findViewById(R.id.tv_identify).performClick();
        assertEquals("请输入组合名称", ShadowToast.getTextOfLatestToast());

        // the whole form, one member (as the member editor answers) and the fee's screenshot: it has no picture to upload and is sent
        int[] fields = {R.id.edt_zuhemingcheng, R.id.edt_zuhe_num, R.id.edt_qumu, R.id.edt_zuoqu, R.id.edt_bianqu, R.id.edt_time, R.id.edt_name};
        String[] values = {"星光组合", "1", "小星星", "莫扎特", "编辑部", "3", "赵一"};
        // fields and values pair up by index.
        for (int i = 0; i < fields.length; i++) {
            ((TextView) form.findViewById(fields[i])).setText(values[i]);
        }
        // Each picker may open its dialog only once its data is there, so the click is repeated
        // until the latest dialog differs from the one shown before; then its default choice is
        // confirmed.
        for (int id : new int[]{R.id.tv_city, R.id.tv_saiqu, R.id.tv_cszb}) {
            Dialog shown = ShadowDialog.getLatestDialog();
            waitFor(() -> {
                form.findViewById(id).performClick();
                return ShadowDialog.getLatestDialog() != shown;
            });
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        }
        ZJXMembersEntity member = new ZJXMembersEntity();
        member.setName("钱二");
        member.setBirthday("946684800");
        // Clears what earlier steps started, so the next for-result intent is the one ll_add
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.ll_add).performClick();
        // Answers the member editor with result code 10, status 0 and the member; the v4 test
        // below sees XJZAddMembersActivity finish with that same code 10.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 10,
                new Intent().putExtra("status", 0).putExtra("entity", member));
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.tv_pay).performClick();
        // The pay screen is started for result; its result is handed back to the form after its
        // photo is sent.
        Intent payFee = shadowOf(form).getNextStartedActivityForResult().intent;
        UpLoadPayPicActivity pay = Robolectric.buildActivity(UpLoadPayPicActivity.class, payFee).setup().get();
        pay.findViewById(R.id.img_pay).performClick();
        pickPhoto(pay);
        // Waits for the screenshot upload to end before confirming.
        waitFor(() -> !pay.pushDialog.isShowing());
        pay.findViewById(R.id.tv_sure).performClick();
        // Hands the pay screen's own result code and intent back to the form, as the framework
        // does when an activity started for result finishes.
        shadowOf(form).receiveResult(payFee, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.tv_identify).performClick();
        // The toast ok marks a successful submission; the user's stored signups on the server must
        // then hold the ensemble's name.
        waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TeacherTest.serverUser(mobile).get("signups").toString().contains("星光组合"));
    }

    /** The v4 contest's ensemble form adds a member written in the member editor (region, photo, ID photo, birthday). */
    @Test
    public void contestV4EnsembleAddsAMemberFromTheEditor() throws Exception {
        Servers.logIn();
        // Granted up front, so that opening the photo choosers does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        XJZIntroActivity intro = Robolectric.buildActivity(XJZIntroActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(intro.findViewById(R.id.tv_baoming)));
        intro.findViewById(R.id.tv_baoming).performClick();
        XJZSignUpTypeActivity types = Robolectric.buildActivity(XJZSignUpTypeActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        RecyclerView rows = types.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(rowText(rows, 1).contains("合奏组"));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        XJZSignUpHeZouActivity form = Robolectric.buildActivity(XJZSignUpHeZouActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();

        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(form.findViewById(R.id.ll_add)));
        form.findViewById(R.id.ll_add).performClick();
        Intent add = shadowOf(form).getNextStartedActivityForResult().intent;
        XJZAddMembersActivity member = Robolectric.buildActivity(XJZAddMembersActivity.class, add).setup().get();
        member.edtName.setText("钱二");
        member.edtMobile.setText("13800000001");
        member.edtEmail.setText("qian@example.com");
        member.edtYQ.setText("小提琴");
        // As in the angel plan, the region picker can only be opened once the province list has
        // loaded.
        waitFor(() -> member.provinceEntity != null);
        member.tvCity.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        member.findViewById(R.id.tv_csrq).performClick();
        ShadowLooper.idleMainLooper();
        // The date picker's confirm button is found by its label, 确定, through withText.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // img_pic and img_video each open a chooser whose tv_choose starts the gallery pick; both
        // are answered with the same 640x480 photo.
        for (int id : new int[]{R.id.img_pic, R.id.img_video}) {
            member.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose).performClick();
            pickPhoto(member);
        }
        ShadowLooper.idleMainLooper();
        for (int id : new int[] {R.id.tv_csrq, R.id.img_pic, R.id.img_video, R.id.tv_sure}) {
            assertTrue(Servers.onScreen(member.findViewById(id)));
        }
        member.findViewById(R.id.tv_sure).performClick();
        assertTrue(member.isFinishing());
        // The editor finishes with result code 10, the code the form is then answered with.
        assertEquals(10, shadowOf(member).getResultCode());

        shadowOf(form).receiveResult(add, 10, shadowOf(member).getResultIntent());
        assertEquals(1, form.memberList.size());
        assertEquals("小提琴", form.memberList.get(0).getPlay_type());
        // The region is the picker's confirmed default, stored as province, city and district
        // joined by tabs.
        assertEquals("北京\t北京\t东城区", form.memberList.get(0).getCity_name());
        // The row's text is passed as the failure message, so a failed check shows what the row
        // holds.
        assertTrue(rowText(form.findViewById(R.id.recyclerView), 0), rowText(form.findViewById(R.id.recyclerView), 0).contains("钱二"));
    }

    /** The v4 contest's solo form: a photo whose upload fails (the gallery lists a file that is gone) is not kept for the form to send. */
    @Test
    public void contestV4SoloFormDropsAPhotoThatFailedToUpload() throws Exception {
        Servers.logIn();
        XJZSignUpTypeActivity types = Robolectric.buildActivity(XJZSignUpTypeActivity.class).setup().get();
        RecyclerView rows = types.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        XJZSignUpActivity form = Robolectric.buildActivity(XJZSignUpActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        form.imgPic.performClick();
        // A temp-dir path made unique by nanoTime and never created, so the gallery row points at
        // a missing file and the upload fails.
        LibraryTest.Gallery.row = new Object[]{new File(System.getProperty("java.io.tmpdir"), "gone" + System.nanoTime() + ".jpg").getPath()};
        LibraryTest.Gallery.type = "image/jpeg";
        Robolectric.setupContentProvider(LibraryTest.Gallery.class, "events.gallery");
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://events.gallery/1")));
        // Once the dialog has closed, picUrl must still be null: a failed upload leaves no URL for
        // the form to send.
        waitFor(() -> form.picUrl == null && !form.pushDialog.isShowing());
    }

    /** The view under root that shows text. */
    static View withText(View root, String text) {
        // Searches depth-first, checking a TextView itself before any children and the children in
        // index order; it returns the first view whose text equals text exactly, or null if none
        // in the tree does.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View found = withText(((ViewGroup) root).getChildAt(k), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Children's Day students' ranking lists a user who practised a piece of the event's book; 规则 shows the rules. */
    @Test
    public void childrensDayRankingListsAPractisingStudent() throws Exception {
        // A practice record of score 3 with 95 points is what places the new user on the students'
        // ranking.
        String mobile = ShopTest.user(cookie -> Servers.http("POST", "/jyqf/v3/practice/record", "{\"score_id\":3,\"point\":95}", cookie));
        // the home tab shows the running event's dialog; 去看看 opens the event
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        HomeTest.home();
        HomeTest.dialogWith(R.id.img_look).findViewById(R.id.img_look).performClick();
        // The queue was emptied first, so the ChildrenDayActivity found here is the one 去看看
        // started, not something from an earlier step.
        ChildrenDayActivity day = HomeTest.opens(ChildrenDayActivity.class);
        // view2 switches to the students' ranking at index 1 of fragments; view3 below switches to
        // the pieces' ranking at index 2.
        day.findViewById(R.id.view2).performClick();
        ChildrenDayHotPointFragment students = (ChildrenDayHotPointFragment) day.fragments.get(1);
        waitFor(() -> students.getView() != null);
        RecyclerView rows = students.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        boolean listed = false;
        for (int k = 0; k < rows.getAdapter().getItemCount(); k++) {
            // Users are listed as 用户 followed by their mobile from the eighth character on; for
            // example 13800001234 gives substring(7) = 1234, so the row shows 用户1234.
            listed |= rowText(rows, k).contains("用户" + mobile.substring(7));
        }
        assertTrue(listed);
        // requestLayout and one second of idling let the list lay out its rows before the first
        // row is checked to be on screen.
        rows.requestLayout();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View first = rows.getChildAt(0);
        assertTrue(Servers.onScreen(first.findViewById(R.id.tv_name)) && Servers.onScreen(first.findViewById(R.id.tv_hot_point)));

        ShadowLooper.idleMainLooper();
        day.findViewById(R.id.view3).performClick();
        ChildrenDayHotPointFragment pieces = (ChildrenDayHotPointFragment) day.fragments.get(2);
        waitFor(() -> pieces.getView() != null);
        RecyclerView scores = pieces.getView().findViewById(R.id.recyclerView);
        waitFor(() -> scores.getAdapter() != null && scores.getAdapter().getItemCount() > 0);
        // With this data, the top row of the pieces' ranking is 两只老虎.
        assertTrue(rowText(scores, 0).contains("两只老虎"));
        scores.requestLayout();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (View v : new View[] {day.findViewById(R.id.view3), day.findViewById(R.id.tv_rule), scores.getChildAt(0)}) {
            assertTrue(Servers.onScreen(v));
        }

        // 规则 shows the rules the rankings follow
        ShadowLooper.idleMainLooper();
        day.findViewById(R.id.tv_rule).performClick();
        StringBuilder rules = new StringBuilder();
        // Collects the texts of the rules dialog's view tree into rules, so the check matches
        // wherever the sentence sits in the dialog.
        StartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), rules);
        assertTrue(rules.toString(), rules.toString().contains("热度值从高到低排名"));
    }

    /**
     * The play-along game's Java side (nothing in the app starts the game; its activity is built here):
     * keys pressed on the MIDI keyboard reach the game's script, the game's notes reach the keyboard, and a tone
     * file (B00) it asks for is downloaded and sent to the keyboard message by message.
     */
    @Test
    public void gameBridgeMidiAndToneDownload() throws Exception {
        StandInMidiKeyboard.attach();
        Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(MIDIHelper::checkIsConnect);
        // A key press on channel 0, key 60, velocity 100 must reach the script as
        // touchDeviceCallback(0,60,1).
        StandInMidiKeyboard.noteOn(0, 60, 100);
        waitFor(() -> Cocos2dxJavascriptJavaBridge.evaluated().contains("GD.JNIHelper.touchDeviceCallback(0,60,1);"));

        StandInMidiKeyboard.clearSent();
        // Under the MIDI message layout, 0x99 is a note-on on the tenth channel, followed here by
        // key 64 and velocity 127.
        MIDIHelper.sendNoteOnCommond(64);
        assertArrayEquals(new byte[]{(byte) 0x99, 64, 127}, StandInMidiKeyboard.sent().get(0));

        // the tone file on the server: two system exclusive messages
        byte[] tones = {(byte) 0xF0, 0x43, 0x10, (byte) 0xF7, (byte) 0xF0, 0x43, 0x20, (byte) 0xF7};
        // nanoTime makes the file name unique, so every run uploads a fresh file under the
        // server's oss path.
        String url = System.getProperty("dormetra.server") + "oss/game" + System.nanoTime() + ".B00";
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(tones);
        // The upload must succeed before the game is asked to download the file.
        assertEquals(200, put.getResponseCode());
        StandInMidiKeyboard.clearSent();
        MIDIHelper.downloadAndSendB00(url);
        // Lets the download the game started run to completion here.
        PracticeTest.completeDownloads();
        // the tone file's two system-exclusive messages (the keyboard is sent other messages too)
        java.util.List<byte[]> toneMessages = new java.util.ArrayList<>();
        // The list is rebuilt on each poll from a copy of sent, since messages keep arriving; only
        // messages beginning F0 43 are kept, which keeps both tone messages and drops the
        // keyboard's other traffic.
        waitFor(() -> {
            toneMessages.clear();
            for (byte[] m : new java.util.ArrayList<>(StandInMidiKeyboard.sent())) {
                if (m.length > 1 && m[0] == (byte) 0xF0 && m[1] == 0x43) {
                    toneMessages.add(m);
                }
            }
            return toneMessages.size() >= 2;
        });
        // The file's eight bytes must arrive as two separate messages, each from F0 to F7, in file
        // order.
        assertArrayEquals(new byte[]{(byte) 0xF0, 0x43, 0x10, (byte) 0xF7}, toneMessages.get(0));
        assertArrayEquals(new byte[]{(byte) 0xF0, 0x43, 0x20, (byte) 0xF7}, toneMessages.get(1));
        // Detached, so that the next test starts with no keyboard.
        StandInMidiKeyboard.detach();
    }

    /** A kept tone file of twenty messages (50 ms apart) is sent off the UI thread: the call returns at once, then all arrive. */
    @Test
    public void gameToneFileIsSentOffTheUiThread() throws Exception {
        StandInMidiKeyboard.attach();
        Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(MIDIHelper::checkIsConnect);
        File file = File.createTempFile("tones", ".B00");
        // Per the test's doc comment, twentyToneMessages holds twenty messages meant to be sent 50
        // ms apart.
        java.nio.file.Files.write(file.toPath(), PracticeTest.twentyToneMessages());
        StandInMidiKeyboard.clearSent();
        MIDIHelper.sendCacheB00(file.getPath());
        // Right after the call, fewer than 20 have gone out; sending them on the calling thread at
        // 50 ms apart would take about 20 × 50 = 1000 ms, and all 20 would already be there.
        assertTrue(PracticeTest.toneMessagesSent() < 20);
        waitFor(() -> PracticeTest.toneMessagesSent() == 20);
        StandInMidiKeyboard.detach();
    }

    /** The game's sample is played to the keyboard up to its last message: the last key is let go. */
    @Test
    public void gameSampleIsPlayedToItsLastMessage() throws Exception {
        StandInMidiKeyboard.attach();
        Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(MIDIHelper::checkIsConnect);
        StandInMidiKeyboard.clearSent();
        // bar 0 a control change (the speed messages go after it), bar 1 a C held for 0.3 s
        String sample = "[{\"number\":0,\"\":[{\"channel\":\"0\",\"data\":\"B0 07 64\",\"mtype\":\"control_change\",\"start\":0}]},"
                + "{\"number\":1,\"\":[{\"channel\":\"0\",\"data\":\"90 3C 64\",\"mtype\":\"note_on\",\"start\":0},"
                + "{\"channel\":\"0\",\"data\":\"80 3C 00\",\"mtype\":\"note_off\",\"start\":0.3}]}]";
        // The same sample is passed for both of preInitSampleMIDI's arguments.
        MIDIHelper.preInitSampleMIDI(sample, sample);
        // isSegment false plays the whole sample; the test passes only once bar 1's note-off 80 3C
        // 00, 0.3 s after its note-on, has been sent, so playback must reach the last event.
        MIDIHelper.startSampleMIDI("000", "{}", "{\"isSegment\":false}");
        waitFor(() -> StandInMidiKeyboard.sent().stream().anyMatch(m -> java.util.Arrays.equals(m, new byte[]{(byte) 0x80, 0x3C, 0x00})));
        StandInMidiKeyboard.detach();
    }

    /**
     * A segment of the game's sample (bar 1, after bar 0's control change) plays its bar: its key goes down; the whole
     * sample played after it lets bar 2's key go at its own time (3 s), not at the segment's end.
     */
    @Test
    public void gameSegmentPlaysItsBar() throws Exception {
        StandInMidiKeyboard.attach();
        Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(MIDIHelper::checkIsConnect);
        String sample = "[{\"number\":0,\"\":[{\"channel\":\"0\",\"data\":\"B0 07 64\",\"mtype\":\"control_change\",\"start\":0}]},"
                + "{\"number\":1,\"\":[{\"channel\":\"0\",\"data\":\"90 3C 64\",\"mtype\":\"note_on\",\"start\":0},"
                + "{\"channel\":\"0\",\"data\":\"80 3C 00\",\"mtype\":\"note_off\",\"start\":0.2}]},"
                + "{\"number\":2,\"\":[{\"channel\":\"0\",\"data\":\"90 3E 64\",\"mtype\":\"note_on\",\"start\":0.3},"
                + "{\"channel\":\"0\",\"data\":\"80 3E 00\",\"mtype\":\"note_off\",\"start\":3}]}]";
        MIDIHelper.preInitSampleMIDI(sample, sample);
        StandInMidiKeyboard.clearSent();
        // Plays only bar 1 (startIndex and endIndex 1, no offset); its note-on 90 3C 64 shows the
        // segment began at that bar.
        MIDIHelper.startSampleMIDI("000", "{}", "{\"isSegment\":true,\"startIndex\":1,\"endIndex\":1,\"offsetTime\":0}");
        waitFor(() -> StandInMidiKeyboard.sent().stream().anyMatch(m -> java.util.Arrays.equals(m, new byte[]{(byte) 0x90, 0x3C, 0x64})));
        MIDIHelper.stopSampleMIDI();
        // Stopped and cleared, so the checks below see only what the whole sample sends.
        StandInMidiKeyboard.clearSent();
        MIDIHelper.startSampleMIDI("000", "{}", "{\"isSegment\":false}");
        waitFor(() -> StandInMidiKeyboard.sent().stream().anyMatch(m -> java.util.Arrays.equals(m, new byte[]{(byte) 0x90, 0x3E, 0x64})));
        // Bar 2's note-on is at 0.3 s and its note-off at 3 s, so 300 ms after the note-on a
        // note-off would mean the end was taken from the segment, not from the sample.
        Thread.sleep(300);
        assertFalse(StandInMidiKeyboard.sent().stream().anyMatch(m -> java.util.Arrays.equals(m, new byte[]{(byte) 0x80, 0x3E, 0x00})));
        MIDIHelper.stopSampleMIDI();
        StandInMidiKeyboard.detach();
    }

    /** A closed game stops watching the keyboard: plugged in again, its keys no longer reach the game's script. */
    @Test
    public void closedGameNoLongerHearsTheKeyboard() throws Exception {
        StandInMidiKeyboard.attach();
        // The game goes all the way to destroy before the keyboard is unplugged and plugged in
        // again.
        Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
        StandInMidiKeyboard.detach();
        StandInMidiKeyboard.attach();
        // Counts the scripts evaluated so far, so that only those after the replug are searched.
        int told = Cocos2dxJavascriptJavaBridge.evaluated().size();
        StandInMidiKeyboard.noteOn(0, 60, 100);
        // The check here is that nothing arrives, so a fixed 500 ms wait plus a drained main
        // looper gives a forwarded key time to show up.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        java.util.List<String> evaluated = Cocos2dxJavascriptJavaBridge.evaluated();
        assertFalse(evaluated.subList(told, evaluated.size()).contains("GD.JNIHelper.touchDeviceCallback(0,60,1);"));
        StandInMidiKeyboard.detach();
    }

    /** The game's activity hands itself to its share and audio player, which answer through it. */
    @Test
    public void gameShareAndAudioPlayer() throws Exception {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Sharing to a local address fails in the test, and the failure is reported by a toast
        // beginning 分享失败.
        game.mobShare.share(0, "弹奏", "", "http://127.0.0.1/", "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        game.audioPlayer.play(System.getProperty("dormetra.server") + "oss/game.wav");
        // One second of idling lets the player run; the script is then told progress 1.000000,
        // written with six decimals.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> Cocos2dxJavascriptJavaBridge.evaluated().contains("GD.JNIHelper.audioPlayProgress(1.000000);"));
    }

    /** The FAQ's beginner videos list the guide videos; one opens the player with its file. */
    @Test
    public void beginnerGuideVideoOpensThePlayer() throws Exception {
        NormalQuestionActivity faq = Robolectric.buildActivity(NormalQuestionActivity.class).setup().get();
        faq.findViewById(R.id.new_video).performClick();
        NewPeopleVideoActivity videos = Robolectric.buildActivity(NewPeopleVideoActivity.class,
                shadowOf(faq).getNextStartedActivity()).setup().get();
        RecyclerView rows = videos.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertTrue(rowText(rows, 0).contains("如何连接MIDI键盘"));
        // ShopTest.routed gives the intent that a click on the first row leads to.
        Intent player = ShopTest.routed(rows.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getBooleanExtra("isGFVideo", false));
        assertEquals("如何连接MIDI键盘", player.getStringExtra("share_title"));
        // the guide's file is served: the player reads its length (a minute)
        String file = player.getStringExtra("video_path_play");
        // The guide's file is served under /oss/guide on the test server.
        assertTrue(file, file.endsWith("/oss/guide/1.mp4"));
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        // Waits until the player has been given a URL source with exactly that file.
        waitFor(() -> StandInAliPlayer.sources().stream().anyMatch(s -> s instanceof com.aliyun.player.source.UrlSource
                && file.equals(((com.aliyun.player.source.UrlSource) s).getUri())));
        // watched to the end, the play button plays it again
        waitFor(() -> screen.playing);
        // Idling 61 seconds runs past the end of the minute-long video; a seek bar back at 0 shows
        // the player reset after it finished.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(0, screen.seekBar.getProgress());
        // viewClick is clicked before imgPlay, as a user taps the video before its play button.
        screen.viewClick.performClick();
        screen.imgPlay.performClick();
        // Each poll idles another second, until the seek bar moves past 0 again.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return screen.seekBar.getProgress() > 0;
        });
    }
}
