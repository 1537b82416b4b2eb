/*
 * Shows a list of songs passed in the Intent extra "list" and lets the user reorder them by
 * dragging, select them by tapping or with select-all, and delete the selected ones. Drag start
 * and deletion set the shared changed flag. The back button hands the list and that flag back to
 * the caller with result code 100. The presenter callbacks do nothing here.
 */
package com.dormetra.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import app.presenter.CourseScorePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.CourseScoreEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.Song;
import com.dormetra.app.ui.adapter.CourseScoreAdjustAdapter;
import app.view.CourseScoreCallback;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ScoreAdjustActivity")
public class ScoreAdjustActivity extends BaseMvpActivity<CourseScorePresenter> implements CourseScoreCallback {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.recyclerView)
    public RecyclerView rv;
    @BindView(R.id.tv_all)
    public TextView tvAllSelect;
    /**
     * The injector class fills this from the "classHourId" extra, so -1 remains only when that
     * extra is missing.
     */
    @Autowired(name = "classHourId")
    public int classHourId = -1;
    public CourseScoreAdjustAdapter adapter;
    /**
     * initData2 replaces this with the Intent's list, which may be null. finish returns whatever
     * list this field then holds.
     */
    public List<Song> songList = new ArrayList<>();

    //标记数据是否有改变，如排序成功，或者删除成功
    public boolean changed;
    @Override
    public CourseScorePresenter createPresenter() {
        return new CourseScorePresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.layout_recyclerview);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);
        llMain.setBackgroundColor(getResources().getColor(R.color.white_f2));
        rv.setBackgroundColor(getResources().getColor(R.color.white_f2));
        tvTitle.setText("曲目调整");
        songList = getIntent().getParcelableArrayListExtra("list");
        if (songList == null || songList.size() == 0) return;
        llBottom.setVisibility(View.VISIBLE);
        tvDelete.setTextColor(Color.parseColor("#A94CE0"));

        // initAdapter must run first because it assigns the adapter field that initListener, all
        // and delete use.
        initDefaultLinearRecyclerView(initAdapter(), null);
    }

    /**
     * Builds the adapter over songList with dragging turned on. Only the start of a drag is
     * observed: it sets changed. Moving and drop events are ignored.
     */
    private BaseQuickAdapter initAdapter() {
        adapter = new CourseScoreAdjustAdapter(songList);
        // 开启拖拽
        adapter.getDraggableModule().setDragEnabled(true);
        // 设置拖拽时的交互监听
        adapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                // Any call to onItemDragStart marks the list as changed, so finish reports isChange as true.
                changed = true;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
            }
        });

        return adapter;
    }

    @Override
    public void initListener() {
        if (adapter != null) {
            // The lambda parameter named adapter shadows the field, so the body reaches the
            // activity's adapter through ScoreAdjustActivity.this. A tap flips that one song's
            // selected flag and redraws only its row.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Song song = ScoreAdjustActivity.this.adapter.getData().get(position);
                song.setSelected(!song.isSelected());
                ScoreAdjustActivity.this.adapter.notifyItemChanged(position);
            });
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCourseScoreLoaded(boolean pullRefresh, String msg, CourseScoreEntity result) {

    }

    @Override
    public void onNormalResultReceived(boolean isDelete, String msg, NormalResult result) {

    }

    @OnClick(R.id.tv_all)
    public void all(View v) {
        // The button's label holds the mode. While it reads 全选, a click selects every song and
        // relabels it 取消. Any other label clears every selection and restores 全选.
        if (tvAllSelect.getText().equals("全选")) {
            tvAllSelect.setText("取消");
            setAllSelected(true);
        } else {
            tvAllSelect.setText("全选");
            setAllSelected(false);
        }
    }

    /**
     * Sets the same flag on each item the adapter holds, then redraws all rows at once, since any
     * number of rows may have changed.
     */
    private void setAllSelected(boolean selected) {
        for (Song song : adapter.getData()) {
            song.setSelected(selected);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delete)
    public void delete(View v) {
        // 遍历副本，避免删除时修改正在遍历的列表
        for (Song song : new ArrayList<>(adapter.getData())) {
            // For example, with A selected, B not, and C selected, A and C are removed and B
            // stays. If nothing is selected, changed keeps its previous value.
            if (song.isSelected()) {
                changed = true;
                adapter.remove(song);
            }
        }
        // Redraws the whole list after any per-item removals.
        adapter.notifyDataSetChanged();

    }

    @OnClick(R.id.img_back)
    public void finish(View v) {
        // Only a non-null list produces a result. Without one the screen closes and no result is
        // set.
        if (songList != null) {
            Intent i = new Intent();
            // The cast holds because songList is either the ArrayList from its initializer or the
            // one the Intent returned.
            i.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) songList);
            i.putExtra("isChange", changed);
            setResult(100,i);
        }
        // Calls the no-argument Activity.finish, not this View overload, so it does not recurse.
        finish();
    }
}
