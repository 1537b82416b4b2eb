/*
 * Checks that each listed classroom screen can be built without throwing. A room-check result with
 * layout "3" is first planted in the room manager singleton; then each activity is set up by class
 * name, each fragment is hosted in its own fresh AppCompatActivity (shown if a DialogFragment,
 * committed into the content view otherwise), three windows are made with explicit arguments, and
 * each popup class is built reflectively. Failures are collected through describe instead of
 * stopping the run, printed, and asserted empty at the end, so one run lists every broken screen.
 * tearDown destroys the room manager singleton and stops the classroom server after the test.
 */
package com.dormetra.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import android.view.Gravity;

import com.talmeno.bean.ShareDoc;
import com.talmeno.manage.WhiteBoradManager;
import com.zalnotra.course.CourseThumbnailDialog;
import com.zalnotra.customcolor.CustomPickerPopupWindow;
import com.zalnotra.ui.live.fragment.TKBaseQAFragment;
import com.zalnotra.ui.live.fragment.TKMyQuestionFragment;
import com.zalnotra.ui.view.identity.IdentityBean;
import com.zalnotra.ui.view.identity.IdentitySelectedPopWindow;
import com.zalnotra.entity.PlayBackListBean;
import com.zalnotra.utils.LiveClassPlayBackListPop;

import com.velmeren.classroomserver.ClassroomServer;
import com.velmeren.room.TKRoomManager;

