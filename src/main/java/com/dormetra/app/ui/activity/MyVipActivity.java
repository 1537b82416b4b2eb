/*
 * Runs the membership purchase screen: the user picks a plan, a shipping address and pays through
 * WeChat, while the header shows the user's profile and membership expiry. initData2 starts three
 * loads (plans, provinces, addresses), and the presenter answers through the AddressPayCallback
 * methods. The default address is shown only once both province and address data have arrived,
 * whichever comes last. Buying checks the selections, requests a WeChat order and hands it to the
 * WeChat SDK. outTradeNo is kept so that onResume, after the user returns from WeChat, queries the
 * payment result. Address picks made elsewhere arrive as EventBus AddressMsg events in receive.
 */
package com.dormetra.app.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config2.UserSession;
import app.view.AddressPayCallback;
import app.presenter.ShopPresenter2;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.GoodsInfoEntity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.UserProfileEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.WXPayInfoEntity;
import com.dormetra.app.model.eventbusmsg.AddressMsg;
import com.dormetra.app.ui.adapter.MyVipAdapter;
import com.dormetra.app.utils.AddressUtils;
import com.dormetra.app.utils.CleanDataUtils;
import com.dormetra.app.utils.DateUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/MyVipActivity")
public class MyVipActivity extends BaseMvpActivity<ShopPresenter2> implements AddressPayCallback {
    @BindView(R.id.img_head)
    public CircleImageView imgHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    public MyVipAdapter adapter;
    /**
     * Position in the adapter data of the row currently flagged selected, or -1 when none is;
     * selectGoods uses it to clear the old row.
     */
    public int selectedGoodsIndex = -1;

    /**
     * goodsId and addressId use -1 as "not chosen yet", which submitOrder checks before paying.
     */
    public int goodsId = -1;
    public int addressId = -1;
    /**
     * Starts at 0 and is passed as is to createWxPay; submitOrder rejects only -1.
     */
    public int payType = 0;
    public String goodsPrice;

    /**
     * provinceLoaded and addressLoaded let onProvince and onAddress each see whether the other
     * load has finished, so showDefaultAddress runs after both are in.
     */
    public boolean provinceLoaded;
    public ProvinceEntity province;

    public boolean addressLoaded;
    public AddressEntity addressInfo;
    public Dialog loadingDialog;

    /**
     * Trade number of the last WeChat pay request sent; while it is non-empty, each onResume
     * queries that trade's result.
     */
    public String outTradeNo;
    public Dialog payDialog;

