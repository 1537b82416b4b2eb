/*
 * Shows the songs passed in the intent extra "list" and opens a score detail screen for the tapped
 * song. initData2 builds a MusicListAdapter over the list and puts the song count in the title.
 * initListener attaches the click handler only when that adapter exists, so a missing extra leaves
 * an empty screen with no listener.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.Song;
import com.dormetra.app.ui.adapter.MusicListAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

public class MusicListActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public BaseQuickAdapter adapter;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_music_list);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        // The extra is cast unchecked to List<Song>; a null extra skips both the title and the
        // list setup.
        List<Song> songs = (List<Song>) getIntent().getSerializableExtra("list");
        if (songs != null) {
            // Example: for 12 songs the title is the fixed label with 12 inside the brackets.
            tvTitle.setText("曲目列表（" + songs.size() + "）");
            initDefaultLinearRecyclerView(createAdapter(songs), null);
        }
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }

    @Override
    public void initListener() {
        if (adapter != null) {
            // The lambda's adapter parameter shadows the field. The tapped Song's score_id is
            // passed as an int extra to the route path, which ARouter resolves to the target
            // screen.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Song song = (Song) adapter.getData().get(position);
                ARouter.getInstance().build("/app/ScoreDetailActivity").withInt("score_id",song.getScore_id()).navigation();
            });
        }
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    private BaseQuickAdapter createAdapter(List<Song> songList) {
        adapter = new MusicListAdapter(songList);
        return adapter;
    }
}
