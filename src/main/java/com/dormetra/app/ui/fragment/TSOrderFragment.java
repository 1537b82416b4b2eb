/*
 * Lists a teacher's orders of one type and lets the user confirm or cancel each order, or open its
 * detail screen. The list is loaded each time the page becomes visible and again after a
 * successful save or removal; a failed call only shows the message. The first reply builds the
 * adapter and hands it to the base-class list helper, and later replies replace its data in place.
 * Row buttons and row taps only forward the order number to the presenter or to
 * TSOrderDetailActivity.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.view.TSOrderListCallback;
import app.presenter.OrderPresenter;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TSOrderListEntity;
import com.dormetra.app.ui.activity.TSOrderDetailActivity;
import com.dormetra.app.ui.adapter.TSOrderListAdapter;

import java.util.List;

public class TSOrderFragment extends BaseMvpFragment<OrderPresenter> implements TSOrderListCallback {

    /**
     * Read from the "type" argument in initData; it is -1 when the argument is missing.
     */
    public int orderType; //订单类型

    public TSOrderListAdapter orderAdapter;

    /**
     * The type is stored in the arguments so that initData can read it back.
     */
    public static TSOrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        TSOrderFragment fragment = new TSOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_course_online_type, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void bindViews(View rootView) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on every switch to visible, using the session user's teacher_verify_id and
        // orderType.
        if (isVisibleToUser) {
            presenter.loadOrderList(UserSession.getInstance().getUser().getTeacher_verify_id(), 0, orderType);
        }
    }

    @Override
    public void initData() {
        orderType = getArguments().getInt("type", -1);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onTSOrderList(boolean success, String message, TSOrderListEntity entity) {
        if(success) {
            showOrderList(entity);
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onOrderSaved(boolean success, String message, NormalResult result) {
        if(success) {
            // A successful save reloads the whole list instead of editing a single row.
            presenter.loadOrderList(UserSession.getInstance().getUser().getTeacher_verify_id(), 0, orderType);
        } else {
            showMessage(message);
        }
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void onOrderRemoved(boolean success, String message, NormalResult result) {
        if(success) {
            presenter.loadOrderList(UserSession.getInstance().getUser().getTeacher_verify_id(), 0, orderType);
        } else {
            showMessage(message);
        }
    }

    private void showOrderList(TSOrderListEntity orderListEntity) {
        // A null entity leaves the list as it is.
        if(orderListEntity == null)
            return;

        List<TSOrderListEntity.OrderListBean> orderListBeans = orderListEntity.getOrder_list();

        // createOrderAdapter also assigns orderAdapter, so this branch runs only for the first
        // reply.
        if(orderAdapter == null) {
            initRecyclerView(createOrderAdapter(orderListBeans), null);
        } else {
            orderAdapter.getData().clear();
            orderAdapter.addData(orderListBeans);
            orderAdapter.notifyDataSetChanged();
        }

    }

    private BaseQuickAdapter createOrderAdapter(List<TSOrderListEntity.OrderListBean> orderListBeans) {

        orderAdapter = new TSOrderListAdapter(orderListBeans, activity);
        // Both image buttons must be registered here for the child click listener to receive them.
        orderAdapter.addChildClickViewIds(R.id.img_qrsh, R.id.img_qxdd);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is looked up by position, and only its order number is forwarded.
                TSOrderListEntity.OrderListBean orderInfo = orderAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_qrsh:// 确认订单
                        requestConfirmOrder(orderInfo.getOrder_no());
                        break;
                    case R.id.img_qxdd:// 取消订单
                        requestCancelOrder(orderInfo.getOrder_no());
                        break;
                }
            }
        });

        // A row tap opens the detail screen, keyed by order_no.
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TSOrderListEntity.OrderListBean orderInfo = orderAdapter.getItem(position);
                Intent intent = new Intent(activity, TSOrderDetailActivity.class);
                intent.putExtra("order_no", orderInfo.getOrder_no());
                startActivity(intent);
            }
        });


        // Inflated with no parent; the adapter shows it when the list is empty.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_no_order, null);
        orderAdapter.setEmptyView(emptyView);
        return orderAdapter;
    }

    // 确认订单
    private void requestConfirmOrder(String orderNo) {
        presenter.confirmOrder(orderNo);
    }

    // 取消订单
    private void requestCancelOrder(String orderNo) {
        presenter.cancelOrder(orderNo);
    }

}
