/*
 * Shows one of three hot-point lists, chosen by the "opt" argument: institutions, students or the
 * songs of a book. initData styles the header for the chosen type and asks the presenter for
 * hot-point data. The callback builds the institution or student list directly. For type 2 it
 * makes a second request for the book detail instead, and that book's songs become a clickable
 * list. Each response hands a freshly built adapter to initRecyclerView.
 */
package com.dormetra.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.presenter.BookDetailPresenter;
import app.view.ChildrenDayCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.BookDetailEntity;
import com.dormetra.app.model.ChildrenDayHotPointEntity;
import com.dormetra.app.model.Song;
import com.dormetra.app.ui.adapter.HotPointJGAdapter;
import com.dormetra.app.ui.adapter.HotPointScoreAdapter;
import com.dormetra.app.ui.adapter.HotPointStudentAdapter;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

/**
 * 儿童节热点分布机构、学员、曲目
 */
public class ChildrenDayHotPointFragment extends BaseMvpFragment<BookDetailPresenter> implements ChildrenDayCallback {
    @BindView(R.id.ll)
    public LinearLayout linearLayout;
    @BindView(R.id.tv)
    public TextView tvTitle;
    @BindView(R.id.ll_title)
    public LinearLayout linearLayoutTitle;
    @BindView(R.id.view_space)
    public View viewSpace;

    public int optType;// 0:机构，1:学员，2:曲目

    /**
     * Returns the base Fragment type; the opt value travels in the arguments and is read back in
     * initData.
     */
    public static Fragment newInstance(int opt) {
        Fragment tabFragment = new ChildrenDayHotPointFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("opt", opt);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_children_hot_point, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // getInt without a default yields 0, the institution view, when "opt" is missing.
        optType = getArguments().getInt("opt");
        presenter.loadHotPoints(optType);

        // Needs the views bound in createView. Tablets get the _pad background variants. Any value
        // other than 0 or 1 is treated as the song view, which hides the title row and shows the
        // spacer instead.
        if (optType == 0) {
            linearLayout.setBackgroundResource(ScreenUtils.isTabletDevice(activity) ? R.drawable.bg_jigou_reli_pad : R.drawable.bg_jigou_reli);
            tvTitle.setText("机构名称");
            presenter.loadHotPoints(optType);
        } else if (optType == 1) {
            linearLayout.setBackgroundResource(ScreenUtils.isTabletDevice(activity) ? R.drawable.bg_xueyuan_reli_pad : R.drawable.bg_xueyuan_reli);
            tvTitle.setText("学员");
        } else {
            linearLayoutTitle.setVisibility(View.GONE);
            viewSpace.setVisibility(View.VISIBLE);
            linearLayout.setBackgroundResource(ScreenUtils.isTabletDevice(activity) ? R.drawable.bg_qumu_reli_pad : R.drawable.bg_qumu_reli);
        }


    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public BookDetailPresenter createPresenter() {
        return new BookDetailPresenter(this);
    }

    @Override
    public void onChildrenDayHotPoint(boolean success, String message, ChildrenDayHotPointEntity data) {
        if (success) {
            // For songs the hot-point response supplies only a book id, so the list comes from a
            // follow-up book detail request that is answered in onChildrenBookDetail.
            if (optType == 2) {
                presenter.loadBookDetail(data.getBook_id());
            } else {
                showHotPoints(data);
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onChildrenBookDetail(Boolean success, String message, BookDetailEntity data) {
        if (success) {
            if (data == null) {
                return;
            }
            List<Song> list = data.getBook_info();
            // Builds the song list from the book's songs, with a new adapter on each response.
            initRecyclerView(createScoreAdapter(list), null);
        } else {
            showMessage(message);
        }

    }

    private BaseQuickAdapter createScoreAdapter(List<Song> list) {
        HotPointScoreAdapter adapter = new HotPointScoreAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter1, @NonNull View view, int position) {

                // Reads from the enclosing typed adapter rather than the listener's wildcard
                // parameter, so getItem returns a Song without a cast.
                Song song = adapter.getItem(position);

                // Opens the score detail screen through ARouter by its path, passing the tapped
                // song's score_id.
                ARouter.getInstance().build("/app/ScoreDetailActivity")
                        .withInt("score_id", song.getScore_id()).navigation();
            }
        });
        return adapter;
    }


    /**
     * Institution and student rows get no click handling.
     */
    private BaseQuickAdapter createInstitutionAdapter(List<ChildrenDayHotPointEntity.TopListDTO> list) {
        HotPointJGAdapter adapter = new HotPointJGAdapter(list, activity);
        return adapter;
    }

    private BaseQuickAdapter createStudentAdapter(List<ChildrenDayHotPointEntity.StudentListDTO> list) {

        HotPointStudentAdapter adapter = new HotPointStudentAdapter(list, activity);
        return adapter;
    }

    private void showHotPoints(ChildrenDayHotPointEntity data) {
        if (data == null) {
            return;
        }

        // onChildrenDayHotPoint sends type 2 elsewhere, so only types 0 and 1 are handled here; a
        // null response shows nothing.
        if (optType == 0) {

            List<ChildrenDayHotPointEntity.TopListDTO> jgList = data.getTop_list();
            initRecyclerView(createInstitutionAdapter(jgList), null);

        } else if (optType == 1) {
            List<ChildrenDayHotPointEntity.StudentListDTO> stdList = data.getStudent_list();
            initRecyclerView(createStudentAdapter(stdList), null);
        }
    }
}
