/*
 * Shows one points value, taken from the "point" extra, in a text view on the screen reached by
 * the /app/PointDesActivity route. Setup is split across the base-class hooks, and only initLayout
 * and initView do work here.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.config2.ValueHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;

@Route(path = "/app/PointDesActivity")
public class PointDesActivity extends BaseMvpActivity {
  @BindView(R.id.tv_point)
  public TextView tvPoint;

  @Autowired(name = "point")

  public int point;

  @Override
  public ValueHolder createPresenter() {
    // Returns null, so this screen has no presenter.
    return null;
  }

  @Override
  public void initLayout() {
    setContentView(R.layout.activity_jy_point);
    ButterKnife.bind(this);
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListener() {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setStatusBarColor(R.color.colorPrimary);
    // Appending an empty string turns the int into text, because setText(int) would instead treat
    // the number as a string resource id.
    tvPoint.setText(point + "");
  }
}
