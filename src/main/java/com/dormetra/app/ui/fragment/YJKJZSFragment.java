/*
 * Shows a single image whose address comes from the presenter. initData requests the info.
 * onYJKJZS then hands the returned url to GlideUtil to load into img, or shows the message on
 * failure.
 */
package com.dormetra.app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.view.YJKJZSCallback;
import app.presenter.YjkjzPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.YJKJZSEntity;
import com.dormetra.app.utils.GlideUtil;

public class YJKJZSFragment extends BaseMvpFragment<YjkjzPresenter> implements YJKJZSCallback {

    @BindView(R.id.img)
    public ImageView img;

    public static Fragment newInstance() {
        return new YJKJZSFragment();
    }

    @Override
    public YjkjzPresenter createPresenter() {
        return new YjkjzPresenter(this);
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_yjkjzs, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        presenter.loadYjkjzInfo();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onYJKJZS(boolean isSuccess, String message, YJKJZSEntity yjkjzsEntity) {
        if (isSuccess) {
            // The url is passed on unchanged; handling an empty or missing url is left to
            // GlideUtil.
            String url = yjkjzsEntity.getUrl();
            GlideUtil.loadImage(activity, url, img);
        } else {
            showMessage(message);
        }
    }
}
