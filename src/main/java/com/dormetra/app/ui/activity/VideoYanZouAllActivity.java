/*
 * Shows the videos passed in the "list" extra and opens the general video player for the one
 * tapped. initParams sets the shared list layout and binds the views, and initData2 sets the
 * title, builds the adapter and attaches the item click handler. The activity loads nothing itself
 * and creates no presenter.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.Video;
import com.dormetra.app.model.VideoUsedCreatePlayer;
import com.dormetra.app.ui.adapter.VideoYanZouAllAdapter;

import java.util.List;

@Route(path = "/app/VideoYanZouAllActivity")
public class VideoYanZouAllActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public List<Video> videos;

    /**
     * Click handler for the back image; this overload takes the clicked view and calls the
     * no-argument finish.
     */
    @OnClick(R.id.img_back)
    public void finish(View view) {
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.layout_recyclerview);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        tvTitle.setText("全部视频");
        videos = getIntent().getParcelableArrayListExtra("list");
        // When the extra is missing, no adapter is created and the list stays empty.
        if (videos != null) {
            VideoYanZouAllAdapter adapter = new VideoYanZouAllAdapter(videos, this);
            initDefaultLinearRecyclerView(adapter, null);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // The tapped item is read from the adapter's data by position. Its fields are
                // copied into a VideoUsedCreatePlayer parcelable sent as "video", and "where" is
                // sent as 1 to the player.
                Video video = adapter.getData().get(position);
                ARouter.getInstance().build("/app/VideoPlayerActivity")
                        .withParcelable("video", new VideoUsedCreatePlayer(video.getScore_video_id(), video.getVideo_path(), video.getVideo_name(),
                                video.getTime(), true, video.getHave_thumb_up(), video.getView_num(), video.getThumbs_up_num(), video.getThumb_path()))
                        .withInt("where", 1).navigation();
            });
        }
    }

    @Override
    public ValueHolder createPresenter() {
        return null;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
