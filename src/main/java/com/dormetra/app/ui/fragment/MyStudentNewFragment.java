/*
 * Inflates fragment_mydtudent_new and binds three image views and their click methods with
 * ButterKnife. initData then copies the mobile, isIdentify and type arguments into fields. No
 * presenter is created. The Unbinder is released in onDestroyView so the view fields and listeners
 * do not outlive the layout.
 */
package com.dormetra.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;

import java.util.List;

public class MyStudentNewFragment extends BaseMvpFragment {

	@BindView(R.id.img_student)
	public ImageView imgStudent;

	@BindView(R.id.img_tj)
	public ImageView imgTj;
	@BindView(R.id.img_homework)
	public ImageView imgHomework;

	public String mobile;
	public boolean isIdentify;
	public int type;
	public List<Fragment> fragments;

	public int currentIndex = 0;

	private Unbinder unbinder;

	/**
	 * Without a type argument, initData falls back to type 0.
	 */
	public static Fragment newInstance(String mobile, boolean isIdentify) {
		Fragment fragment = new MyStudentNewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("mobile", mobile);
		bundle.putBoolean("isIdentify", isIdentify);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static Fragment newInstance(String mobile, boolean isIdentify, int type) {
		Fragment fragment = new MyStudentNewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("mobile", mobile);
		bundle.putBoolean("isIdentify", isIdentify);
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public ValueHolder createPresenter() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.fragment_mydtudent_new, container, false);
		// The Unbinder is kept so that onDestroyView can undo this binding.
		unbinder = ButterKnife.bind(this, rootView);

		return rootView;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Setting unbinder to null after unbind makes a repeated onDestroyView skip it, since a
		// second unbind call on the same binding would throw.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	@Override
	public void initView(View rootView) {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initData() {
		// getArguments() is set only by newInstance. A missing boolean reads as false.
		mobile = getArguments().getString("mobile");
		isIdentify = getArguments().getBoolean("isIdentify");
		type = getArguments().getInt("type", 0);
	}

	@OnClick(R.id.img_student)
	public void student(View view) {
	}

	@OnClick(R.id.img_tj)
	public void tj(View view) {
	}

	@OnClick(R.id.img_homework)
	public void homework(View view) {
	}
}
