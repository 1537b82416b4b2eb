/*
 * Robolectric tests of the teacher's score annotation in landscape. Each starts from a teacher and
 * student pair and the practice screen for score 1. The first test draws a pen stroke and sends
 * the sheet to the student, then reads the stored file back from its url as a property list. It
 * then copies the annotation to the teacher and deletes it from the list. The second test
 * overflows the pen's undo history and checks what one undo leaves on the bitmap.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static com.dormetra.app.TeacherTest.click;
import static com.dormetra.app.TeacherTest.get;
import static com.dormetra.app.TeacherTest.item;
import static com.dormetra.app.TeacherTest.next;
import static com.dormetra.app.TeacherTest.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetra.app.ui.activity.QianPiActivity;
import com.dormetra.app.ui.activity.QianPiListActivity;
import com.dormetra.app.ui.activity.TanZouActivity;
import com.dormetra.app.ui.view.qianpiview.StickerView;
import com.dd.plist.NSArray;
import com.dd.plist.PropertyListParser;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;

/** Teacher: annotate a score sheet with the pen and send it to a student; the list's row copies and deletes the annotation. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Draws one drag from (100,100) to (300,200): ten moves 10 ms apart, each 20 px right and 10
     * px down, then an up at 120 ms.
     */
    static void stroke(StickerView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100 + i * 20, 100 + i * 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 300, 200, 0));
    }

    /** From the practice screen's 签批: a new annotation, one pen stroke, saved for the student; the annotation file is stored. */
    @Test
    @Config(qualifiers = "land")
    public void annotateAScoreAndSendIt() throws Exception {
        // p[0] is used as the teacher's mobile and p[1] as the student's in the checks below.
        String[] p = TeacherTest.pair();
        TanZouActivity practice = Robolectric.buildActivity(TanZouActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TanZouActivity.class).putExtra("score_id", 1)).setup().get();
        // The annotate button is checked only once the score has loaded.
        waitFor(() -> practice.scoreEntity != null);
        assertTrue(Servers.onScreen(practice.tvQianPi));
        click(practice, R.id.tv_qianpi);
        QianPiListActivity list = next(QianPiListActivity.class);
        click(list, R.id.img_add_homework);
        QianPiActivity sheet = next(QianPiActivity.class);
        // Lets the sheet settle before its buttons and canvas are checked for visibility.
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.tv_huabi, R.id.tv_save, R.id.stickerView}) {
            assertTrue(Servers.onScreen(sheet.findViewById(id)));
        }

        // The pen is switched on for the stroke and off again before saving. One stroke makes one
        // undo entry.
        click(sheet, R.id.tv_huabi);
        stroke(sheet.mStickerView);
        assertEquals(1, sheet.mStickerView.undoStack.size());
        click(sheet, R.id.tv_huabi);
        click(sheet, R.id.tv_save);
        // The save dialog's student list is usable once the adapter is set.
        waitFor(() -> sheet.studentAdapter != null);
        Dialog save = ShadowDialog.getLatestDialog();
        RecyclerView who = save.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(who.getChildAt(0)) && Servers.onScreen(save.findViewById(R.id.tv_sure)));
        assertEquals(p[1], sheet.studentAdapter.getItem(0).getMobile());
        // Selects the first student, who must be p[1], and confirms; the sheet finishes after the
        // save.
        click(item(who, 0));
        click(save.findViewById(R.id.tv_sure));
        waitFor(sheet::isFinishing);

        // Reads the teacher's annotation list for score 1 from the server and takes the first
        // entry's file url.
        JsonObject sign = get("/jyqf/v1/sign?score_id=1", session(p[0])).getAsJsonArray("sign_list").get(0).getAsJsonObject();
        String url = sign.get("url").getAsString();
        // the annotation is stored as a property list of its items (here the one pen stroke), as the student's screen reads it
        try (InputStream in = new URL(url).openStream()) {
            // PropertyListParser reads the whole file; the single pen stroke must give a single
            // item.
            NSArray items = (NSArray) PropertyListParser.parse(in.readAllBytes());
            assertEquals(1, items.count());
        }
        // The teacher's session is set again before the list is rebuilt.
        Servers.logInAs(p[0]);
        // back on the list, the annotation's row opens its copy/edit/delete sheet
        QianPiListActivity again = Robolectric.buildActivity(QianPiListActivity.class, list.getIntent()).setup().get();
        waitFor(() -> again.listAdapter != null && again.listAdapter.getData().size() == 1);
        ShadowLooper.idleMainLooper();
        assertTrue(Servers.onScreen(((RecyclerView) again.findViewById(R.id.recyclerView)).getChildAt(0)));
        click(item(again.findViewById(R.id.recyclerView), 0).findViewById(R.id.img_edit));
        assertEquals("编辑", TeacherTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_edit));
        // 复制 to oneself (the copy dialog's last entry) sends the teacher the same annotation; 删除 takes it off the list
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_look));
        waitFor(() -> again.studentAdapter != null);
        Dialog copy = ShadowDialog.getLatestDialog();
        // The last entry of the copy dialog is the teacher. The copy keeps the same file url, as
        // the studentsign check below requires.
        click(item(copy.findViewById(R.id.recyclerView), again.studentAdapter.getData().size() - 1));
        click(copy.findViewById(R.id.tv_sure));
        // The row's action sheet closing marks the copy as finished.
        waitFor(() -> !again.deleteDialog.isShowing());
        assertEquals(url, get("/jyqf/v1/studentsign?score_id=1", session(p[0])).getAsJsonObject("sign_info").get("url").getAsString());
        Servers.logInAs(p[0]);
        click(item(again.findViewById(R.id.recyclerView), 0).findViewById(R.id.img_edit));
        // Delete from the same sheet; the list must then become empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        waitFor(() -> again.listAdapter.getData().isEmpty());
    }

    /** Past the pen's 120-stroke undo history, 撤销 takes back the newest stroke and the oldest one stays drawn. */
    @Test
    @Config(qualifiers = "land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void undoPastTheHistoryKeepsTheOldestStroke() throws Exception {
        // Native graphics mode lets the test read real pixels from the pen's buffer bitmap.
        TeacherTest.pair();
        TanZouActivity practice = Robolectric.buildActivity(TanZouActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TanZouActivity.class).putExtra("score_id", 1)).setup().get();
        waitFor(() -> practice.scoreEntity != null);
        click(practice, R.id.tv_qianpi);
        click(next(QianPiListActivity.class), R.id.img_add_homework);
        QianPiActivity sheet = next(QianPiActivity.class);
        click(sheet, R.id.tv_huabi);
        StickerView view = sheet.mStickerView;
        long t = SystemClock.uptimeMillis();
        // The oldest stroke is a flat line along y=20 from x=100 to 300. The check below samples
        // (150,20), which lies on it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 300, 20, 0));
        // MAX_HISTORY_SIZE more strokes, all on stroke()'s diagonal, which never reaches y=20,
        // push the total past what the history holds.
        for (int i = 0; i < StickerView.MAX_HISTORY_SIZE; i++) {
            stroke(view);
        }
        // The undo control lives in the eraser popup's content view.
        click(sheet.eraserPopup.getContentView().findViewById(R.id.ll_cx));
        // A non-zero pixel at (150,20) means the first line is still in the buffer after one undo.
        assertNotEquals(0, view.getmBufferBitmap().getPixel(150, 20));
    }
}
