package com.dormetra.app;

import static com.dormetra.app.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.dormetra.app.ui.activity.MyCollectionActivity;
import com.dormetra.app.ui.activity.ScoreDetailActivity;
import com.dormetra.app.ui.activity.SearchActivity;
import com.dormetra.app.ui.fragment.QKFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Score library (jobs 22, 23, 27): browse the categories, search scores by keyword, favourite a score. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Before
    public void setUp() throws Exception {
        Servers.api();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /** The text of the row at position, laid out the way the screen shows it. */
    static String row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        TextView name = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name);
        return name.getText().toString();
    }

    @Test
    public void libraryTabShowsCategories() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QKFragment library = new QKFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        waitFor(() -> library.viewPager.getAdapter() != null);
        PagerAdapter pages = library.viewPager.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals("钢琴考级", pages.getPageTitle(0));
        assertEquals("流行曲目", pages.getPageTitle(1));
    }

    @Test
    public void searchShowsMatchingScores() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.edt_key);
        RecyclerView songs = search.findViewById(R.id.rv_song);

        key.setText("贝多芬");
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_song).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_noContent).getVisibility());
        assertTrue(row(songs, 0).startsWith("欢乐颂"));
        assertTrue(row(songs, 1).startsWith("致爱丽丝"));

        key.setText("没有这首曲子");
        waitFor(() -> search.findViewById(R.id.tv_noContent).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.ll_song).getVisibility());
    }

    @Test
    public void favouriteAScore() throws Exception {
        Servers.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreDetailActivity.class).putExtra("score_id", 2);
        ScoreDetailActivity score = Robolectric.buildActivity(ScoreDetailActivity.class, intent).setup().get();
        waitFor(() -> score.favoriteState == 0);
        score.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> score.favoriteState == 1);

        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        waitFor(() -> favourites.scoreAdapter.getData().size() == 1);
        assertEquals("欢乐颂", favourites.scoreAdapter.getData().get(0).getName());
    }
}
