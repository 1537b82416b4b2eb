/*
 * Shows the points guide. initView asks PointsPresenter to load the help data, and the presenter
 * reports back through the PointExchangeCallback methods. A successful onPointHelpLoaded builds a
 * PointHelpAdapter from the entity's point_help list and hands it to the base class's linear list
 * setup. A failure shows the returned message, and the back image closes the screen.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.presenter.PointsPresenter;
import app.view.PointExchangeCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ExchangeRecordEntity;
import com.dormetra.app.model.PointHelpEntity;
import com.dormetra.app.ui.adapter.PointHelpAdapter;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

public class PointHelpActivity extends BaseMvpActivity<PointsPresenter> implements PointExchangeCallback {
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @Override
  public PointsPresenter createPresenter() {
    // The activity passes itself as the callback that receives the load results.
    return new PointsPresenter(this);
  }

  @Override
  public void initLayout() {
    setContentView(R.layout.activity_point_help);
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
    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
    presenter.loadPointHelp();
    tvTitle.setText("积分攻略");
  }


  @OnClick({R.id.img_back})
  public void bindClick(View v) {
    switch (v.getId()) {
      case R.id.img_back:
        finish();
        break;
      default:
        break;
    }
  }

  private BaseQuickAdapter createAdapter(List<PointHelpEntity.PointHelpDTO> datas) {
    return new PointHelpAdapter(datas);
  }

  @Override
  public void onExchangeRecordLoaded(boolean isSuccess, String msg, ExchangeRecordEntity data) {

  }

  @Override
  public void onPointHelpLoaded(boolean isSuccess, String msg, PointHelpEntity data) {
    if (isSuccess) {
      // data is read without a null check, so a success report must carry an entity.
      initDefaultLinearRecyclerView(createAdapter(data.getPoint_help()), null);
    } else {
      showMessage(msg);
    }
  }
}
