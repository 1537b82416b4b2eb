/*
 * Lists the orders that can be invoiced for one invoice type, lets the user toggle orders to build
 * a running total, and opens the invoice screen with the chosen orders. The presenter fetches the
 * list each time the fragment becomes visible to the user and after an invoice is issued. It
 * delivers the list through onInvoiceOrderList, which fills or refreshes the adapter. Selection
 * lives on each order bean, while totalPrice and totalAmount hold the sum. On every reload the
 * total is brought back to zero, so it never carries over to a fresh list.
 */
package com.dormetra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.view.InvoiceOrderCallback;
import app.presenter.InvoiceOrderPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpFragment;
import com.dormetra.app.model.InvoiceOrderListEntity;
import com.dormetra.app.ui.activity.InvoiceOpenActivity;
import com.dormetra.app.ui.adapter.TSOrderKPListAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 可开发票订单列表
 */
public class CanInvoiceFragment extends BaseMvpFragment<InvoiceOrderPresenter> implements InvoiceOrderCallback {
    @BindView(R.id.tv_price2)
    public TextView tvPrice;

    /**
     * Double copy of totalAmount, used for display, for the Intent extra and for the check on
     * whether anything is selected.
     */
    public double totalPrice = 0;// 已选订单总额
    /**
     * Exact running sum of the selected prices; null means it is rebuilt from totalPrice on the
     * next toggle.
     */
    public BigDecimal totalAmount;

    public TSOrderKPListAdapter orderAdapter;
    /**
     * Invoice type from the "type" argument, or -1 if the Bundle lacks it; sent with every list
     * request.
     */
    public int invoiceType;

    /**
     * The type is passed through arguments so it survives fragment re-creation; initData reads it
     * back.
     */
    public static CanInvoiceFragment newInstance(int type) {
        CanInvoiceFragment tabFragment = new CanInvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public InvoiceOrderPresenter createPresenter() {
        return new InvoiceOrderPresenter(this);
    }

    @Override
    public void onInvoiceOrderList(boolean success, String message, InvoiceOrderListEntity data) {
        if (success) {
            showOrders(data);
        } else {
            showMessage(message);
        }

    }

    @OnClick({R.id.img_next})
    public void next() {
        // Nothing can be submitted before the first list has arrived and created the adapter.
        if (orderAdapter == null) {
            return;
        }

        // Stays null until a selected order is found, so null after the loop means no order was
        // selected, including when the list is empty.
        ArrayList<Integer> ids = null;
        for (InvoiceOrderListEntity.OrdrerListBean order : orderAdapter.getData()) {
            if (order.isSelected()) {
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                ids.add(order.getJgzs_pay_record_id());
            }
        }

        if (ids == null) {
            showMessage("请选择开具发票的订单");
            return;
        }

        // 跳转到开发票界面
        Intent sendIntent = new Intent(activity, InvoiceOpenActivity.class);

        // Request code 10 pairs this launch with the check in onActivityResult.
        sendIntent.putExtra("price", totalPrice);
        sendIntent.putIntegerArrayListExtra("list", ids);
        startActivityForResult(sendIntent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 for request 10 triggers a reload; any other result leaves the list
        // and the total as they are.
        if (requestCode == 10 & resultCode == 110) {
            // 开票后刷新一下列表
            presenter.loadInvoiceOrderList(UserSession.getInstance().getUser().getTeacher_verify_id(), invoiceType);
            if (totalPrice > 0) {
                // 清空已选择的
                totalPrice = 0;
                totalAmount = null;
                tvPrice.setText(totalPrice + "");
            }

        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_invoice_can, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // Expects the arguments set by newInstance; the -1 default covers only a Bundle without
        // "type".
        invoiceType = getArguments().getInt("type", -1);
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void initListener() {

    }

    private BaseQuickAdapter createAdapter(List<InvoiceOrderListEntity.OrdrerListBean> list) {
        orderAdapter = new TSOrderKPListAdapter(list, activity);
        orderAdapter.addChildClickViewIds(R.id.img_qrsh, R.id.img_qxdd);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Toggles the flag on the bean itself, so a selection survives scrolling but is
                // lost when the list is replaced.
                InvoiceOrderListEntity.OrdrerListBean order = orderAdapter.getItem(position);
                order.setSelected(!order.isSelected());
                // A non-null payload lets RecyclerView rebind the row partially instead of doing a
                // full rebind.
                orderAdapter.notifyItemChanged(position, 1);

                adjustPrice(order.isSelected(), order.getPay_price());
            }
        });

        // The adapter shows this view when the list is empty.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_no_order, null);
        orderAdapter.setEmptyView(emptyView);

        return orderAdapter;
    }

    private void showOrders(InvoiceOrderListEntity data) {
        if (data == null) {
            return;
        }
        List<InvoiceOrderListEntity.OrdrerListBean> list = data.getOrdrer_list();

        // The first result builds the adapter and hands it to initRecyclerView; later results
        // reuse it and replace its data in place.
        if (orderAdapter == null) {
            initRecyclerView(createAdapter(list), null);
        } else {
            orderAdapter.getData().clear();
            orderAdapter.addData(list);
            orderAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Adds or subtracts the price through BigDecimal values built from decimal strings, so sums
     * stay exact in decimal. For example, selecting 0.1 and then 0.2 gives 0.3, where plain double
     * addition would give 0.30000000000000004. When totalAmount is null it is seeded from
     * totalPrice, so the sum continues from the displayed value, which is 0 after a reset.
     */
    private void adjustPrice(boolean add, double price) {
        if (this.totalAmount == null) {
            totalAmount = new BigDecimal("" + totalPrice);
        }

        if (add) {
            this.totalAmount = totalAmount.add(new BigDecimal("" + price));
        } else {
            this.totalAmount = totalAmount.subtract(new BigDecimal("" + price));
        }
        totalPrice = totalAmount.doubleValue();
        tvPrice.setText(totalPrice + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page is shown, the list is requested again and any selected total is
        // zeroed to match the fresh, unselected beans that will arrive.
        if (isVisibleToUser) {
            presenter.loadInvoiceOrderList(UserSession.getInstance().getUser().getTeacher_verify_id(), invoiceType);

            if (totalPrice > 0) {
                // 清空已选择的
                totalPrice = 0;
                totalAmount = null;
                tvPrice.setText(totalPrice + "");
            }
        }

    }
}
