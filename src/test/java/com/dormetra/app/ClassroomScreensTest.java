/*
 * Drives the join path as a student while a teacher member, joined from the test process through
 * the local classroom server, is on camera. teacherInRoom logs a user in, points the app at the
 * server through a system property and puts the teacher in the room; tap lays out a list and
 * clicks its first row, and attendAndLeave feeds the started class screen into a new activity,
 * checks what it shows and leaves through the confirm dialog. The past-class test opens the same
 * class screen without a teacher and plays a recording from its replay list. tearDown takes the
 * teacher out and resets the room manager and server after each test.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.aliyun.player.StandInAliPlayer;
import com.aliyun.player.source.UrlSource;

import com.dormetra.app.ui.activity.H5OpenActivity;
import com.dormetra.app.ui.activity.MainActivity;
import com.dormetra.app.ui.activity.TKRoomListActivity;
import com.dormetra.app.ui.activity.ZhiBoZhuanQuActivity;
import com.umeng.socialize.ShareAction;
import com.velmeren.classroomserver.ClassroomServer;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.TKRoomManagerImpl;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.TkRoomParams;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.LivePlayBackActivity;
import com.zalnotra.ui.activity.OneToManyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** A new user shares a room of the live zone, joins a live class from the live zone or the room list and leaves again; a past class. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomScreensTest {

    /**
     * Set only by teacherInRoom, so tearDown leaves the room only in the tests that called it.
     */
    private TKRoomManagerImpl teacher;

    @After
    public void tearDown() {
        if (teacher != null) {
            teacher.leaveRoom();
        }
        TKRoomManager.getInstance().destroy();
        ClassroomServer.stop();
    }

    /** A logged-in new user, and a teacher already in the catalogue's live room, on camera. */
    private void teacherInRoom() throws Exception {
        Servers.api();
        Servers.logIn();
        // start(0) gives back the port the server took, and the system property points the app at
        // it.
        System.setProperty("dormetra.classroom.server", "127.0.0.1:" + ClassroomServer.start(0));
        teacher = new TKRoomManagerImpl();
        teacher.init(RuntimeEnvironment.getApplication(), "key", new TkRoomParams());
        RoomParams role = new RoomParams();
        // Role 0 is the teacher role in these tests; ClassroomTest joins students with 2.
        role.userRole = 0;
        assertEquals(0, teacher.joinRoomEx("20260101", "王老师", "t1", role));
        // Waits until the teacher's own user is known in the room before changing its properties.
        waitFor(() -> teacher.getMySelf() != null && teacher.getUser("t1") != null);
        // Publish state 3, sent to everyone, is what the class screen is expected to show as the
        // teacher's single video tile.
        teacher.changeUserProperty("t1", "__all", "publishstate", 3);
    }

    /** Taps the first row's view (or the row) of a list, as a finger would. */
    private static void tap(RecyclerView list, int childId) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its rows only in a layout pass, so it is measured and laid out at
        // 1080 × 1920 before its first child is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** The first row's views of a list, once it shows one, lie on the screen as laid out. */
    private static void rowOnScreen(RecyclerView list, int... ids) throws Exception {
        // Rows appear only after the list's data has loaded.
        waitFor(() -> list.getChildCount() > 0);
        for (int id : ids) {
            assertTrue(Servers.onScreen(list.getChildAt(0).findViewById(id)));
        }
    }

    /** The class screen the join opened: whiteboard, the teacher's video tile and chat; back and confirm leaves. */
    private static void attendAndLeave(Activity list) throws Exception {
        Intent[] opened = new Intent[1];
        // The started intent is stored in the array from inside the lambda, and the wait ends once
        // there is one.
        waitFor(() -> (opened[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(OneToManyActivity.class.getName(), opened[0].getComponent().getClassName());
        // Robolectric only records the start, so the intent is fed to a new OneToManyActivity
        // here.
        LargeClassRoomActivity room = Robolectric.buildActivity(OneToManyActivity.class, opened[0]).setup().get();
        // Exactly one video tile is expected: the teacher's.
        waitFor(() -> room.isJoinRoom && room.videoItems.size() == 1);

        assertNotNull(room.wbFragment.getView());
        assertTrue(room.wbFragment.getView().isShown());
        assertEquals("t1", room.videoItems.get(0).peerid);
        assertEquals("王老师", room.videoItems.get(0).txt_name.getText().toString());
        assertTrue(room.mRootHolder.lv_chat_list.isShown());

        // Back asks for confirmation; clicking the positive button of the newest dialog leaves the
        // class.
        room.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(room::isFinishing);
        // Leaving closes only the class screen; the list that opened it stays open.
        assertFalse(list.isFinishing());
    }

    @Test
    public void joinFromTheLiveZone() throws Exception {
        teacherInRoom();
        // The app is open on its main screen when the link is tapped (Robolectric records no start
        // through TaskStackBuilder, the other branch).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Robolectric.buildActivity(H5OpenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dormetra://zhibozhuanqu"))).setup();
        // The link screen starts the live zone through the application, where its next started
        // intent is read.
        Intent zoneIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZhiBoZhuanQuActivity.class.getName(), zoneIntent.getComponent().getClassName());

        ZhiBoZhuanQuActivity zone = Robolectric.buildActivity(ZhiBoZhuanQuActivity.class, zoneIntent).setup().get();
        rowOnScreen(zone.findViewById(R.id.rv_lately), R.id.share, R.id.img, R.id.tv_name);
        // Counted before the tap so the +1 check holds whatever shares were recorded earlier in
        // the run.
        int shared = ShareAction.requests().size();
        tap(zone.findViewById(R.id.rv_lately), R.id.share);
        assertEquals(shared + 1, ShareAction.requests().size());
        // Tapping the row's image, unlike its share button, joins the class.
        tap(zone.findViewById(R.id.rv_lately), R.id.img);
        attendAndLeave(zone);
    }

    /** The live zone lists a past class; tapping it joins that class's room, whose replay list plays its recording. */
    @Test
    public void pastClassFromTheLiveZone() throws Exception {
        Servers.api();
        Servers.logIn();
        System.setProperty("dormetra.classroom.server", "127.0.0.1:" + ClassroomServer.start(0));
        ZhiBoZhuanQuActivity zone = Robolectric.buildActivity(ZhiBoZhuanQuActivity.class).setup().get();
        rowOnScreen(zone.findViewById(R.id.rv_past), R.id.img, R.id.tv_name);
        tap(zone.findViewById(R.id.rv_past), R.id.img);
        // The first past row is expected to carry this class name.
        assertEquals("视奏入门公开课", ((TextView) ((RecyclerView) zone.findViewById(R.id.rv_past)).getChildAt(0)
                .findViewById(R.id.tv_name)).getText().toString());
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(zone).getNextStartedActivity()) != null);
        assertEquals(OneToManyActivity.class.getName(), opened[0].getComponent().getClassName());
        LargeClassRoomActivity room = Robolectric.buildActivity(OneToManyActivity.class, opened[0]).setup().get();
        waitFor(() -> room.isJoinRoom);
        // The replay list is started for a result; its intent is then fed into a new
        // LivePlayBackActivity.
        room.titleBarView.playBackList.performClick();
        LivePlayBackActivity replay = Robolectric.buildActivity(LivePlayBackActivity.class,
                shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> replay.playBackListBean != null && replay.playBackTv.getVisibility() == View.VISIBLE);
        replay.playBackTv.performClick();
        // 7200000 ms is a two-hour recording.
        waitFor(() -> replay.weVideoView.isPlaying() && replay.weVideoView.getDuration() == 7200000);
        // The URL the player was handed last must be the first record's mp4 playpath.
        assertEquals(replay.playBackListBean.getRecordlist().get(0).getHttps_playpath_mp4(),
                ((UrlSource) StandInAliPlayer.sources().get(StandInAliPlayer.sources().size() - 1)).getUri());
    }

    @Test
    public void joinFromTheRoomList() throws Exception {
        teacherInRoom();
        TKRoomListActivity rooms = Robolectric.buildActivity(TKRoomListActivity.class).setup().get();
        // childId 0 makes tap click the row itself.
        tap(rooms.findViewById(R.id.recyclerView), 0);
        attendAndLeave(rooms);
    }
}
