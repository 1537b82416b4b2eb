/*
 * Runs real room members against a local classroom server inside one test process. Events records
 * each observer callback as name plus arguments through a dynamic proxy, so tests can wait on and
 * inspect what each member heard. The first two tests join members directly, including across a
 * server restart on the same port; most of the rest go through studentInClass, which logs a
 * student in, joins a teacher who goes on camera and begins the class, then opens the class screen
 * the room list starts, and each checks one in-class feature by the message the teacher hears. The
 * last two tests build single views on a bare activity.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.StandInAliPlayer;
import com.aliyun.player.source.UrlSource;
import com.dormetra.app.ui.activity.TKRoomListActivity;
import com.talmeno.common.PaintPad;
import com.talmeno.manage.SharePadMgr;
import com.velmeren.classroomserver.ClassroomServer;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.TKRoomManagerImpl;
import com.velmeren.room.TKRoomManagerObserver;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TkRoomParams;
import com.velmeren.utils.permission.PermissionCallback;
import com.velmeren.utils.permission.RequestBean;
import com.velmeren.utils.permission.TKPermissionsUtils;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.toolcase.answer.PublishAnswerView;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.LivePlayBackActivity;
import com.zalnotra.ui.activity.LiveTxVideoRoomActivity;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.dialogFragment.TkLiveRedPacketDialog;
import com.zalnotra.ui.live.fragment.TKMyQuestionFragment;
import com.zalnotra.ui.vlive.GroupPhotoPopupWindow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A teacher and a student in one live classroom see each other, chat, draw and leave; the student raises a
 * hand, answers the answer card, opens the red packet, signs in, joins the group photo and asks a question;
 * a class held is replayed.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {

    /** The room events one member's observer receives, in order: name, then arguments. */
    static class Events {
        /**
         * A copy-on-write list lets the test thread scan and stream it while observer callbacks
         * append from other threads.
         */
        final List<Object[]> seen = new CopyOnWriteArrayList<>();

        /**
         * Every call on the proxy lands here: equals and hashCode answer by identity and toString
         * with a fixed string, while any observer method is recorded with its name and arguments,
         * an empty array when there are none, and returns null.
         */
        TKRoomManagerObserver observer() {
            return (TKRoomManagerObserver) Proxy.newProxyInstance(TKRoomManagerObserver.class.getClassLoader(),
                    new Class[]{TKRoomManagerObserver.class}, (proxy, m, args) -> {
                        if (m.getDeclaringClass() == Object.class) {
                            return m.getName().equals("equals") ? proxy == args[0]
                                    : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "events";
                        }
                        seen.add(new Object[]{m.getName(), args == null ? new Object[0] : args});
                        return null;
                    });
        }

        /**
         * Scans from the newest entry, so the arguments of the latest matching event come back;
         * null when that event never came.
         */
        Object[] last(String event) {
            for (int i = seen.size() - 1; i >= 0; i--) {
                if (seen.get(i)[0].equals(event)) {
                    return (Object[]) seen.get(i)[1];
                }
            }
            return null;
        }

        boolean has(String event) {
            return last(event) != null;
        }

        /** How often the event came about the user peerId (its first argument) from the from-th event on. */
        long count(int from, String event, String peerId) {
            // Counts in a view from index from to the end, so earlier events are ignored; the
            // event's first argument must be a RoomUser, as it is for onUserJoined and onUserLeft.
            return seen.subList(from, seen.size()).stream().filter(e -> e[0].equals(event)
                    && peerId.equals(((RoomUser) ((Object[]) e[1])[0]).getPeerId())).count();
        }
    }

    /** The teacher of {@link #studentInClass}, who has begun the class, and what the teacher hears. */
    private TKRoomManagerImpl teacher;
    /**
     * The teacher's observer log; tests read its onRemotePubMsg entries to see what the student
     * sent.
     */
    private final Events heard = new Events();
    private String student;
    /**
     * Room layout sent with the live-room check; liveClassWithoutLayoutOpens clears it before
     * calling studentInClass.
     */
    private String liveLayout = "3";
    /**
     * The class screen's controller, kept so tearDown can take the activity through pause, stop
     * and destroy.
     */
    private ActivityController<? extends LargeClassRoomActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            // The activity is wound down before the teacher leaves and the room manager and server
            // go.
            screen.pause().stop().destroy();
        }
        if (teacher != null) {
            teacher.leaveRoom();
        }
        TKRoomManager.getInstance().destroy();
        ClassroomServer.stop();
    }

    @Test
    public void teacherAndStudentShareARoom() throws Exception {
        System.setProperty("dormetra.classroom.server", "127.0.0.1:" + ClassroomServer.start(0));
        Context context = RuntimeEnvironment.getApplication();

        // The teacher uses the shared singleton and the student a separate TKRoomManagerImpl, so
        // two members run side by side in one process.
        TKRoomManager teacher = TKRoomManager.getInstance();
        teacher.init(context, "key", new TKRoomManager.Builder());
        Events t = new Events();
        teacher.registerRoomObserver(t.observer());
        RoomParams teacherRole = new RoomParams();
        teacherRole.userRole = 0;
        assertEquals(0, teacher.joinRoomEx("room1", "Teacher", "t1", teacherRole));
        waitFor(() -> t.has("onRoomJoined"));

        TKRoomManagerImpl student = new TKRoomManagerImpl();
        student.init(context, "key", new TkRoomParams());
        Events s = new Events();
        student.registerRoomObserver(s.observer());
        RoomParams studentRole = new RoomParams();
        studentRole.userRole = 2;
        assertEquals(0, student.joinRoomEx("room1", "Student", "s1", studentRole));
        // Joining counts as done only once each side has seen the other, which the two getUser
        // checks below rely on.
        waitFor(() -> s.has("onRoomJoined") && s.has("onUserJoined") && t.has("onUserJoined"));
        assertEquals("Student", teacher.getUser("s1").getNickName());
        assertEquals(0, student.getUser("t1").getRole());

        student.sendMessage("{\"msg\":\"hello\",\"type\":0}", "__all", null);
        waitFor(() -> t.has("onMessageReceived"));
        // onMessageReceived gives the sender as a RoomUser and the message as a JSONObject.
        Object[] chat = t.last("onMessageReceived");
        assertEquals("s1", ((RoomUser) chat[0]).getPeerId());
        assertEquals("hello", ((JSONObject) chat[1]).optString("msg"));

        // pubMsg takes the name before the id, while onRemotePubMsg gives the id first and the
        // name second, which the checks below follow.
        teacher.pubMsg("SharpsChange", "line_1", "__allExceptSender", "{\"eventType\":\"shapeSaveEvent\"}", true, "ClassBegin", null);
        waitFor(() -> s.has("onRemotePubMsg"));
        Object[] stroke = s.last("onRemotePubMsg");
        assertEquals("line_1", stroke[0]);
        assertEquals("SharpsChange", stroke[1]);

        teacher.switchOnlyAudioRoom(true);
        waitFor(() -> student.isAudioOnlyRoom());
        // Switching audio-only off is confirmed both by the student's state and by the second
        // argument of its last onAudioRoomSwitch being false.
        teacher.switchOnlyAudioRoom(false);
        waitFor(() -> !student.isAudioOnlyRoom() && Boolean.FALSE.equals(s.last("onAudioRoomSwitch")[1]));

        student.leaveRoom();
        waitFor(() -> s.has("onRoomLeaved") && t.has("onUserLeft"));
        // Only the teacher remains once the student has left.
        assertEquals(1, teacher.getUsers().size());
    }

    /** A member leaves while the server is down; the student, back in, is told so and is not told the teacher joined twice. */
    @Test
    public void studentBackAfterAnOutageHearsWhoLeft() throws Exception {
        // The port is kept so the server can be started again on it after the outage.
        int port = ClassroomServer.start(0);
        System.setProperty("dormetra.classroom.server", "127.0.0.1:" + port);
        Context context = RuntimeEnvironment.getApplication();
        Events[] events = new Events[3];
        TKRoomManagerImpl[] members = new TKRoomManagerImpl[3];
        for (int i = 0; i < 3; i++) {
            members[i] = new TKRoomManagerImpl();
            members[i].init(context, "key", new TkRoomParams());
            events[i] = new Events();
            members[i].registerRoomObserver(events[i].observer());
            RoomParams role = new RoomParams();
            // Member 0 joins as teacher and members 1 and 2 as students.
            role.userRole = i == 0 ? 0 : 2;
            assertEquals(0, members[i].joinRoomEx("room1", "M" + i, "m" + i, role));
            // A final copy of the loop index for the lambda to capture.
            int joined = i;
            waitFor(() -> events[joined].has("onRoomJoined"));
        }
        TKRoomManagerImpl student = members[1];
        // The student knows m2 before the server stops, so m2's later absence comes from the leave
        // during the outage.
        waitFor(() -> student.getUser("m2") != null);
        ClassroomServer.stop();
        waitFor(() -> events[2].has("onConnectionLost") && events[1].has("onConnectionLost"));
        // m2 leaves while the server is down, so the others can only learn of it after
        // reconnecting.
        members[2].leaveRoom();
        // Events the student logs from this index on belong to the reconnect.
        int mark = events[1].seen.size();
        ClassroomServer.start(port);
        // The wait ends when the student has rejoined exactly once since the mark, the teacher has
        // joined twice in all, the student knows the teacher again, and every leave of m0 the
        // student heard is matched by a join.
        waitFor(() -> events[1].seen.stream().skip(mark).filter(e -> e[0].equals("onRoomJoined")).count() == 1
                && events[0].seen.stream().filter(e -> e[0].equals("onRoomJoined")).count() == 2
                && student.getUser("m0") != null
                // the teacher is told left and joined again only when the student came back first
                && events[1].count(mark, "onUserLeft", "m0") == events[1].count(mark, "onUserJoined", "m0"));
        // m2's leave reaches the student exactly once, and m2 is gone from the student's user
        // list.
        assertEquals(1, events[1].count(mark, "onUserLeft", "m2"));
        assertEquals(null, student.getUser("m2"));
        // These members are held in no field, so tearDown would not take them out.
        members[0].leaveRoom();
        members[1].leaveRoom();
    }

    /** A new user in the catalogue's live class from the room list, its teacher on camera having begun the class. */
    private LargeClassRoomActivity studentInClass() throws Exception {
        // Opens the screen class the catalogue's class leads to by default.
        return studentInClass(OneToManyActivity.class);
    }

    private LargeClassRoomActivity studentInClass(Class<? extends LargeClassRoomActivity> screen) throws Exception {
        Servers.api();
        student = Servers.logIn();
        int port = ClassroomServer.start(0);
        System.setProperty("dormetra.classroom.server", "127.0.0.1:" + port);
        // Only the live-room screen needs the room set up first, with a GET to the server's
        // checkroom carrying room type 8, the layout in liveLayout and a chairmancontrol of 31
        // zeros then 1; the stream is opened only to send the request and is closed unread.
        if (screen == LiveTxVideoRoomActivity.class) {
            // a live room as its owner sets it up (layout 3: chat and questions beside the video)
            new URL("http://127.0.0.1:" + port + "/ClientAPI/checkroom?serial=20260101&roomtype=8&roomlayout=" + liveLayout
                    + "&chairmancontrol=" + "0".repeat(31) + "1").openStream().close();
        }
        teacher = new TKRoomManagerImpl();
        teacher.init(RuntimeEnvironment.getApplication(), "key", new TkRoomParams());
        teacher.registerRoomObserver(heard.observer());
        RoomParams role = new RoomParams();
        role.userRole = 0;
        assertEquals(0, teacher.joinRoomEx("20260101", "王老师", "t1", role));
        waitFor(() -> teacher.getMySelf() != null && teacher.getUser("t1") != null);
        // The teacher goes on camera and then begins the class, which the wait for isClassBegin
        // below depends on.
        teacher.changeUserProperty("t1", "__all", "publishstate", 3);
        teacher.pubMsg("ClassBegin", "ClassBegin", "__all", "{}", true, null, null);

        TKRoomListActivity rooms = Robolectric.buildActivity(TKRoomListActivity.class).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        // The first row's holder exists only once the list has loaded and laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(rooms).getNextStartedActivity()) != null);
        // The row must start the screen class this call was given.
        assertEquals(screen.getName(), opened[0].getComponent().getClassName());
        // The controller is kept in the field so tearDown can wind the activity down.
        this.screen = Robolectric.buildActivity(screen, opened[0]).setup();
        LargeClassRoomActivity room = this.screen.get();
        waitFor(() -> room.isJoinRoom && RoomSession.isClassBegin);
        return room;
    }

    /** The student holds the title bar's hand button; the teacher's member list shows the hand up. */
    @Test
    public void raisedHandShowsOnTheTeachersList() throws Exception {
        LargeClassRoomActivity room = studentInClass();
        assertTrue(Servers.onScreen(room.titleBarView.rl_hand_up));
        // Pressing the button raises the hand and releasing it lowers it, seen as the raisehand
        // property on the teacher's copy of the student.
        room.titleBarView.rl_hand_up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> Boolean.TRUE.equals(teacher.getUser(student).getProperties().get("raisehand")));
        room.titleBarView.rl_hand_up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> Boolean.FALSE.equals(teacher.getUser(student).getProperties().get("raisehand")));
    }

    /** The student takes a photo from the title bar: the camera is handed an address it can write the picture to. */
    @Test
    public void studentTakesAPhoto() throws Exception {
        LargeClassRoomActivity room = studentInClass();
        assertTrue(Servers.onScreen(room.titleBarView.cb_choose_photo));
        // Camera permission is granted up front so the photo option starts the camera instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps the folders it read in an earlier test of this run, which are gone
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is made accessible and cleared before the picker
        // builds a file address.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        room.titleBarView.cb_choose_photo.performClick();
        ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Intent camera = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The address handed to the camera is a content URI from the FileProvider, not a file
        // path.
        assertEquals("content", output.getScheme());
    }

    /** The class being held is in the replay list, and its recording plays. */
    @Test
    public void heldClassIsReplayed() throws Exception {
        LargeClassRoomActivity room = studentInClass();
        assertTrue(Servers.onScreen(room.titleBarView.playBackList));
        room.titleBarView.playBackList.performClick();
        LivePlayBackActivity replay = Robolectric.buildActivity(LivePlayBackActivity.class,
                shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> replay.playBackListBean != null && replay.playBackTv.getVisibility() == View.VISIBLE);
        assertTrue(Servers.onScreen(replay.playBackTv) && Servers.onScreen(replay.playbackList));
        replay.playBackTv.performClick();
        // The first record's mp4 playpath is the file the player is expected to receive.
        String file = replay.playBackListBean.getRecordlist().get(0).getHttps_playpath_mp4();
        waitFor(() -> replay.weVideoView.isPlaying() && replay.weVideoView.getDuration() > 0);
        assertTrue(Servers.onScreen(replay.weVideoView));
        List<Object> played = StandInAliPlayer.sources();
        assertEquals(file, ((UrlSource) played.get(played.size() - 1)).getUri());
        // the full-screen player's previous and next buttons, with no other recording listed, leave it playing
        Servers.tapInWindow(replay.weVideoView);
        waitFor(() -> Servers.onScreen(replay.controller.mTopButton) && Servers.onScreen(replay.controller.mLowerButton));
        Servers.tapInWindow(replay.controller.mTopButton);
        Servers.tapInWindow(replay.controller.mLowerButton);
        // Runs the main-thread work queued by the taps before checking the player still plays.
        ShadowLooper.idleMainLooper();
        assertTrue(replay.weVideoView.isPlaying());
        // closed, it plays again from the play button
        replay.playBackClose.performClick();
        replay.playBackTv.performClick();
        waitFor(() -> replay.weVideoView.isPlaying());
    }

    /** The teacher's answer card reaches the student, who ticks A and submits it to the teacher. */
    @Test
    public void studentAnswersTheAnswerCard() throws Exception {
        LargeClassRoomActivity room = studentInClass();
        // A choice question with options A and B, where option index 0 is the right one.
        String start = "{\"action\":\"start\",\"quesID\":\"q1\","
                + "\"options\":[{\"answer\":\"A\"},{\"answer\":\"B\"}],\"rightOptions\":[0],"
                + "\"state\":{\"questionType\":\"ChoiceQuestion\"}}";
        teacher.pubMsg("Question", "Question_20260101", "__allExceptAuditor", start, true, "ClassBegin", null);
        waitFor(() -> AnswerPopupWindow.getInstance().isShowing());
        PublishAnswerView card = AnswerPopupWindow.getInstance().publishAnswerView;
        // each option shows its own name on its picture (A and B look apart), no shared fixed text
        ShadowLooper.idleMainLooper();
        Bitmap[] looks = new Bitmap[2];
        for (int i = 0; i < 2; i++) {
            CheckBox cell = card.gridView.getChildAt(i).findViewById(R.id.checkbox);
            // Each checkbox has empty text, so any difference between the drawn bitmaps comes from
            // its picture.
            assertEquals("", cell.getText().toString());
            looks[i] = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
            cell.draw(new Canvas(looks[i]));
        }
        assertFalse(looks[0].sameAs(looks[1]));
        // B is ticked first; its cell, scrolled over to A, ticks A instead
        View option = card.gridView.getAdapter().getView(1, null, card.gridView);
        option.findViewById(R.id.checkbox).performClick();
        option = card.gridView.getAdapter().getView(0, option, card.gridView);
        option.findViewById(R.id.checkbox).performClick();
        card.tvAnswerButton.performClick();
        waitFor(() -> heard.has("onRemotePubMsg") && "AnswerCommit".equals(heard.last("onRemotePubMsg")[1]));
        // The fourth onRemotePubMsg argument is the message data as a JSON string.
        JSONObject answer = new JSONObject((String) heard.last("onRemotePubMsg")[3]);
        assertEquals("q1", answer.getString("quesID"));
        assertEquals(true, answer.getJSONArray("options").getJSONObject(0).getBoolean("hasChose"));
        assertEquals(false, answer.getJSONArray("options").getJSONObject(1).getBoolean("hasChose"));
        // an end that carries no state is let be, and the next card still comes
        teacher.pubMsg("Question", "Question_20260101", "__allExceptAuditor", "{\"action\":\"end\",\"quesID\":\"q1\"}", true, "ClassBegin", null);
        teacher.pubMsg("Question", "Question_20260101", "__allExceptAuditor", start.replace("q1", "q2"), true, "ClassBegin", null);
        waitFor(() -> "q2".equals(AnswerPopupWindow.getInstance().quesID));
    }

    /** The teacher's red packet shows to the student, who opens it and gets a share. */
    @Test
    public void studentGrabsTheRedPacket() throws Exception {
        studentInClass();
        // A packet of 1.00 split into 2 shares, with a blessing text the dialog shows.
        teacher.pubMsg("RedPacket", "RedPacket_1", "__all", "{\"redpacket_id\":\"rp1\",\"num\":2,\"money\":1.00,"
                + "\"redpacket_blessing\":\"恭喜\"}", false, null, null);
        TkLiveRedPacketDialog packet = TkLiveRedPacketDialog.getInstance();
        waitFor(() -> packet.tvOpen != null && packet.isAdded());
        assertEquals("恭喜", packet.tk_redpacket_blessing.getText().toString());
        packet.tvOpen.performClick();
        waitFor(() -> packet.recordBeans.size() == 1);
        // 1.00 split into 2 shares is expected to read 0.50.
        assertEquals("0.50", packet.recordBeans.get(0).getPacketNum());
        // The number view is expected to read 1 after the one grab.
        assertEquals("1", packet.tk_number_redpacket.getText().toString());
        // Lets the dialog lay out before checking that its title and first record row are on
        // screen.
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(packet.tk_title_redpacket) && Servers.onScreen(packet.rvListRedpacket.getChildAt(0)));
    }

    /** The teacher starts a sign-in; the student signs in and the teacher is told. */
    @Test
    public void studentSignsIn() throws Exception {
        LargeClassRoomActivity room = studentInClass();
        teacher.pubMsg("InitSignIn", "InitSignIn", "__allExceptSender", "{\"action\":\"start\",\"signinid\":\"si1\","
                + "\"prompt\":\"请签到\",\"timer\":60000}", true, "ClassBegin", null);
        waitFor(() -> room.signPopupView != null && room.signPopupView.isShowing());
        assertEquals("请签到", room.signPopupView.mDescTv.getText().toString());
        room.signPopupView.mSignBtn.performClick();
        waitFor(() -> heard.has("onRemotePubMsg") && "UserSignIn".equals(heard.last("onRemotePubMsg")[1]));
        // The sign-in message carries the student's id, the value logIn returned.
        assertEquals(student, new JSONObject((String) heard.last("onRemotePubMsg")[3]).getString("id"));
        // Signing in closes the popup.
        assertEquals(false, room.signPopupView.isShowing());
    }

    /** The teacher calls a group photo; the student joins and the teacher is told. */
    @Test
    public void studentJoinsTheGroupPhoto() throws Exception {
        studentInClass();
        // Calls a group photo with id gp1, sent to everyone but the teacher.
        teacher.pubMsg("GroupPhoto", "GroupPhoto", "__allExceptSender", "{\"id\":\"gp1\",\"time\":60}", true, "ClassBegin", null);
        GroupPhotoPopupWindow photo = GroupPhotoPopupWindow.getInstance();
        waitFor(() -> photo.popupWindow != null && photo.popupWindow.isShowing());
        photo.tv_confirm.performClick();
        waitFor(() -> heard.has("onRemotePubMsg") && "GroupPhoto_responses".equals(heard.last("onRemotePubMsg")[1]));
        JSONObject joined = new JSONObject((String) heard.last("onRemotePubMsg")[3]);
        // The teacher hears a join response carrying the call's id.
        assertEquals("join", joined.getString("action"));
        assertEquals("gp1", joined.getString("id"));
    }

    /** A live class whose owner set no layout opens without the chat and questions panel. */
    @Test
    public void liveClassWithoutLayoutOpens() throws Exception {
        // Set before studentInClass so the live-room check goes out with an empty layout.
        liveLayout = "";
        LiveTxVideoRoomActivity room = (LiveTxVideoRoomActivity) studentInClass(LiveTxVideoRoomActivity.class);
        ShadowLooper.idleMainLooper();
        // No chat and questions container is made, and the screen stays open.
        assertTrue(room.tkLiveChatQAContainer == null && !room.isFinishing());
    }

    /** In a live class the student asks a question; it is listed under the student's questions and the teacher is told. */
    @Test
    public void studentAsksAQuestion() throws Exception {
        LiveTxVideoRoomActivity room = (LiveTxVideoRoomActivity) studentInClass(LiveTxVideoRoomActivity.class);
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(room.mQaHideIv) && Servers.onScreen(room.tkLiveChatQAContainer.tv_qa_tab));
        room.tkLiveChatQAContainer.tv_qa_tab.performClick();
        TKMyQuestionFragment[] mine = new TKMyQuestionFragment[1];
        // The fragment is looked up in the activity's fragment manager, and the wait also needs
        // its input view to be bound.
        waitFor(() -> (mine[0] = (TKMyQuestionFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TKMyQuestionFragment).findFirst().orElse(null)) != null && mine[0].mInputTv != null);
        mine[0].mInputTv.performClick();
        // The input popup's content holds the text field first and the send button last.
        LinearLayout input = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.getChildAt(0)).setText("为什么要练音阶?");
        input.getChildAt(input.getChildCount() - 1).performClick();
        // The question is listed locally and also reaches the teacher as a questionAnswer message.
        waitFor(() -> mine[0].qaDataList.size() == 1);
        assertEquals("为什么要练音阶?", mine[0].qaDataList.get(0).getContent());
        waitFor(() -> heard.has("onRemotePubMsg") && "questionAnswer".equals(heard.last("onRemotePubMsg")[1]));
    }

    /** The whiteboard's text tool on a pad with no text preview: typing and closing its input box. */
    @Test
    public void textToolWithoutPreview() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A PaintPad with no attributes, its input popup set up on the bare host before the pad
        // goes on screen.
        PaintPad pad = new PaintPad(host, null);
        pad.setPadMgr(SharePadMgr.getInstance());
        pad.initInputPop(host);
        host.setContentView(pad);
        // Inserting text at 10,10 opens the input popup; typing and then dismissing it must close
        // it.
        pad.insertText(10, 10);
        ((EditText) ((LinearLayout) pad.inputWindowPop.chat_input_popup.getContentView()).getChildAt(0)).setText("字");
        pad.inputWindowPop.dismissInputPopupWindow();
        assertFalse(pad.inputWindowPop.chat_input_popup.isShowing());
    }

    /** Asking for location from a screen: nothing is reported refused while the system asks the user. */
    @Test
    public void permissionRequestWaitsForTheAnswer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new CopyOnWriteArrayList<>();
        TKPermissionsUtils.request(host, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                answers.add("granted");
            }

            @Override
            public void onPermissonReject(String[] permissions) {
                answers.add("rejected");
            }

            @Override
            public void shouldShowRational(RequestBean bean, String[] permissions, boolean doNotAsk) {
                answers.add("rationale");
            }
        });
        // The request went to the system with the utility's request code, and with no answer yet
        // no callback has run.
        assertEquals(TKPermissionsUtils.REQUEST_CODE, shadowOf(host).getLastRequestedPermission().requestCode);
        assertTrue(answers.isEmpty());
    }
}
