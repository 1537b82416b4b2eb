/*
 * Shows one store item passed in by intent and buys it through WeChat Pay. initData2 fills the
 * views from the item and starts loading addresses, and onAddress keeps the default address id.
 * Tapping pay asks the presenter for a WeChat order. onWxPayInfo saves the trade number and hands
 * a PayReq to the WeChat app. When the user returns, onResume queries that trade, and
 * onVxPayResult closes the page on success.
 */
package com.dormetra.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.UserSession;
import app.presenter.PayPresenter;
import app.view.StoreOrderCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.StoreGoodsInfoEntity;
import com.dormetra.app.model.TeacherStoreGoodsListEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.WXPayInfoEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 机构助手商城的商品详情：海报、名称、价格、说明，以及线下转账的收款信息；下单走微信支付（寄到默认地址）。
 * 商品由"entity"传入；pay_types不随Parcel传递，所以单独放在"list"里
 */
public class TeacherStoreGoodsDetailActivity extends BaseMvpActivity<PayPresenter> implements StoreOrderCallback {

    @BindView(R.id.img_poster)
    public ImageView imgPoster;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_des)
    public TextView tvDes;

    @BindView(R.id.ll_offline)
    public LinearLayout llOffline;

    @BindView(R.id.tv_company)
    public TextView tvCompany;

    @BindView(R.id.tv_bank_name)
    public TextView tvBankName;

    @BindView(R.id.tv_bank_no)
    public TextView tvBankNo;

    public TeacherStoreGoodsListEntity.GoodsListBean goods;

    /**
     * Read from the "list" extra; getIntegerArrayListExtra gives null when that extra is absent.
     */
    public List<Integer> payTypes;

    /**
     * 默认收货地址，没有时为0
     */
    public int addressId;

    /**
     * 微信下单后的订单号，回到本页面时查询它的支付结果
     */
    public String outTradeNo;

    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @OnClick(R.id.tv_pay)
    public void pay(View view) {
        // There is nothing to order when the entity extra was missing. addressId is still 0 if the
        // address list has not arrived yet or has no default.
        if (goods == null) {
            return;
        }
        // pay_type 0为微信支付
        presenter.createWxOrder(goods.getGoods_id(), goods.getPrice(), 1, 0, 0,
                UserSession.getInstance().getUser().getTeacher_verify_id(), addressId);
    }

    @Override
    public void onWxPayInfo(boolean success, String msg, WXPayInfoEntity entity) {
        if (!success) {
            showMessage(msg);
            return;
        }
        // Saved before the request is sent, so onResume can query this trade once the WeChat app
        // hands control back.
        outTradeNo = entity.getRepay_info().getOut_trade_no();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXPayInfoEntity.RepayInfoBean pay = entity.getRepay_info();
        // Apart from the fixed package value, every payment field, including the signature, comes
        // from the server's repay_info; nothing is signed on the device.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = pay.getPartnerid();
        req.prepayId = pay.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = pay.getNoncestr();
        req.timeStamp = pay.getTimestamp();
        req.sign = pay.getSign();
        api.sendReq(req);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从微信支付回来：查询订单的支付结果
        if (!TextUtils.isEmpty(outTradeNo)) {
            // outTradeNo is never cleared, so every later resume queries the same trade again
            // until the page finishes.
            presenter.queryPayOrder(outTradeNo);
        }
    }

    @Override
    public void onVxPayResult(boolean success, String msg, VXPayResultEntity entity) {
        if (!success) {
            showMessage(msg);
        } else if (entity.getTrade_state() == 1) {
            showMessage("支付成功");
            finish();
        } else {
            showMessage(entity.getTrade_state() == 2 ? "支付失败" : "未支付");
        }
    }

    @Override
    public void onAddress(boolean success, String msg, AddressEntity entity, boolean goAddress) {
        // A failed load, a null entity or a null list leaves addressId unchanged.
        if (!success || entity == null || entity.getAddress_list() == null) {
            return;
        }
        // status 1为默认地址
        for (AddressEntity.AddressListBean address : entity.getAddress_list()) {
            // Only the first entry with status 1 is taken. If no entry has it, addressId stays 0
            // and the order is sent with 0.
            if (address.getStatusX() == 1) {
                addressId = address.getAddress_id();
                break;
            }
        }
    }

    @Override
    public void onProvince(boolean success, String msg, ProvinceEntity entity) {
    }

    @Override
    public void onStoreGoods(boolean success, String msg, StoreGoodsInfoEntity entity) {
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_teacher_store_goods_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        goods = getIntent().getParcelableExtra("entity");
        payTypes = getIntent().getIntegerArrayListExtra("list");
        // Addresses are requested before the goods check, so a missing entity still triggers the
        // load.
        presenter.loadAddress(true);
        if (goods == null) {
            return;
        }
        tvName.setText(goods.getGoods_name());
        // The price is shown as delivered, after a ¥ sign.
        tvPrice.setText("¥" + goods.getPrice());
        tvDes.setText(goods.getGoods_desc());
        List<TeacherStoreGoodsListEntity.GoodsListBean.PosterListBean> posters = goods.getPoster_list();
        if (posters != null && posters.size() > 0) {
            // Only the first poster is loaded; a null or empty list leaves the image as laid out.
            GlideUtil.loadImage(context, posters.get(0).getPoster_path(), imgPoster);
        }
        TeacherStoreGoodsListEntity.GoodsListBean.OfflinePayInfoBean offline = goods.getOffline_pay_info();
        // The bank transfer block appears only when the item carries offline payment info.
        if (offline == null) {
            llOffline.setVisibility(View.GONE);
        } else {
            llOffline.setVisibility(View.VISIBLE);
            tvCompany.setText(offline.getCompany());
            tvBankName.setText(offline.getBank_name());
            tvBankNo.setText(offline.getBank_no());
        }
    }
}
