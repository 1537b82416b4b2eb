/*
 * Shows the selected songs passed in the intent and lets the user remove them one at a time. The
 * list arrives as the "list" parcelable extra; if it is present an adapter is built over it, and
 * the delete listener is attached only when that adapter exists. Each delete first posts a
 * DeleteSelectScoreMsg with the song's score id and its position, then removes the row. No
 * presenter is created.
 */
package com.dormetra.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.Song;
import com.dormetra.app.model.eventbusmsg.DeleteSelectScoreMsg;
import com.dormetra.app.ui.adapter.SelectScoreAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeleteSelectScoreActivity extends BaseMvpActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView rv;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.ll_main)
    public LinearLayout llMain;

    /**
     * Null until initData2 finds a list; initListener checks it.
     */
    public SelectScoreAdapter selectScoreAdapter;

    public List<Song> songs;

    @OnClick(R.id.img_back)
    public void finish(View v) {
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.layout_recyclerview);
        // Binding must follow setContentView, since the views are looked up in that layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        llMain.setBackgroundColor(Color.parseColor("#F2F2F2"));

        tvTitle.setText("已选");
        // Null when the intent has no "list" extra; then no adapter is made and no delete listener
        // is attached.
        songs = getIntent().getParcelableArrayListExtra("list");

        if (songs == null) {
            return;
        }
        // 创建适配器, 并初始化RecyclerView
        initDefaultLinearRecyclerView(createAdapter(), null);
    }

    @Override
    public void initListener() {
        // If the list was missing, or this runs before initData2 has built the adapter, taps on
        // the delete icon do nothing.
        if (selectScoreAdapter != null) {
            selectScoreAdapter.addChildClickViewIds(R.id.img_delete);
            selectScoreAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    int id = view.getId();
                    if (id == R.id.img_delete) {
                        // Posted before removal so get(position) still returns the tapped song;
                        // the position sent is its index before the row is removed.
                        EventBus.getDefault().post(new DeleteSelectScoreMsg(selectScoreAdapter.getData().get(position).getScore_id(), position));
                        selectScoreAdapter.removeAt(position);
                        // After removal, the row now at this index is the former next item, so it
                        // is redrawn; deleting the last row leaves position equal to size and
                        // skips this. Example: with 3 songs, deleting index 2 leaves size 2, so
                        // nothing is redrawn.
                        if (position < selectScoreAdapter.getData().size()) {
                            selectScoreAdapter.notifyItemChanged(position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public ValueHolder createPresenter() {
        // Returning null means this screen has no presenter to use.
        return null;
    }

    private BaseQuickAdapter createAdapter() {
        // Stored in the field so initListener can attach the delete listener to this same adapter.
        selectScoreAdapter = new SelectScoreAdapter(songs, true);
        return selectScoreAdapter;
    }

}
