/*
 * Sells a teacher package paid through WeChat Pay. Startup shows a loading dialog, loads package
 * info and calls confirmTeacherVerify for the current user's teacher_verify_id, and the first
 * package in the list fills the screen. Paying asks the presenter to create an order, and the
 * WeChat pay info that onWxPayInfo receives is sent to the WeChat SDK, which records outTradeNo.
 * Once outTradeNo is set, each resume queries the payment result. A trade_state of 1 updates the
 * session, posts OpenTeacherTaoCanMsg and closes the screen one second later.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.utils.TextUtils;
import app.config2.UserSession;
import app.view.PayCallback;
import app.presenter.PayPresenter2;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.TaoCanInfoEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.WXPayInfoEntity;
import com.dormetra.app.model.eventbusmsg.OpenTeacherTaoCanMsg;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class BuyTeacherTaoCanActivity extends BaseMvpActivity<PayPresenter2> implements PayCallback {

    @BindView(R.id.tv_jljz)
    public TextView tvJLJZ;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_price2)
    public TextView tvPrice2;
    @BindView(R.id.tv_des)
    public TextView tvDes;

    /**
     * setId and price stay 0 until a package is bound, and pay sends whatever they hold.
     */
    public int setId;
    public double price;
    /**
     * Null until a payment is launched, and never cleared afterwards, so every later resume
     * queries this order again.
     */
    public String outTradeNo;
    public Dialog loadingDialog;

    /**
     * A message with what 1 closes the screen; onVxPayResult posts it delayed.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                finish();
            }
        }
    };

    /**
     * Set times are treated as seconds and multiplied by 1000 for DateUtils; for example, 60
     * becomes 60000 ms.
     */
    private void bindTaoCanInfo(TaoCanInfoEntity.SetListBean set) {
        if (set == null) return;
        setId = set.getSet_id();
        price = set.getPrice();
        tvDes.setText(set.getSet_desc());
        tvJLJZ.setText(set.getEncourage());
        // The double is concatenated directly, so a price of 99 shows as "¥99.0".
        tvPrice.setText("¥" + price);
        tvPrice2.setText(price + "");
        tvTime.setText(DateUtils.getTimeForNYR(Long.valueOf(set.getSet_start_time()) * 1000) + "-"
                + DateUtils.getTimeForNYR(Long.valueOf(set.getSet_end_time()) * 1000));
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_buy_teacher_tc);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this,true);

        // Created only once here; pay and onResume later replace it with new dialogs.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        }
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadTaoCanInfo();
        presenter.confirmTeacherVerify(UserSession.getInstance().getUser().getTeacher_verify_id());
    }

    @Override
    public void initView() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onTaoCanInfo(boolean success, String message, TaoCanInfoEntity data) {
        // Dismissed whether or not the load succeeded.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            // Only the first package is shown; an empty list leaves setId and price at 0.
            if (data != null && data.getSet_list() != null && data.getSet_list().size() > 0) {
                bindTaoCanInfo(data.getSet_list().get(0));
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public PayPresenter2 createPresenter() {
        return new PayPresenter2(this);
    }

    @Override
    public void onWxPayInfo(boolean success, String message, WXPayInfoEntity data) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            if (data != null) {
                launchWeChatPay(data);
            }
        } else {
            showMessage(message);
        }
    }

    private void launchWeChatPay(WXPayInfoEntity payInfoEntity) {
        // Stored before the request is sent, so the onResume after returning from WeChat finds it
        // and queries the result.
        outTradeNo = payInfoEntity.getRepay_info().getOut_trade_no();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        WXPayInfoEntity.RepayInfoBean repayInfoBean = payInfoEntity.getRepay_info();
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = repayInfoBean.getPartnerid();
        request.prepayId= repayInfoBean.getPrepayid();
        // WeChat Pay's app requests use this fixed package value.
        request.packageValue = "Sign=WXPay";
        request.nonceStr= repayInfoBean.getNoncestr();
        request.timeStamp= repayInfoBean.getTimestamp();
        request.sign= repayInfoBean.getSign();
        api.sendReq(request);
    }

    @Override
    public void onVxPayResult(boolean success, String message, VXPayResultEntity result) {
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            // A trade_state of 1 means paid, 2 means failed, and any other value is reported as
            // not paid.
            if (result.getTrade_state() == 1) {
                showMessage("支付成功");
                // Updates only the in-memory session user, so other screens reading it see the new
                // set id.
                UserSession.getInstance().getUser().setSet_id(2);
                EventBus.getDefault().post(new OpenTeacherTaoCanMsg());
                Message message1 = Message.obtain();
                message1.what = 1;
                // The one-second delay lets the success message show before the screen closes.
                handler.sendMessageDelayed(message1, 1000);
            } else if (result.getTrade_state() == 2) {
                showMessage("支付失败");
            } else {
                showMessage("未支付");
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from WeChat pay: query the result of the pending order
        if (TextUtils.isEmpty(outTradeNo)) return;
        DialogUtils2.dismissDialog(loadingDialog);
        // The old dialog is dismissed before a new one replaces the field, so the one being shown
        // can still be dismissed.
        DialogUtils2.showDialog(loadingDialog = DialogUtils2.createLoadingDialog(this, "正在处理..."));
        presenter.loadVxPayResult(outTradeNo);
    }

    @OnClick(R.id.img_back)
    public void finish(View v) {
        finish();
    }

    @OnClick(R.id.tv_pay)
    public void pay(View v) {
        // A new loading dialog is made on each tap; onWxPayInfo dismisses it.
        DialogUtils2.showDialog(loadingDialog = DialogUtils2.createLoadingDialog(context, "正在处理"));
        presenter.createSetPayOrder(setId, price + "");
    }
}