    /**
     * One handler for all five clickable views, told apart by view id.
     */
    @OnClick({R.id.img_back, R.id.img_buy, R.id.img_select, R.id.tv_phone,R.id.tv_jhm})
    public void bindClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_jhm:
                ARouter.getInstance().build("/app/JiHuoVipActivity").navigation();
                break;
            case R.id.img_select:
                // The address screen opens only after the province data is in.
                if (province == null) {
                    showToast("正在准备数据，请稍后再试");
                    return;
                }
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.img_buy:
                submitOrder();
                break;
            case R.id.tv_phone:
                PackageManager packageManager = getPackageManager();
                // A call needs telephony hardware and a granted CALL_PHONE permission. When the
                // permission is missing, this tap only triggers the permission request and places
                // no call.
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    if (checkCallPermission()) {
                        callCustomerService();
                    }
                } else {
                    showToast("此设备不支持通话");
                }
                break;
        }
    }

    /**
     * Validates in order (plan, then address, then pay type) and stops at the first gap with a
     * toast. For example, goodsId 3 with addressId -1 shows the address prompt and sends no
     * request. Otherwise it shows a loading dialog, which onWXPayInfo dismisses.
     */
    private void submitOrder() {
        if (goodsId == -1) {
            showToast("请选择会员");
            return;
        }
        if (addressId == -1) {
            showToast("请选择收货信息");
            return;
        }
        if (payType == -1) {
            showToast("请选择支付方式");
            return;
        }
        // The dialog is built on first use and reused on later purchases.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils2.createLoadingDialog(context, "正在处理");
        }
        DialogUtils2.showDialog(loadingDialog);
        // Sends the chosen plan, its price as a string, the pay type, the address and the session
        // user's teacher_verify_id; the reply comes back in onWXPayInfo.
        presenter.createWxPay(goodsId, goodsPrice + "", 1, payType, 0, UserSession.getInstance().getUser().getTeacher_verify_id(), addressId);

    }

    /**
     * Returns true only when CALL_PHONE is already granted; otherwise it asks for it with request
     * code 100 and returns false.
     */
    public boolean checkCallPermission() {
        String[] PERMISSIONS_STORAGE = {Manifest.permission.CALL_PHONE};
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 100);
            return false;
        }
        return true;
    }

    private void callCustomerService() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:555-0100"));
        startActivity(intent);
    }

    @Override
    public ShopPresenter2 createPresenter() {
        return new ShopPresenter2(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_my_vip);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    /**
     * Single selection. goodsId and goodsPrice are taken from the tapped row even when it is
     * already selected, and then the method returns. Otherwise the new row is flagged, the old one
     * unflagged, and both are redrawn. Example: the selection is at 0 and the user taps 2, so row
     * 2 is set, row 0 is cleared, rows 0 and 2 are notified, and selectedGoodsIndex becomes 2.
     */
    private void selectGoods(int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        if (adapter != null) {
            GoodsInfoEntity.GoodsListBean bean = adapter.getData().get(position);
            goodsId = bean.getGoods_id();
            goodsPrice = bean.getPrice();
            if (bean.isSelected()) {
                return;
            }
            bean.setSelected(true);

            if (selectedGoodsIndex != -1) {
                adapter.getData().get(selectedGoodsIndex).setSelected(false);
                adapter.notifyItemChanged(selectedGoodsIndex);
            }
            adapter.notifyItemChanged(position);
            selectedGoodsIndex = position;
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // White status bar; setCommonUI is passed true.
        StatusBarUtil.setStatusBarColor(MyVipActivity.this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(MyVipActivity.this, true);
        // The three requests are started together. onProvince and onAddress coordinate through the
        // loaded flags, so the default address appears after the later of the two replies.
        presenter.loadGoodsInfo(0);
        presenter.loadProvinces();
        // true marks this as the first address load, the only one that triggers showDefaultAddress
        // from onAddress.
        presenter.loadAddress(true);
    }

    @Override
    public void onGoodsInfo(Boolean success, String msg, GoodsInfoEntity goodsInfo) {
        if (success) {
            if (goodsInfo != null && goodsInfo.getGoods_list() != null) {
                // Builds a fresh adapter on each successful reply and preselects the first plan.
                // With an empty list, selectGoods(0) fails its bounds check and nothing is chosen.
                adapter = new MyVipAdapter(goodsInfo.getGoods_list());
                initRecyclerView(adapter, null);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        selectGoods(position);
                    }
                });

                selectGoods(0);
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onProvince(boolean success, String msg, ProvinceEntity provinceInfo) {
        if (success) {
            provinceLoaded = true;
            this.province = provinceInfo;
            // If the address list came first, it is displayed now that the province data needed to
            // name regions is present.
            if (addressLoaded) {
                showDefaultAddress();
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onAddress(boolean success, String msg, AddressEntity addressInfo, boolean isFirst) {
        if (success) {
            addressLoaded = true;
            this.addressInfo = addressInfo;
            // Later reloads (isFirst false, started from receive) only refresh the cached list and
            // leave the shown address and addressId alone.
            if (isFirst && provinceLoaded) {
                showDefaultAddress();
            }
        } else {
            showToast(msg);
        }
    }

    /**
     * Picks the first entry with status 1. If no entry has it, addressId stays -1 and the address
     * text is left unchanged.
     */
    private void showDefaultAddress() {
        if (addressInfo == null) {
            return;
        }
        List<AddressEntity.AddressListBean> addressList = addressInfo.getAddress_list();
        // status 1 marks the default address
        for (AddressEntity.AddressListBean address : addressList) {
            if (address.getStatusX() == 1) {
                addressId = address.getAddress_id();
                showAddress(address);
                break;
            }
        }
    }

    private void showAddress(AddressEntity.AddressListBean address) {
        // Region text from AddressUtils, built with the province data and this address's province,
        // city and area, is followed by other_info, a CRLF line break, then the name and mobile
        // separated by a space.
        String recipientInfo = address.getOther_info() + "\r\n" + address.getRecipient_name() + " " + address.getRecipient_mobile();
        tvAddress.setText(AddressUtils.getAddress(province, address.getProvince(), address.getCity(), address.getArea()) + recipientInfo);
    }

    @Override
    public void onWXPayInfo(boolean success, String msg, WXPayInfoEntity wxPayInfo) {
        // The loading dialog from submitOrder is closed whatever the outcome.
        DialogUtils2.dismissDialog(loadingDialog);
        if (success) {
            if (wxPayInfo != null) {
                startWeChatPay(wxPayInfo);
            }
        } else {
            showToast(msg);
        }
    }

    private void startWeChatPay(WXPayInfoEntity wxPayInfo) {
        // WeChat is launched only when need_pay is 1; for any other value nothing happens and
        // outTradeNo keeps its old value.
        if (wxPayInfo.getNeed_pay() == 1) {
            // Stored before the request is sent, so the onResume that follows the return from
            // WeChat queries this trade.
            outTradeNo = wxPayInfo.getRepay_info().getOut_trade_no();
            IWXAPI wxApi = WXAPIFactory.createWXAPI(MyVipActivity.this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            WXPayInfoEntity.RepayInfoBean payInfo = wxPayInfo.getRepay_info();

            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = payInfo.getPartnerid();
            req.prepayId = payInfo.getPrepayid();
            // The WeChat pay SDK expects this fixed package value; the other fields are the
            // server's prepay data copied as is.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = payInfo.getNoncestr();
            req.timeStamp = payInfo.getTimestamp();
            req.sign = payInfo.getSign();
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onVXPayResult(boolean success, String msg, VXPayResultEntity data) {
        // Closes the dialog that onResume opened for the query. trade_state 1 means paid: a toast
        // shows, and the screen finishes after 1000 ms so the toast stays visible. 2 means failed,
        // and any other value means unpaid.
        DialogUtils2.dismissDialog(payDialog);
        if (success) {
            if (data.getTrade_state() == 1) {
                showToast("支付成功");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            } else if (data.getTrade_state() == 2) {
                showToast("支付失败");
            } else {
                showToast("未支付");
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so the name, avatar and membership line are
        // refreshed through onUserProfile.
        presenter.loadUserProfile(UserSession.getInstance().getMobile(), CleanDataUtils.getVersionName(context));

        // query the result of a pending WeChat payment
        if (!TextUtils.isEmpty(outTradeNo)) {
            // The dialog is created once and reused on each resume; onVXPayResult dismisses it.
            if (payDialog == null) {
                payDialog = DialogUtils2.createLoadingDialog(this, "正在处理...");
            }
            DialogUtils2.showDialog(payDialog);
            presenter.queryVxPayResult(outTradeNo);
        }
    }

    /**
     * An address_id of -1 asks for a fresh address list, which does not change what is shown. Any
     * other id becomes addressId and is displayed from the cached list. If the cache is empty or
     * has no matching id, addressId still changes but the text does not.
     */
    @Subscribe
    public void receive(AddressMsg addressMsg) {
        int address_id = addressMsg.address_id;
        if (address_id == -1) {
            presenter.loadAddress(false);
            return;
        }
        addressId = address_id;
        if (addressInfo == null) {
            return;
        }
        List<AddressEntity.AddressListBean> addressList = addressInfo.getAddress_list();
        for (AddressEntity.AddressListBean address : addressList) {
            if (address.getAddress_id() == addressId) {
                showAddress(address);
                break;
            }
        }
    }

    @Override
    public void onUserProfile(Boolean success, String msg, UserProfileEntity userProfileInfo) {
        if (success) {
            if (userProfileInfo!=null && userProfileInfo.getUser_info()!=null) {
                showUserInfo(userProfileInfo.getUser_info());
            }
        } else {
            showToast(msg);
        }
    }

    private void showUserInfo(UserProfileEntity.UserInfoBean user_info) {
        GlideUtil.loadImage(this,user_info.getIcon(),imgHead);
        tvName.setText(user_info.getNick_name());

        // Only member_type 1 gets the crown icon and the expiry line; any other type hides the
        // time row.
        if (user_info.getMember_type() == 1) {
            tvTime.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_huangguan_myvip);
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // A 10 dp gap between name and crown, converted to pixels.
            tvName.setCompoundDrawablePadding(ScreenUtils.dip2px(10));
            tvTime.setText("会员到期日："+ DateUtils.getCurrentTime(user_info.getVip_expire_time()));
        }else {
            tvTime.setVisibility(View.GONE);
        }
    }
}
