/*
 * Shows a course introduction. newInstance packs the text and the picture list into the arguments.
 * initData puts the text into tvIntro and hands the pictures to a list adapter through the base
 * class's initRecyclerView. No network load is involved.
 */
package com.dormetra.app.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.CourseOnLineEntity;
import com.dormetra.app.ui.adapter.CourseOnLineIntroAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseOnLineIntroFragment extends BaseMvpFragment {
    @BindView(R.id.tv_intro)
    public TextView tvIntro;

    private BaseQuickAdapter createAdapter(List<CourseOnLineEntity.CourseOnLineBean.PicListBean> path) {
        CourseOnLineIntroAdapter adapter = new CourseOnLineIntroAdapter(path,activity);
        return adapter;
    }

    public static Fragment newInstance(String intro, List<CourseOnLineEntity.CourseOnLineBean.PicListBean> path) {
        Fragment fragment = new CourseOnLineIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intro", intro);
        // The cast requires path to be an ArrayList of Parcelable beans. Any other List type
        // throws ClassCastException here.
        bundle.putParcelableArrayList("pic_path", (ArrayList<? extends Parcelable>) path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_course_online_intro,container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public ValueHolder createPresenter() {
        // Returning null means this fragment has no presenter, and all of its content comes from
        // the arguments.
        return null;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initData() {
        String intro = getArguments().getString("intro");
        // If no "intro" was stored, intro is null and TextView.setText shows empty text.
        tvIntro.setText(intro);
        List<CourseOnLineEntity.CourseOnLineBean.PicListBean> path = getArguments().getParcelableArrayList("pic_path");
        // The picture list is taken back from the arguments exactly as newInstance stored it.
        BaseQuickAdapter adapter = createAdapter(path);
        initRecyclerView(adapter, null);
    }

    @Override
    public void initListener() {

    }
}
