/*
 * Shows one activity's details and a ranking list, fetched for the id given to newInstance, plus a
 * dialog that explains the page. initData underlines the tv_sm link and asks the presenter for
 * data. The reply comes back in onTeacherRelation, which fills the three text views and sets up
 * the list when ranks exist. Tapping tv_sm opens the dialog through showSM.
 */
package com.dormetra.app.ui.fragment;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.view.TeacherRelationCallback;
import app.presenter.TeacherRlPresenter;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.TeacherRLEntity;
import com.dormetra.app.ui.adapter.TeacherRLAdapter;

import java.util.List;

public class XinXiuFragment extends BaseMvpFragment<TeacherRlPresenter> implements TeacherRelationCallback {
    @BindView(R.id.tv_sm)
    public TextView tvSM;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_theme)
    public TextView tvTheme;

    private BaseQuickAdapter createRankAdapter(List<TeacherRLEntity.RankListBean> rankListBeans) {
        return new TeacherRLAdapter(rankListBeans);
    }


    /**
     * The course id is stored under the key "type", which initData reads back.
     */
    public static Fragment newInstance(int courseId) {
        XinXiuFragment fragment = new XinXiuFragment();
        Bundle args = new Bundle();
        args.putInt("type", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TeacherRlPresenter createPresenter() {
        TeacherRlPresenter presenter = new TeacherRlPresenter(this);
        return presenter;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_teacher_xinxiu, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // setFlags replaces all paint flags with the underline flag alone rather than adding it to
        // the existing ones.
        tvSM.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        int type = getArguments().getInt("type");
        presenter.loadTeacherRl(type);
    }


    @Override
    public void initListener() {

    }

    /**
     * A null info leaves the three text views with their layout text.
     */
    private void bindActivityInfo(TeacherRLEntity.ActivityInfoBean activityInfo) {
        if (activityInfo == null) {
            return;
        }
        tvName.setText(activityInfo.getTitle());
        tvTheme.setText(activityInfo.getContent());
        tvTime.setText(activityInfo.getTime_range());
    }

    /**
     * With no ranks, no adapter is attached to the list.
     */
    private void showRankList(List<TeacherRLEntity.RankListBean> rankList) {
        if (rankList == null || rankList.size() == 0) {
            return;
        }
        initRecyclerView(createRankAdapter(rankList), null);
    }

    @OnClick({R.id.tv_sm})
    public void showSM() {
        // Tapping outside does not close the dialog; the img_finish view inside the dialog layout
        // cancels it.
        Dialog dialog = new LayoutDialog(activity, R.style.customDialog, R.layout.dialog_rl_sm);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.img_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    @Override
    public void onTeacherRelation(boolean isSuccess, String message, TeacherRLEntity teacherRLEntity) {
        // A success with a null entity changes nothing, and a failure only shows the message.
        if (isSuccess) {
            if (teacherRLEntity != null) {
                bindActivityInfo(teacherRLEntity.getActivity_info());
                showRankList(teacherRLEntity.getRank_list());
            }
        } else {
            showMessage(message);
        }
    }
}
