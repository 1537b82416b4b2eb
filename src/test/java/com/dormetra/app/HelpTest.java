/*
 * Robolectric tests drive the help screens, and each test first calls Servers.api(). One test
 * opens the FAQ list and taps a question. It then checks the answer page, swipes the banner to its
 * picture and taps the picture into a full-screen preview. The other test searches by a hot tag
 * and taps a result so it enters the history, then empties the history through a confirmation
 * dialog. Both tests poll with waitFor until asynchronous loading and layout have settled, and
 * tearDown idles the main looper so work posted late still runs inside the test that caused it.
 */
package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.ui.activity.NormalQuestionActivity;
import com.dormetra.app.ui.activity.NormalQuestionDetailActivity;
import com.dormetra.app.ui.activity.SearchQuestionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Browse the FAQ and read an answer with its picture, video and similar questions; search by a hot tag. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        // Runs the tasks still queued on the main looper so they finish within this test instead
        // of running during the next one.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void openAQuestionFromTheFaq() throws Exception {
        NormalQuestionActivity faq = Robolectric.buildActivity(NormalQuestionActivity.class).setup().get();
        RecyclerView groups = faq.findViewById(R.id.recyclerView);
        // The list is filled asynchronously, so the adapter is checked for null before its count,
        // and the list must hold exactly one group.
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        waitFor(() -> groups.getChildCount() == 1 && Servers.onScreen(groups.getChildAt(0)));
        // Measuring at a phone width of 1080 px exactly, with a height of up to 4000 px, and then
        // laying out by hand binds the row so that findViewHolderForAdapterPosition(0) returns a
        // holder.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, groups.getMeasuredHeight());
        View group = groups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("常见问题", ((TextView) group.findViewById(R.id.tv_type)).getText().toString());

        // The inner list's click listener is called directly with position 1, the group's second
        // question, which the assertions below expect to be 如何找回密码.
        BaseQuickAdapter<?, ?> questions = (BaseQuickAdapter<?, ?>) ((RecyclerView) group.findViewById(R.id.recyclerView)).getAdapter();
        questions.getOnItemClickListener().onItemClick(questions, group, 1);
        // The intent the FAQ activity recorded as started is replayed to build the answer screen.
        NormalQuestionDetailActivity answer = Robolectric.buildActivity(NormalQuestionDetailActivity.class,
                shadowOf(faq).getNextStartedActivity()).setup().get();
        TextView question = answer.findViewById(R.id.tv_question);
        // The question text arrives after the activity is set up, so the assertion waits until the
        // view holds text.
        waitFor(() -> question.length() > 0);
        assertEquals("如何找回密码", question.getText().toString());
        assertEquals("在登录页点击忘记密码，用短信验证码重设。", ((TextView) answer.findViewById(R.id.tv_answer)).getText().toString());
        // its video and picture, and the other question as a similar one
        assertEquals("1/2", answer.tvNum.getText().toString());
        // The counter reads current page over total pages, so 1/2 means the banner holds two
        // pages.
        assertEquals(View.VISIBLE, answer.tv.getVisibility());
        // swiped to the picture, the banner shows it on the screen, the similar question below it
        answer.mBanner.setCurrentItem(answer.mBanner.getCurrentItem() + 1);
        // Idling one second lets the page change settle before the counter is expected to read
        // 2/2.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> "2/2".equals(answer.tvNum.getText().toString()));
        // The first child of the banner's ViewPager2 is the RecyclerView holding the pages, and
        // its layout manager finds the view at the current item.
        RecyclerView pages = (RecyclerView) answer.mBanner.getViewPager2().getChildAt(0);
        waitFor(() -> {
            View picture = pages.getLayoutManager().findViewByPosition(answer.mBanner.getCurrentItem());
            // The picture must be loaded and on screen, and so must the banner container and the
            // first row of the similar-question list.
            return picture != null && ((ImageView) picture).getDrawable() != null && Servers.onScreen(picture)
                    && Servers.onScreen(answer.rlBanner) && Servers.onScreen(answer.mRecyclerView.getChildAt(0));
        });
        // tapped, the picture opens in a full-screen preview
        Servers.tapInWindow(pages.getLayoutManager().findViewByPosition(answer.mBanner.getCurrentItem()));
        // The return value is unused here, because preview() fails through its own wait when the
        // dialog's image never fills it.
        preview();
    }

    /** The picture of the preview dialog the last tap opened, once it is loaded and fills the dialog on the screen. */
    static ImageView preview() throws Exception {
        // Idling first lets the dialog opened by the tap be shown before getLatestDialog is read.
        ShadowLooper.idleMainLooper();
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.image);
        // Filling the dialog means the image's width and height both equal those of its root view.
        waitFor(() -> image.getDrawable() != null && Servers.onScreen(image)
                && image.getWidth() == image.getRootView().getWidth() && image.getHeight() == image.getRootView().getHeight());
        return image;
    }

    /** The search lists the hot questions; a tapped one goes into the history, which 清除 empties,
     * also when the search box is emptied. */
    @Test
    public void searchByAHotTagAndClearTheHistory() throws Exception {
        Servers.logIn();
        SearchQuestionActivity search = Robolectric.buildActivity(SearchQuestionActivity.class).setup().get();
        // The flow layout must show exactly two hot tags, and the first one is tapped.
        waitFor(() -> search.flowLayout.getChildCount() == 2);
        TeacherTest.click(search.flowLayout.getChildAt(0));
        waitFor(() -> search.rvSong.getAdapter() != null && search.rvSong.getAdapter().getItemCount() > 0);
        waitFor(() -> search.rvSong.getChildCount() > 0 && Servers.onScreen(search.rvSong.getChildAt(0)));
        // Tapping the first result is what puts an entry into the search history.
        TeacherTest.click(TeacherTest.item(search.rvSong, 0));
        // Emptying the search box brings back the history, which must then hold exactly one entry
        // that is visible together with the delete control.
        search.edtKey.setText("");
        waitFor(() -> search.rvHistory.getAdapter() != null && search.rvHistory.getAdapter().getItemCount() == 1);
        waitFor(() -> search.rvHistory.getChildCount() == 1 && Servers.onScreen(search.rvHistory.getChildAt(0))
                && Servers.onScreen(search.findViewById(R.id.tv_delete)));
        // The delete control asks for confirmation in an AlertDialog, and only its positive button
        // clears the history and hides llHistory.
        TeacherTest.click(search, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> search.llHistory.getVisibility() == View.GONE);
        // Typing a character and emptying the box again passes once more through the path that
        // shows the history, and the adapter must still report zero items.
        search.edtKey.setText("如");
        search.edtKey.setText("");
        assertEquals(0, search.rvHistory.getAdapter().getItemCount());
    }
}