import com.velmeren.room.TKRoomManagerImpl;
import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.RoomEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassroomInflateTest {

    /**
     * Each activity is built by name and taken through setup; a class that is missing or not an
     * Activity lands in the failure list instead of ending the test.
     */
    static final String[] ACTIVITIES = {
            "com.zalnotra.ui.activity.OneToOneActivity", "com.zalnotra.ui.activity.OneToManyActivity",
            "com.zalnotra.ui.activity.LiveClassActivity",
            "com.zalnotra.ui.activity.LiveTxVideoRoomActivity", "com.zalnotra.ui.activity.LiveVerticalActivity",
            "com.zalnotra.ui.activity.WarmFieldVideoActivity", "com.zalnotra.ui.activity.LivePlayBackActivity",
            "com.zalnotra.ui.activity.TKEndClassActivity", "com.zalnotra.ui.activity.WebViewActivity",
            "com.zalnotra.ui.activity.HelpWebViewActivity", "com.zalnotra.ui.vlive.TKVLiveWebViewActivity",
            "com.zalnotra.photoupload.PhotoSettingActivity", "com.zalnotra.weplayer.ui.PlayBackMp4Activity"};
    /**
     * Each is made through its no-argument constructor; unlike the other loops this step sits
     * outside any try, so a failure there ends the test at once.
     */
    static final String[] FRAGMENTS = {
            "com.zalnotra.ui.fragment.ScreenFragment", "com.zalnotra.ui.fragment.VideoFragment",
            "com.talmeno.fragment.WBFragment",
            "com.talmeno.fragment.FaceShareFragment", "com.zalnotra.ui.dialogFragment.GroupPhotoDialogFragment",
            "com.zalnotra.ui.dialogFragment.TKProblemDialog", "com.zalnotra.ui.dialogFragment.CourseDialog",
            "com.zalnotra.ui.dialogFragment.TkLiveRedPacketDialog", "com.zalnotra.ui.dialogFragment.LiveUserListDialog",
            "com.zalnotra.ui.view.changenetline.OptimalNetworkDialog"};
    /**
     * Built reflectively below, from a constructor whose first parameter is a Context when there
     * is one, or from a public no-argument getInstance.
     */
    static final String[] WINDOWS = {
            "com.zalnotra.ui.vlive.TKLiveSignDialog", "com.zalnotra.ui.vlive.anwser.TKAnswerDialog",
            "com.zalnotra.ui.vlive.TKVLiveNoticeDialog", "com.zalnotra.ui.view.UiLibHideMenuDialog",
            "com.zalnotra.ui.live.TKLiveSignPopupView", "com.zalnotra.ui.live.TKLiveWjDialog",
            "com.zalnotra.ui.live.TKLiveQaPopupView",
            "com.zalnotra.ui.view.TKAllActionPopupView",
            "com.zalnotra.ui.view.GuidChatPopupWindow", "com.zalnotra.ui.view.TKAVIsolationPopupView",
            "com.zalnotra.toolcase.WhiteBoardBgChangePopupWindow", "com.zalnotra.viewutils.LiveClassPlayBackTipPop",
            "com.talmeno.custom.WhiteInputPop", "com.zalnotra.oralEvaluation.OralLoadingPopupWindow",
            "com.zalnotra.oralEvaluation.OralPopupWindow", "com.zalnotra.oralEvaluation.OralResultPopupWindow",
            "com.zalnotra.painttools.ToolsPaintPopupWindow", "com.zalnotra.screenshare.ScreenSharePopupWindow",
            "com.zalnotra.setting.NetworkStatusPopupWindow", "com.zalnotra.setting.TranslationLanguagePopupWindow",
            "com.zalnotra.setting.VideoMirrorPopupWindow", "com.zalnotra.toolcase.CourseChoosePopupWindow",
            "com.zalnotra.toolcase.LocationMessagePopupWindow", "com.zalnotra.toolcase.PageNumsPopupWindow",
            "com.zalnotra.toolcase.SmallWhiteBoardPopupWindow", "com.zalnotra.toolcase.answer.AnswerPopupWindow",
            "com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow", "com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow",
            "com.zalnotra.ui.synchronousediting.LanguageOptionPopupWindow", "com.zalnotra.ui.view.DeviceProblemPopupwindow",
            "com.zalnotra.ui.vlive.GroupPhotoPopupWindow", "com.zalnotra.utils.CanNotParticipateGroupPopupWindow",
            "com.zalnotra.viewutils.ClassFinshPop", "com.zalnotra.viewutils.ClassOverTipsPop",
            "com.zalnotra.viewutils.InputWindowPop", "com.zalnotra.viewutils.MemberListPopupWindowUtils",
            "com.zalnotra.viewutils.UploadPhotoPopupWindowUtils"};

    @After
    public void tearDown() {
        // Runs even when the test fails, so neither the room manager singleton nor the classroom
        // server carries over.
        TKRoomManager.getInstance().destroy();
        ClassroomServer.stop();
    }

    @Test
    public void everyClassroomScreenInflates() throws Exception {
        List<String> failures = new ArrayList<>();
        // the classroom screens open after the room check, whose answer the room manager keeps
        CheckRoomEntity checked = new CheckRoomEntity();
        RoomEntity room = new RoomEntity();
        room.setRoomLayout("3");
        checked.setRoom(room);
        // Set straight on the singleton's field without a real check; every activity and fragment
        // below sees this same room.
        TKRoomManagerImpl.getInstance().mCheckRoomEntity = checked;
        for (String name : ACTIVITIES) {
            try {
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup();
            } catch (Throwable e) {
                // Collected rather than rethrown so the remaining activities still get built.
                failures.add(name + ": " + describe(e));
            }
        }
        List<Fragment> fragments = new ArrayList<>();
        for (String name : FRAGMENTS) {
            fragments.add((Fragment) Class.forName(name).getDeclaredConstructor().newInstance());
        }
        // as their callers make them: with their arguments and, for the thumbnails, the open document
        fragments.add(TKMyQuestionFragment.newInstance(TKBaseQAFragment.TYPE_MY_QUESTION, null));
        ShareDoc doc = new ShareDoc();
        doc.setPagenum(2);
        // The thumbnail dialog reads the current document, so one with 2 pages is set on the
        // whiteboard manager singleton before the dialog is made.
        WhiteBoradManager.getInstance().setCurrentFileDoc(doc);
        CourseThumbnailDialog thumbnails = new CourseThumbnailDialog();
        // The bundle setBundle returns becomes the dialog's arguments.
        thumbnails.setArguments(thumbnails.setBundle(0, 0, 400, 0.75, Gravity.RIGHT));
        fragments.add(thumbnails);
        // A layout listener that sets layout params (CourseDialog's class list) asks for a new frame on
        // every pass; with unpaused vsync those frames come at 0 ms and an idle never ends. Frames
        // come at 16 ms here, and each screen gets a bounded 100 ms.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        for (Fragment f : fragments) {
            String name = f.getClass().getName();
            // A fresh host per fragment keeps one fragment's views and back stack out of the next.
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            try {
                if (f instanceof DialogFragment) {
                    ((DialogFragment) f).show(host.getSupportFragmentManager(), name);
                } else {
                    // commitNow attaches plain fragments synchronously; dialog fragments go
                    // through show, whose commit is queued.
                    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f, name).commitNow();
                }
                // Flushes the queued show commit so a dialog fragment has created its view before
                // the check below.
                host.getSupportFragmentManager().executePendingTransactions();
                // Advances the paused looper by 100 ms, which at 16 ms per frame runs at most six
                // frames, so a layout listener that keeps asking for frames cannot hang the test.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // A fragment that threw nothing but made no view still counts as a failure.
                if (f.getView() == null) {
                    failures.add(name + ": no view");
                }
            } catch (Throwable e) {
                failures.add(name + ": " + describe(e));
            }
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        try {
            // These three take specific arguments and are made directly; the first one that throws
            // skips the rest, and its failure is listed without a class name.
            new IdentitySelectedPopWindow(host, "身份", Arrays.asList(new IdentityBean("学生", true)));
            CustomPickerPopupWindow.getInstance();
            // An anonymous subclass gives closePop and playVideoItem empty bodies.
            new LiveClassPlayBackListPop(host, new PlayBackListBean(), 1080, 1920) {
                @Override
                public void closePop() {
                }

                @Override
                public void playVideoItem(int num) {
                }
            };
        } catch (Throwable e) {
            failures.add(describe(e));
        }
        for (String name : WINDOWS) {
            try {
                Class<?> c = Class.forName(name);
                // Starts from the first declared constructor and switches to any whose first
                // parameter is a Context or a subtype, keeping the last such one in the order the
                // array lists them.
                Constructor<?> k = c.getDeclaredConstructors()[0];
                for (Constructor<?> x : c.getDeclaredConstructors()) {
                    if (x.getParameterCount() > 0 && Context.class.isAssignableFrom(x.getParameterTypes()[0])) {
                        k = x;
                    }
                }
                // Lets private and package-private constructors be called.
                k.setAccessible(true);
                Object[] args = new Object[k.getParameterCount()];
                Class<?>[] types = k.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    Class<?> t = types[i];
                    // Each parameter gets the host when the host fits its type, zero, false or an
                    // empty string for int, long, float, boolean and String, and null otherwise; a
                    // (Context, int, String) constructor gets (host, 0, "").
                    args[i] = t.isInstance(host) ? host : t == int.class ? 0 : t == boolean.class ? false
                            : t == long.class ? 0L : t == float.class ? 0f : t == String.class ? "" : null;
                }
                Object w;
                java.lang.reflect.Method single = null;
                // Finds a public no-argument getInstance, the last one getMethods lists if there
                // are several.
                for (java.lang.reflect.Method m : c.getMethods()) {
                    if (m.getName().equals("getInstance") && m.getParameterCount() == 0) {
                        single = m;
                    }
                }
                // a window kept as one instance (its constructor refuses a second) is taken as the app takes it
                w = single != null ? single.invoke(null) : k.newInstance(args);
                // Dialogs are also shown so their show path runs; other windows are only
                // constructed.
                if (w instanceof Dialog) {
                    ((Dialog) w).show();
                }
            } catch (Throwable e) {
                failures.add(name + ": " + describe(e));
            }
        }
        // Printed first so the whole list is in the test output, then asserted with the same list
        // as the failure message.
        System.out.println("FAILURES\n" + String.join("\n", failures));
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /**
     * Unwraps e down to its deepest cause, through any InvocationTargetException, and appends the
     * first stack frame from a com.zalnotra, com.talmeno or com.velmeren class as class:line, so a
     * reflective failure reads like NullPointerException @ com.zalnotra.SomeWindow:57; with no
     * such frame only the throwable's toString is returned.
     */
    static String describe(Throwable e) {
        while (e.getCause() != null && (e instanceof java.lang.reflect.InvocationTargetException || e.getCause() != e)) {
            if (e.getCause() == null) break;
            e = e.getCause();
        }
        StringBuilder s = new StringBuilder(e.toString());
        for (StackTraceElement el : e.getStackTrace()) {
            if (el.getClassName().startsWith("com.zalnotra") || el.getClassName().startsWith("com.talmeno")
                    || el.getClassName().startsWith("com.velmeren")) {
                s.append(" @ ").append(el.getClassName()).append(':').append(el.getLineNumber());
                break;
            }
        }
        return s.toString();
    }
}
