/*
 * Shows the details of one order, loaded by its order number. initData2 shows a loading dialog,
 * reads "order_no" from the intent and sends two presenter requests: one for the order info and
 * one for the province list. onTSOrderInfo closes the dialog and fills the views through
 * showOrder, while onProvinceResult stores the province data. The two replies can arrive in either
 * order, so whichever comes second writes the address line, once both address and province are
 * set.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.TSOrderInfoCallback;
import app.presenter.TsOrderPresenter;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.TSOrderInfoEntity;
import com.dormetra.app.utils.AddressUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

public class TSOrderDetailActivity extends BaseMvpActivity<TsOrderPresenter> implements TSOrderInfoCallback {
    @BindView(R.id.tv_order_no) public TextView tvOrderNo;
    @BindView(R.id.tv_status) public TextView tvStatus;
    @BindView(R.id.tv_pay_type) public TextView tvPayType;
    @BindView(R.id.tv_price) public TextView tvPrice;
    @BindView(R.id.tv_price_total) public TextView tvTotalPrice;
    @BindView(R.id.tv_name) public TextView tvName;
    @BindView(R.id.tv_num) public TextView tvNumber;
    @BindView(R.id.ll) public LinearLayout ll;
    @BindView(R.id.tv_hkbz) public TextView tvHKBZ;
    @BindView(R.id.tv_hkzh) public TextView tvHKZH;
    @BindView(R.id.tv_khyh) public TextView tvKHYH;
    @BindView(R.id.tv_khmc) public TextView tvKHMC;
    @BindView(R.id.tv_address) public TextView tvAddress;

    public Dialog loadingDialog;
    public String orderNo;

    /**
     * Returns early on null, leaving every view as the layout set it.
     */
    private void showOrder(TSOrderInfoEntity.OrderListBean bean) {
        if (bean == null) {
            return;
        }

        // Pay status 0 shows pending and 1 shows paid; any other value, negatives included, shows
        // payment failed.
        int payStatus = bean.getPay_status();
        if (payStatus == 0) {
            tvStatus.setText("待支付");
        } else if (payStatus == 1) {
            tvStatus.setText("已支付");
        } else {
            tvStatus.setText("支付失败");
        }

        // Only the unit price gets a currency sign; the total price and quantity are plain string
        // conversions of the numbers.
        tvPrice.setText("¥" + bean.getPrice());
        tvTotalPrice.setText(bean.getPay_price() + "");
        tvOrderNo.setText(bean.getOrder_no());
        tvName.setText(bean.getGoods_name());
        tvNumber.setText(bean.getNum() + "");

        // Company, bank name and account number come from the offline payment info and are written
        // whatever the pay type.
        TSOrderInfoEntity.OrderListBean.OfflinePayInfoBean offlinePayInfoBean = bean.getOffline_pay_info();
        tvKHMC.setText(offlinePayInfoBean.getCompany());
        tvKHYH.setText(offlinePayInfoBean.getBank_name());
        tvHKZH.setText(offlinePayInfoBean.getBank_no());
        tvHKBZ.setText(bean.getRemark());

        // Saved in a field so onProvinceResult can build the address if the province list arrives
        // after the order.
        address = bean.getAddress();
        if (address != null && province != null) {
            // The address text is the region name resolved from the province data, then
            // other_info, a line break, and the recipient's name and mobile separated by a space.
            String name = address.getOther_info() + "\r\n" + address.getRecipient_name() + " " + address.getRecipient_mobile();
            tvAddress.setText(AddressUtils.getAddress(province, address.getProvince(), address.getCity(), address.getArea()) + name);
        }

        // Pay type 0 is shown as WeChat payment and hides ll; any other value is shown as offline
        // bank transfer and makes ll visible.
        if (bean.getPay_type() == 0) {
            tvPayType.setText("微信支付");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_vx_tc);
            tvPayType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvPayType.setCompoundDrawablePadding(ScreenUtils.dip2px(5));
            ll.setVisibility(View.GONE);
        } else {
            tvPayType.setText("线下汇款");
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_xianxiahuikuan);
            tvPayType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvPayType.setCompoundDrawablePadding(ScreenUtils.dip2px(5));
            ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TsOrderPresenter createPresenter() {
        return new TsOrderPresenter(this);
    }

    @Override
    public void onTSOrderInfo(boolean success, String msg, TSOrderInfoEntity result) {
        // The dialog is closed on both success and failure; a successful reply with a null result
        // changes no views.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            if (result != null) {
                showOrder(result.getOrder_list());
            }
        } else {
            showMessage(msg);
        }
    }

    public ProvinceEntity province;
    public TSOrderInfoEntity.OrderListBean.AddressBean address;

    @Override
    public void onProvinceResult(boolean success, String msg, ProvinceEntity result) {
        // A failed province load shows no message and leaves the address line unfilled.
        if (success) {
            province = result;
            // Fills the address only when the order reply has already stored it; otherwise
            // showOrder does this later.
            if (address != null && province != null) {
                String name = address.getOther_info() + "\r\n" + address.getRecipient_name() + " " + address.getRecipient_mobile();
                tvAddress.setText(AddressUtils.getAddress(province, address.getProvince(), address.getCity(), address.getArea()) + name);
            }
        }
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_order_ts_info);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this,true);
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.showDialog(loadingDialog);

        // Passed to the presenter as read, and may be null if the intent has no such extra.
        orderNo = getIntent().getStringExtra("order_no");
        presenter.loadTsOrderInfo(orderNo);
        // Both requests are sent without waiting for each other, which is why the address is
        // assembled in two places.
        presenter.loadProvinceList();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

}
