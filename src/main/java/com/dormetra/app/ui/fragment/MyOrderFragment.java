/*
 * Shows one tab of the user's orders. newInstance stores an order type in the arguments, and
 * initData reads it back and asks MyOrderPresenter for the orders of the mobile number held by
 * UserSession. onMyOrderListLoaded turns a successful result into a MyOrderAdapter, which is
 * handed to initRecyclerView. A row button either opens LogisticsActivity, routes to the pay
 * screen through ARouter, or sends a presenter request whose outcome comes back through
 * onNormalResultSubmitted or onNormalResultReceived. A success in onNormalResultReceived reloads
 * the list with the same type.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.config2.UserSession;
import app.view.MyOrderCallback;
import app.presenter.MyOrderPresenter;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.MyOrderListEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.ui.activity.LogisticsActivity;
import com.dormetra.app.ui.adapter.MyOrderAdapter;

import java.util.List;

public class MyOrderFragment extends BaseMvpFragment<MyOrderPresenter> implements MyOrderCallback {

	/**
	 * Set in initData and reused on reload, so the reload fetches the same order type.
	 */
	public int orderType;

	/**
	 * Replaced with a new adapter on every successful load. The row click listener reads items
	 * through this field.
	 */
	public MyOrderAdapter orderAdapter;

	public static MyOrderFragment newInstance(int type) {

		MyOrderFragment fragment = new MyOrderFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public MyOrderPresenter createPresenter() {

		return new MyOrderPresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {

		rootView = inflater.inflate(R.layout.fragment_course_online_type, container, false);
		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	public void initView(View rootView) {

	}

	@Override
	public void initData() {

		// getArguments() is non-null only when the fragment was built with newInstance. A missing
		// key gives -1.
		orderType = getArguments().getInt("type", -1);

		presenter.loadMyOrders(UserSession.getInstance().getMobile(), orderType);
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onMyOrderListLoaded(boolean isSuccess, String msg, MyOrderListEntity data) {

		if (isSuccess) {

			showOrderList(data);

		} else {

			showToast(msg);
		}
	}

	private void showOrderList(MyOrderListEntity entity) {

		// A successful call with no body leaves the current list as it is.
		if (entity == null) {
			return;
		}

		// This local shadows the field, but both refer to the adapter that createOrderAdapter just
		// built.
		BaseQuickAdapter orderAdapter = createOrderAdapter(entity.getOrder_list());

		initRecyclerView(orderAdapter, null);
	}

	private BaseQuickAdapter createOrderAdapter(List<MyOrderListEntity.OrderBean> orders) {

		orderAdapter = new MyOrderAdapter(orders, activity);

		// Only these four child ids trigger onItemChildClick. A button that is not registered here
		// does nothing.
		orderAdapter.addChildClickViewIds(R.id.img_qrsh, R.id.img_ckwl, R.id.img_ljzf, R.id.img_txfh);

		orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

			@Override
			public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

				// position is the adapter position of the tapped row and is used to fetch that
				// row's OrderBean.
				MyOrderListEntity.OrderBean itemData = orderAdapter.getItem(position);

				switch (view.getId()) {

					case R.id.img_txfh:

						requestRemindDelivery(itemData.getGoods_id(), itemData.getPre_id());
						break;

					case R.id.img_qrsh:

						requestConfirmReceipt(itemData.getPre_id());
						break;

					case R.id.img_ckwl:

						Intent intent = new Intent(activity, LogisticsActivity.class);

						intent.putExtra("express_sn", itemData.getExpress_sn());

						intent.putExtra("express_en", itemData.getExpress_en());

						intent.putExtra("express_name", itemData.getExpress_name());

						startActivity(intent);

						break;

					case R.id.img_ljzf:

						// video_id and score_id are sent as -1, and price is sent as the string
						// form of the row's cost.
						ARouter.getInstance().build("/app/PrePayActivity")
								.withInt("goods_id", itemData.getGoods_id())
								.withInt("video_id", -1)
								.withInt("score_id", -1)
								.withString("title", "立即支付")
								.withString("goods_name", itemData.getGoods_info().getGoods_name())
								.withString("price", itemData.getCost() + "").navigation();
						break;
				}
			}
		});

		// The adapter shows this view when the order list has no items.
		View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_no_order, null);

		orderAdapter.setEmptyView(emptyView);

		return orderAdapter;
	}

	private void requestRemindDelivery(int goodsId, int preId) {

		presenter.updatePreOrder(goodsId, preId);
	}

	private void requestConfirmReceipt(int preOrderId) {

		presenter.cancelPreOrder(preOrderId);
	}

	@Override
	public void onNormalResultSubmitted(boolean isSuccess, String msg, NormalResult data) {

		if (isSuccess) {

			// On success a fixed message is shown and msg is ignored.
			showToast("提醒已发送");

		} else {

			showToast(msg);
		}
	}

	@Override
	public void onNormalResultReceived(boolean isSuccess, String msg, NormalResult data) {

		if (isSuccess) {

			// Reloads the whole list after success so the order's new state is shown.
			presenter.loadMyOrders(UserSession.getInstance().getMobile(), orderType);

		} else {

			showToast(msg);
		}
	}
}
