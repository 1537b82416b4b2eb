/*
 * Runs the points store screen. Each onResume asks PointStorePresenter to load the store data, and
 * the presenter answers through onPointStore. On success the screen fills the available-points
 * label and a grid of goods; on failure it shows the message. Tapping an item opens
 * PointStoreGoodsDetailActivity with that item's goods_id. The record and guide images open their
 * screens only for a logged-in user, and otherwise navigate to /app/LoginActivity.
 */
package com.dormetra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.presenter.PointStorePresenter;
import app.view.PointStoreCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.PointStoreEntity;
import com.dormetra.app.ui.adapter.PointStoreGoodsAdapter;
import com.dormetra.app.utils.GridSpaceItemDecoration;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

public class PointStoreActivity extends BaseMvpActivity<PointStorePresenter> implements PointStoreCallback {
  @BindView(R.id.tv_point)
  public TextView tvPoint;

  @Override
  public PointStorePresenter createPresenter() {
    // The activity passes itself as the callback for onPointStore.
    return new PointStorePresenter(this);
  }

  @Override
  public void initLayout() {
    setContentView(R.layout.activity_point_store);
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
    StatusBarUtil.setStatusBarColor(PointStoreActivity.this, getResources().getColor(R.color.white));
    StatusBarUtil.setCommonUI(PointStoreActivity.this, true);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loading here rather than in initView refreshes the balance and goods each time the screen
    // returns to the front, for example after an exchange.
    presenter.loadPointStore();
  }

  @Override
  public void onPointStore(boolean isSuccess, String msg, PointStoreEntity data) {
    if (isSuccess) {
      showStoreData(data);
    } else {
      showMessage(msg);
    }
  }

  private void showStoreData(PointStoreEntity data) {
    // A success report with no entity leaves the screen unchanged.
    if (data == null) {
      return;
    }

    // Appending an empty string converts the value to a String before it is displayed.
    tvPoint.setText(data.getPoint_available()+"");
    // Tablets show three goods per row, phones two
    if (ScreenUtils.isTabletDevice(context)) {
      // The span count given to GridSpaceItemDecoration must match the grid's span count. Here
      // both are 3, with 1dp gaps converted to pixels by dip2px.
      initGridRecyclerViewById(R.id.recyclerView,createGoodsAdapter(data.getPoint_goods_list()),new GridSpaceItemDecoration(3,ScreenUtils.dip2px(1), ScreenUtils.dip2px(1)),3);
    } else {
      initGridRecyclerViewById(R.id.recyclerView,createGoodsAdapter(data.getPoint_goods_list()),new GridSpaceItemDecoration(2,ScreenUtils.dip2px(1), ScreenUtils.dip2px(1)),2);
    }
  }

  private BaseQuickAdapter createGoodsAdapter(List<PointStoreEntity.PointGoodsListDTO> goodsList) {
    // A new adapter and listener are built each time store data arrives, and they replace the
    // previous grid contents.
    PointStoreGoodsAdapter goodsAdapter = new PointStoreGoodsAdapter(goodsList, context);
    goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is read from the adapter at the tapped position, so the goods_id matches the
        // cell the user touched.
        PointStoreEntity.PointGoodsListDTO bean = goodsAdapter.getItem(position);
        Intent intent = new Intent(PointStoreActivity.this.getContext(PointStoreActivity.this),
            PointStoreGoodsDetailActivity.class);
        intent.putExtra("goods_id",bean.getGoods_id());
        startActivity(intent);
      }
    });
    return goodsAdapter;
  }

  // Gives listeners access to the activity's context
  public static Context getContext(PointStoreActivity activity) {
    // The anonymous item listener uses this to reach the activity's context field.
    return activity.context;
  }

  @OnClick({R.id.img_back, R.id.img_rhjl, R.id.img_jggl})
  public void bindClick(View v) {
    switch (v.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.img_rhjl:
        // Both the record and the guide entry check the login session on every click, so a user
        // who logs in and returns reaches the screen on the next tap.
        if (UserSession.getInstance().isLoggedIn()) {
          startActivity(new Intent(context,ExchangeRecordActivity.class));
        } else {
          ARouter.getInstance().build("/app/LoginActivity").navigation();
        }
        break;
      case R.id.img_jggl:
        if (UserSession.getInstance().isLoggedIn()) {
          startActivity(new Intent(context,PointHelpActivity.class));
        } else {
          ARouter.getInstance().build("/app/LoginActivity").navigation();
        }
        break;
      default:
        break;
    }
  }
}
