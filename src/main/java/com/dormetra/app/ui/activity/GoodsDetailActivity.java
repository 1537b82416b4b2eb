/*
 * Shows a store item passed in the intent and buys it with the account balance. initData2 fills
 * the banner, price, title and total from the item, then asks the presenter for the saved
 * addresses and the province table. The two replies may come in either order; each sets its loaded
 * flag, and whichever arrives second picks the default address. The quantity buttons recompute the
 * total; pay opens a confirmation dialog whose confirm button builds a JSON order and submits it,
 * and onNormalResultReceived closes the screen or offers a top-up screen. EventBus messages change
 * the chosen address or the shown balance.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.view.StoreGoodsCallback;
import app.presenter.AddressPresenter2;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.StoreGoodsInfoEntity;
import com.dormetra.app.model.StoreGoodsListEntity;
import com.dormetra.app.model.eventbusmsg.AddressMsg;
import com.dormetra.app.model.eventbusmsg.UpdateYYDMsg;
import com.dormetra.app.ui.adapter.GoodsIntroAdapter;
import com.dormetra.app.utils.GlideUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseMvpActivity<AddressPresenter2> implements StoreGoodsCallback {

    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_balances)
    public TextView tvBalances;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_total)
    public TextView tvTotalPrice;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.ll_address)
    public LinearLayout llAddress;

    public int quantity = 1;
    public double price;
    public double totalPrice;
    public double balance;
    /**
     * Unit price as a BigDecimal, built on the first quantity change and reused after that, since
     * price is set only once in bindGoodsInfo.
     */
    public BigDecimal priceDecimal;
    public StoreGoodsListEntity.GoodsListBean goods;
    /**
     * payDialog is created on the first order and reused; loadingDialog covers the first loads.
     */
    public Dialog payDialog;
    public Dialog loadingDialog;
    /**
     * Only addressId starts at -1, meaning no address chosen; for goods_type 11 pay() refuses to
     * continue while it stays -1. The other ids are read from the intent, with -1 as default.
     */
    public int goodsType, bookId, videoCourseId, addressId = -1;
    /**
     * Each flag is set when its reply arrives; the default address is picked only once both are
     * true.
     */
    public boolean provinceLoaded = false, addressLoaded = false;
    public ProvinceEntity provinceInfo;
    public AddressEntity addressInfo;
    public String provinceName = "";
    public String cityName = "";
    public String areaName = "";
    public String province, city, area;

    @Override
    public AddressPresenter2 createPresenter() {
        return new AddressPresenter2(this);
    }

    private BaseQuickAdapter createGoodsIntroAdapter(List<String> data) {
        return new GoodsIntroAdapter(data, context);
    }

    /**
     * Takes the first address whose statusX is 1 as the default, storing its id and showing it. If
     * no entry matches, or the list hasn't arrived, addressId keeps its current value.
     */
    private void selectDefaultAddress() {
        if (addressInfo == null) return;
        AddressEntity.AddressListBean addressList;
        for (AddressEntity.AddressListBean item : addressInfo.getAddress_list()) {
            if (item.getStatusX() == 1) {
                addressId = item.getAddress_id();
                addressList = item;
                applyAddress(addressList);
                break;
            }
        }
    }

    /**
     * Builds the shown address from ids. The province id is looked up in the province table, and
     * only if it is found are the city and area names resolved and the label replaced. A missing
     * city leaves both the city and area names empty. For example, a known province with an
     * unknown city shows the province name followed directly by other_info.
     */
    private void applyAddress(AddressEntity.AddressListBean addressList) {
        province = addressList.getProvince();
        city = addressList.getCity();
        area = addressList.getArea();
        ProvinceEntity.ProvinceCityInfoBean address = findProvinceInfo(province);
        if (address != null) {
            provinceName = address.getProvince_name();
            cityName = "";
            areaName = "";
            ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfo = findCityInfo(address, city);
            if(cityInfo !=null){
                cityName = cityInfo.getCity_name();
                areaName = findAreaName(cityInfo, area);
            }
            String addressString = provinceName + cityName + areaName + addressList.getOther_info();
            tvAddress.setText(addressString);
        }
    }

    /**
     * Linear search by area id; returns an empty string so the address text still builds when no
     * area matches.
     */
    private String findAreaName(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfo, String area) {
        for (ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean item : cityInfo.getArea_info()) {
            if (item.getArea_id().equals(area)) {
                return item.getName();
            }
        }
        return "";
    }

    /**
     * Returns null when no city id matches, which applyAddress treats as no city and no area.
     */
    private ProvinceEntity.ProvinceCityInfoBean.CityInfoBean findCityInfo(ProvinceEntity.ProvinceCityInfoBean cityInfo, String city) {
        for (ProvinceEntity.ProvinceCityInfoBean.CityInfoBean item : cityInfo.getCity_info()) {
            if (item.getCity_id().equals(city)) {
                return item;
            }
        }
        return null;
    }

    private ProvinceEntity.ProvinceCityInfoBean findProvinceInfo(String province) {
        // Null until onProvinceLoaded succeeds; a null result then makes applyAddress leave the
        // label unchanged.
        if (provinceInfo == null) return null;
        for (ProvinceEntity.ProvinceCityInfoBean item : provinceInfo.getProvince_city_info()) {
            if (item.getProvince_id().equals(province)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);

        goods = getIntent().getParcelableExtra("item");
        goodsType = getIntent().getIntExtra("goods_type", -1);
        bookId = getIntent().getIntExtra("book_id", -1);
        videoCourseId = getIntent().getIntExtra("video_course_id", -1);
        // Balance defaults to 0 when the extra is missing; here it is only displayed.
        balance = getIntent().getDoubleExtra("leftBean", 0);
        if (goods != null) {
            bindGoodsInfo();
        }
        // The address row is hidden for every goods_type except 11, and pay() checks addressId
        // only for type 11.
        if (goodsType != 11) {
            llAddress.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        }
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        // Only onProvinceLoaded dismisses this dialog, on success or failure; the address reply
        // doesn't.
        DialogUtils2.show(loadingDialog);

        // The true argument comes back as loadProvince in onAddressSelected and lets the default
        // address be picked; receive passes false.
        presenter.loadAddress(true);
        presenter.loadProvinces();
    }

    private void bindGoodsInfo() {
        if (goods.getGoods_poster() != null && goods.getGoods_poster().size() > 0) {
            setupBanner(goods.getGoods_poster());
        }
        price = Double.valueOf(goods.getPrice());
        tvPrice.setText("" + goods.getPrice());
        tvBalances.setText("" + balance);
        tvTitle.setText(goods.getGoods_name());
        // Quantity is still 1 here, so the first total equals the unit price; later totals come
        // from addGoods and reduce.
        totalPrice = price * quantity;
        tvTotalPrice.setText("" + totalPrice);
        // The item's detail pictures fill the default vertical list.
        initDefaultLinearRecyclerView(createGoodsIntroAdapter(goods.getGoods_pic()), null);
    }

    private void setupBanner(List<String> lists) {
        GoodsPosterBannerAdapter adapter = new GoodsPosterBannerAdapter(lists);
        mBanner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(context))
                .setOnBannerListener((data, position) -> {
                })
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setUserInputEnabled(true);
    }

    /**
     * Gives the inner banner adapter the activity's context field.
     */
    private static Context getBannerContext(GoodsDetailActivity activity) {
        return activity.context;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onProvinceLoaded(boolean success, String msg, ProvinceEntity info) {
        DialogUtils2.dismiss(loadingDialog);
        if (success) {
            provinceLoaded = true;
            provinceInfo = info;
            // If the address list is already in, this reply is the second one and picks the
            // default; otherwise onAddressSelected will.
            if (addressLoaded) {
                selectDefaultAddress();
            }
        } else {
            showMessage(msg);
        }
    }

    @OnClick(R.id.tv_add)
    public void addGoods(View view) {
        // Quantity is capped at 99. The total is multiplied as BigDecimal built from decimal
        // strings, so it keeps the exact decimal value: price 0.1 at quantity 3 gives 0.3, where
        // double multiplication gives 0.30000000000000004.
        if (quantity < 99) {
            quantity++;
            tvNumber.setText("" + quantity);
            if (priceDecimal == null) {
                priceDecimal = new BigDecimal("" + price);
            }
            BigDecimal totalDecimal = priceDecimal.multiply(new BigDecimal("" + quantity));
            totalPrice = totalDecimal.doubleValue();
            tvTotalPrice.setText("" + totalPrice);
        }
    }

    @OnClick(R.id.tv_address)
    public void address(View view) {
        Intent intent = new Intent(context, AddressActivity.class);
        // AddressActivity gets flag 1; the chosen address comes back as an AddressMsg to receive.
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    @Override
    public void onNormalResultReceived(boolean success, String msg, NormalResult result) {
        DialogUtils2.dismiss(payDialog);
        if (success) {
            showMessage("支付成功");
            finish();
        } else {
            // Only a failure message equal to this exact text opens the top-up dialog; any other
            // failure is shown as a message. msg is dereferenced, so a failure must carry one.
            if (msg.equals("余额不足")) {
                showInsufficientBalanceDialog();
            } else {
                showMessage(msg);
            }
        }
    }

    @OnClick(R.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void onAddressSelected(boolean success, String msg, AddressEntity info, boolean loadProvince) {
        if (success) {
            addressLoaded = true;
            addressInfo = info;
            // loadProvince is false for reloads started by receive, so those only refresh
            // addressInfo and don't pick the default again.
            if (loadProvince) {
                if (provinceLoaded) {
                    selectDefaultAddress();
                }
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onStoreGoodsInfoLoaded(boolean success, String msg, StoreGoodsInfoEntity info) {

    }

    @OnClick(R.id.tv_pay)
    public void pay(View view) {
        // Only goods type 11 needs an address, and -1 means none has been picked yet.
        if (goodsType == 11 && addressId == -1) {
            showMessage("请填写收货地址");
            return;
        }
        showRechargeDialog();
    }

    @Subscribe
    public void receive(AddressMsg msg) {
        // An id of -1 asks for the list to be reloaded. Any other id is stored at once and shown
        // if the address list is loaded; addressId changes even when the id is not in the list.
        if (msg.address_id == -1) {
            presenter.loadAddress(false);
        } else {
            addressId = msg.address_id;
            if (addressInfo == null) return;
            AddressEntity.AddressListBean addressList;
            for (AddressEntity.AddressListBean item : addressInfo.getAddress_list()) {
                if (item.getAddress_id() == addressId) {
                    addressList = item;
                    applyAddress(addressList);
                    break;
                }
            }

        }
    }

    @Subscribe
    public void receiveUpdateYYD(UpdateYYDMsg msg) {
        // Only the label changes; the balance field keeps the value from the intent.
        tvBalances.setText("" + msg.number);
    }

    @OnClick(R.id.tv_reduce)
    public void reduce(View view) {
        // Quantity never goes below 1; the total is recomputed the same way as in addGoods.
        if (quantity > 1) {
            quantity--;
            tvNumber.setText("" + quantity);
            if (priceDecimal == null) {
                priceDecimal = new BigDecimal("" + price);
            }
            BigDecimal totalDecimal = priceDecimal.multiply(new BigDecimal("" + quantity));
            totalPrice = totalDecimal.doubleValue();
            tvTotalPrice.setText("" + totalPrice);
        }
    }

    /**
     * Confirmation dialog that can't be cancelled by back or outside touch and shows the current
     * totalPrice. Confirm creates the order and closes the dialog; the cancel icon only closes it.
     */
    private void showRechargeDialog() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View imgCancel = dialog.findViewById(R.id.img_cancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ImageView imgRecharge = dialog.findViewById(R.id.img_recharge);
        imgRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCreateOrder(GoodsDetailActivity.this);
                dialog.cancel();
            }
        });
        imgRecharge.setImageResource(R.drawable.ic_sure_bean_pay);
        TextView tv = dialog.findViewById(R.id.tv);
        tv.setText("确认支付" + totalPrice + "音乐豆？");
    }

    private static void confirmCreateOrder(GoodsDetailActivity activity) {
        activity.createOrder();
    }

    /**
     * Order body: cost and pay both carry totalPrice, pre_pay is 0, and ids this screen doesn't
     * use are -1. The book and video course ids come from the intent and are also -1 by default.
     * If a put throws, the error is printed and whatever was put so far is still submitted.
     */
    private void createOrder() {
        JSONObject object = new JSONObject();
        try {
            object.put("cost", totalPrice);
            object.put("goods_id", goods.getGoods_id());
            object.put("goods_num", quantity);
            object.put("goods_type", goodsType);
            object.put("pay", totalPrice);
            object.put("pre_pay", 0);
            object.put("score_id", -1);
            object.put("book_id", bookId);
            object.put("address_id", addressId);
            object.put("base_level_id", -1);
            object.put("video_course_id", videoCourseId);
            object.put("video_id", -1);
            object.put("train_id", -1);
            object.put("order_sn", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String orderStr = object.toString();
        // payDialog stays open until onNormalResultReceived dismisses it.
        if (payDialog == null) {
            payDialog = DialogUtils2.createLoadingDialog(context, "正在处理");
        }
        DialogUtils2.show(payDialog);
        presenter.submitData(orderStr);
    }

    /**
     * Reuses the confirmation layout; its confirm icon opens AccountBalancesActivity to top up,
     * and both icons close the dialog.
     */
    private void showInsufficientBalanceDialog() {
        Dialog dialog = new LayoutDialog(context, R.style.customDialog, R.layout.dialog_jiaoyitishi);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View imgCancel = dialog.findViewById(R.id.img_cancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ImageView imgRecharge = dialog.findViewById(R.id.img_recharge);
        imgRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(GoodsDetailActivity.this), AccountBalancesActivity.class));
                dialog.cancel();
            }
        });
    }

    private static Context getContext(GoodsDetailActivity goodsDetailActivity) {
        return goodsDetailActivity.context;
    }

    /**
     * Each banner page is a full-size, center-cropped ImageView.
     */
    public class GoodsPosterBannerAdapter extends BannerAdapter<String, GoodsDetailActivity.GoodsPosterBannerAdapter.PosterViewHolder> {
        public GoodsPosterBannerAdapter(List<String> mData) {
            super(mData);
        }

        @Override
        public GoodsDetailActivity.GoodsPosterBannerAdapter.PosterViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new GoodsDetailActivity.GoodsPosterBannerAdapter.PosterViewHolder(imageView);
        }

        @Override
        public void onBindView(GoodsDetailActivity.GoodsPosterBannerAdapter.PosterViewHolder holder, String data, int position, int size) {
            // The URL is read by position from the item's poster list, the same list setupBanner
            // gave this adapter, instead of from the data argument.
            GlideUtil.loadImage(getBannerContext(GoodsDetailActivity.this), goods.getGoods_poster().get(position), holder.imageView);
        }

        public class PosterViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public PosterViewHolder(@NonNull ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }

}
