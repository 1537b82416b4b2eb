/*
 * Shows one points-store item and lets the user exchange points for it, delivered to a chosen
 * address. initData2 starts three presenter loads: goods info (only when a goods_id extra is
 * present), the address list and the province/city/area table. Their callbacks fill the banner and
 * text views, and the address is shown only after both the address list and the province table
 * have arrived, in whichever order they come. Tapping exchange either asks the user to add an
 * address, or fetches the user's coins, shows a confirm dialog, submits the order and then shows a
 * success dialog. An AddressMsg event can switch or reload the shown address.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.AddressPresenter3;
import app.view.PointStoreGoodsCallback;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.PointStoreGoodsInfoEntity;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.UserYYJSInfoEntity;
import com.dormetra.app.model.eventbusmsg.AddressMsg;
import com.dormetra.app.utils.AesUtils;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class PointStoreGoodsDetailActivity extends BaseMvpActivity<AddressPresenter3> implements PointStoreGoodsCallback {
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_add_address)
    public TextView tvAddAddress;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_goods_name)
    public TextView tvGoodsName;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_banner)
    public TextView tvBanner;
    /**
     * Read from the goods_id intent extra; -1 means the extra was missing, and then goods info is
     * never requested.
     */
    public int goodsId;
    /**
     * Id of the address the order ships to. -1 means none is selected yet, which makes the
     * exchange button open the no-address dialog instead of the points flow. It is set by the
     * default-address scan or by an AddressMsg.
     */
    public int addressId = -1;
    /**
     * Last address list received; receive() searches it when an AddressMsg names a specific id.
     */
    public AddressEntity addressData;
    /**
     * Province table used to turn the address's province, city and area ids into names; null until
     * onYYJSProvince succeeds.
     */
    public ProvinceEntity provinceData;
    public PointStoreGoodsInfoEntity.GoodsInfoDTO goodsInfo;
    /**
     * provinceLoaded and addressLoaded let the two independent loads finish in either order. Each
     * callback sets its own flag and calls refreshDefaultAddress only if the other flag is already
     * set, so the refresh runs once both have arrived.
     */
    public boolean provinceLoaded = false;
    public boolean addressLoaded = false;
    /**
     * Raw region ids of the address last passed to showAddress, kept even when no name lookup
     * succeeds.
     */
    public String selectedProvince;
    public String selectedCity;
    public String selectedArea;
    /**
     * Resolved region names. They start empty and keep their previous values when the province id
     * is not found.
     */
    public String provinceName = "";
    public String cityName = "";
    public String areaName = "";
    /**
     * Shown in initData2 and dismissed only in onYYJSProvince, on success and failure alike.
     */
    public Dialog loadingDialog;

    @Override
    public AddressPresenter3 createPresenter() {
        return new AddressPresenter3(this);
    }


    @Override
    public void initParams() {
        setContentView(R.layout.activity_goods_detail_point_store);
        // Binding must follow setContentView, because ButterKnife looks up the views in the layout
        // just set; it also wires the click handlers below.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        goodsId = getIntent().getIntExtra("goods_id", -1);
        if (goodsId != -1) {
            presenter.loadGoodsInfo(goodsId);
        }
        // The loading dialog covers the address and province loads; it stays up until the province
        // table answers.
        loadingDialog = DialogUtils2.createLoadingDialog(context, "Loading...");
        DialogUtils2.showDialog(loadingDialog);
        // true is passed on this first load; receive() passes false when reloading after an
        // address change.
        presenter.loadAddress(true);
        presenter.loadProvinces();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onUserYYJSInfo(Boolean success, String message, UserYYJSInfoEntity userYYJSInfoData) {
        // Reached after dh() calls loadUserYYJSInfo. The coin count falls back to 0 when the user
        // info bean is null, which hides the points row in the dialog. A failed or empty response
        // shows nothing.
        if (success) {
            if (userYYJSInfoData != null) {
                UserYYJSInfoEntity.UserYyjsInfoBean userYyjsInfo = userYYJSInfoData.getUser_yyjs_info();
                int userPracShowPoint = userYyjsInfo != null ? userYyjsInfo.getCoin_num() : 0;
                showPointDialog(userPracShowPoint);
            }
        }

    }

    /**
     * Wires the picture banner with a dot indicator and ties it to this activity's lifecycle. The
     * page-change listener rewrites the counter as position + 1 over the list size, so with 3
     * pictures, selecting position 1 shows "2/3". It reads goodsInfo, which showGoodsInfo sets
     * before calling this.
     */
    private void setupBanner(List<PointStoreGoodsInfoEntity.GoodsInfoDTO.PicListDTO> picList) {
        mBanner.setAdapter(new GoodsBannerAdapter(picList))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(context))
                .setOnBannerListener((data, position) -> {

                })
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        tvBanner.setText((position + 1) + "/" + goodsInfo.getPic_list().size());

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setUserInputEnabled(true);
    }

    @Override
    public void onYYJSProvince(boolean success, String message, ProvinceEntity data) {
        // Dismissed before success is checked, so the loading dialog does not stay up after a
        // failed province load.
        DialogUtils2.dismissDialog(loadingDialog);

        if (success) {
            provinceLoaded = true;
            this.provinceData = data;
            if (addressLoaded) {
                refreshDefaultAddress();
            }
        } else {
            showMessage(message);
        }

    }

    @Override
    public void onYYJSAddress(boolean success, String message, AddressEntity address, boolean isForDelete) {
        if (success) {
            addressData = address;
            addressLoaded = true;
            if (provinceLoaded) {
                refreshDefaultAddress();
            }
        } else {
            showMessage(message);
        }
    }

    @Override
    public void onYYJSResult(boolean success, String message, NormalResult normalResult) {
        // Result of submitOrder from the points dialog. Success opens the exchange-success dialog;
        // failure only shows the message.
        if (success) {
            showExchangeSuccessDialog();
        } else {
            showMessage(message);
        }

    }

    /**
     * 刷新默认地址
     */
    private void refreshDefaultAddress() {
        // Guards calls made before any address list has arrived.
        if (addressData == null) {
            return;
        }

        List<AddressEntity.AddressListBean> addresses = addressData.getAddress_list();
        boolean hasDefault = false;

        // The first entry with statusX equal to 1 is taken as the default, and later entries with
        // the same status are ignored. If none matches, addressId keeps its current value and the
        // add-address prompt is shown.
        for (AddressEntity.AddressListBean address : addresses) {
            if (address.getStatusX() == 1) {
                addressId = address.getAddress_id();
                showAddress(address);
                hasDefault = true;
                break;
            }
        }
        if (hasDefault) {
            tvAddAddress.setVisibility(View.GONE);
        } else {
            tvAddAddress.setVisibility(View.VISIBLE);

        }


    }

    /**
     * The views update only when the province id is found in provinceData. A missing city sets
     * cityName and areaName to "", and a missing area yields "".
     */
    private void showAddress(AddressEntity.AddressListBean addressItem) {
        // 保存原始省市区编号
        selectedProvince = addressItem.getProvince();
        selectedCity = addressItem.getCity();
        selectedArea = addressItem.getArea();

        // 查找对应的省份信息
        ProvinceEntity.ProvinceCityInfoBean provinceInfo = findProvinceInfo(selectedProvince);
        // Without a matching province nothing on screen changes, although the selected ids above
        // have already been overwritten.
        if (provinceInfo != null) {
            provinceName = provinceInfo.getProvince_name();

            // 查找对应的城市信息
            ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfo = findCityInfo(provinceInfo, selectedCity);
            if (cityInfo != null) {
                cityName = cityInfo.getCity_name();

                // 查找对应的区域信息
                areaName = findAreaName(cityInfo, selectedArea);
            } else {
                cityName = "";
                areaName = "";
            }
            // Other info is appended straight after the area name with no separator. With names P,
            // C, A and other info X this gives "P C AX"; a missing city gives "P  X", with two
            // spaces.
            tvAddress.setText(provinceName + " " + cityName + " " + areaName + addressItem.getOther_info());
            tvName.setText(addressItem.getRecipient_name());
            tvPhone.setText(AesUtils.maskPhone(addressItem.getRecipient_mobile()));
            // Hiding the prompt here also covers addresses chosen through AddressMsg, not only the
            // default one.
            tvAddAddress.setVisibility(View.GONE);

        }


    }

    /**
     * 查找省份信息
     */
    private ProvinceEntity.ProvinceCityInfoBean findProvinceInfo(String provinceId) {
        // Returns null while the province table is not loaded, which makes showAddress leave the
        // views as they are.
        if (provinceData == null) return null;

        for (ProvinceEntity.ProvinceCityInfoBean province : provinceData.getProvince_city_info()) {
            // equals is called on the table's id, so a null id from the address matches nothing;
            // the first matching province wins.
            if (province.getProvince_id().equals(provinceId)) {
                return province;
            }
        }
        return null;
    }

    /**
     * 查找城市信息
     */
    private ProvinceEntity.ProvinceCityInfoBean.CityInfoBean findCityInfo(
            ProvinceEntity.ProvinceCityInfoBean provinceInfo, String cityId) {
        // Linear search for the first city with the given id. It returns null when the id is
        // absent, which showAddress turns into empty city and area names.
        for (ProvinceEntity.ProvinceCityInfoBean.CityInfoBean city : provinceInfo.getCity_info()) {
            if (city.getCity_id().equals(cityId)) {
                return city;
            }
        }
        return null;
    }

    /**
     * 查找区域名称
     */
    private String findAreaName(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfo, String areaId) {
        // Returns an empty string rather than null for an unmatched area id, so the address text
        // gets no "null" for it.
        for (ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean area : cityInfo.getArea_info()) {
            if (area.getArea_id().equals(areaId)) {
                return area.getName();
            }
        }
        return "";
    }

    @Override
    public void onPointStoreGoods(boolean success, String message, PointStoreGoodsInfoEntity pointStoreGoodsInfoData) {
        // The success flag is not checked here; only a null payload stops showGoodsInfo.
        showGoodsInfo(pointStoreGoodsInfoData);
    }

    private void showGoodsInfo(PointStoreGoodsInfoEntity pointStoreGoodsInfoData) {
        if (pointStoreGoodsInfoData == null) {
            return;
        }
        // goodsInfo must be set before setupBanner, because the banner's page listener reads it;
        // the points dialog's confirm button reads it too.
        goodsInfo = pointStoreGoodsInfoData.getGoods_info();
        // The counter starts at "1/N" for N pictures, since no page-selected event has fired yet.
        tvBanner.setText(1 + "/" + goodsInfo.getPic_list().size());
        setupBanner(goodsInfo.getPic_list());
        tvGoodsName.setText(goodsInfo.getName());
        tvPoint.setText(goodsInfo.getCost() + "");
        tvNum.setText(goodsInfo.getExchange_num() + "");
        tvContent.setText(goodsInfo.getGoods_desc());

    }

    @OnClick(R.id.img_dh)
    public void dh(View view) {
        if (addressId == -1) {
            showNoAddressDialog();
        } else {
            // With an address chosen, the coin count is fetched first; onUserYYJSInfo then opens
            // the points dialog.
            presenter.loadUserYYJSInfo();
        }
    }

    @OnClick(R.id.rl)
    public void address(View v) {
        // flag 1 is passed to AddressActivity here, the same as from the no-address dialog.
        Intent intent = new Intent(this.context, AddressActivity.class);
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    private void showNoAddressDialog() {
        Dialog noAddressDialog = new LayoutDialog(PointStoreGoodsDetailActivity.this, R.style.customDialog, R.layout.dialog_no_address);
        noAddressDialog.show();
        // Back presses and outside taps don't close it, so it closes through its cancel and
        // confirm buttons.
        noAddressDialog.setCancelable(false);
        noAddressDialog.setCanceledOnTouchOutside(false);
        noAddressDialog.getWindow().setGravity(Gravity.CENTER);
        noAddressDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noAddressDialog.cancel();
            }
        });
        noAddressDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noAddressDialog.cancel();
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });

    }

    /**
     * breakthrough_point is the user's coin count. A positive count underlines tv_6 and shows the
     * ll_use row. Zero or less hides the row with INVISIBLE, so the row still takes up its space.
     * tv8 toggles the checkbox, and the result of the submitted order arrives in onYYJSResult.
     */
    private void showPointDialog(int breakthrough_point) {
        Dialog pointDialog = new LayoutDialog(PointStoreGoodsDetailActivity.this, R.style.customDialog, R.layout.dialog_dh_point);
        pointDialog.show();
        pointDialog.setCancelable(false);
        pointDialog.setCanceledOnTouchOutside(false);
        pointDialog.getWindow().setGravity(Gravity.CENTER);
        TextView tv6 = pointDialog.findViewById(R.id.tv_6);
        TextView tv8 = pointDialog.findViewById(R.id.tv8);
        CheckBox checkBox = pointDialog.findViewById(R.id.cb);
        LinearLayout use = pointDialog.findViewById(R.id.ll_use);
        if (breakthrough_point > 0) {
            CharSequence content = tv6.getText().toString().trim();
            SpannableString span = new SpannableString(content);
            // The underline spans the whole trimmed text; INCLUSIVE_EXCLUSIVE only affects text
            // inserted later at the span's edges.
            span.setSpan(new UnderlineSpan(), 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv6.setText(span);
            use.setVisibility(View.VISIBLE);
        } else {
            use.setVisibility(View.INVISIBLE);
        }
        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        pointDialog.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointDialog.cancel();
            }
        });
        pointDialog.findViewById(R.id.img_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the goodsInfo check, so a tap with no goods
                // loaded just closes it without submitting.
                pointDialog.dismiss();
                if (goodsInfo == null) {
                    return;
                }
                // Sends the chosen address, the item's cost and id, the checkbox as 1 or 0, and an
                // empty string as the last argument.
                presenter.submitOrder(addressId, goodsInfo.getCost(), goodsInfo.getGoods_id(), checkBox.isChecked() ? 1 : 0, "");
            }
        });
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the route /app/PointDesActivity through ARouter, with the coin count as
                // the point extra.
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/app/PointDesActivity")
                        .withInt("point", breakthrough_point)
                        .navigation();
            }
        });

    }

    /**
     * Not cancelable. view1 closes it and opens the exchange record screen; view2 finishes this
     * activity.
     */
    private void showExchangeSuccessDialog() {
        Dialog exchangeSuccessDialog = new LayoutDialog(PointStoreGoodsDetailActivity.this, R.style.customDialog, R.layout.dialog_dhcg);
        exchangeSuccessDialog.show();
        exchangeSuccessDialog.setCancelable(false);
        exchangeSuccessDialog.setCanceledOnTouchOutside(false);
        exchangeSuccessDialog.getWindow().setGravity(Gravity.CENTER);
        exchangeSuccessDialog.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeSuccessDialog.cancel();
                startActivity(new Intent(context, ExchangeRecordActivity.class));
            }
        });
        exchangeSuccessDialog.findViewById(R.id.view2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * EventBus subscriber for address changes. An address_id of -1 triggers a fresh address load,
     * whose callback runs the default-address scan again once provinces are loaded. Any other id
     * becomes addressId at once, even when no list is cached yet, and is shown only if it is found
     * in the cached list.
     */
    @org.greenrobot.eventbus.Subscribe
    public void receive(AddressMsg addressMsg) {
        if (addressMsg.address_id == -1) {
            presenter.loadAddress(false);
        } else {
            addressId = addressMsg.address_id;
            if (addressData == null) {
                return;
            }

            List<AddressEntity.AddressListBean> addresses = addressData.getAddress_list();
            for (AddressEntity.AddressListBean address : addresses) {
                if (address.getAddress_id() == addressId) {
                    showAddress(address);
                    break;
                }
            }
        }
    }

    @OnClick(R.id.img_back)
    public void back(View v) {
        finish();

    }

    /**
     * Banner adapter that gives each picture a full-size ImageView scaled with CENTER_INSIDE and
     * loads pic_path into it through GlideUtil. As an inner class it uses the activity's context.
     */
    public class GoodsBannerAdapter extends BannerAdapter<PointStoreGoodsInfoEntity.GoodsInfoDTO.PicListDTO, GoodsBannerAdapter.ImageHolder> {

        public GoodsBannerAdapter(List<PointStoreGoodsInfoEntity.GoodsInfoDTO.PicListDTO> mDatas) {
            super(mDatas);
        }

        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return new ImageHolder(imageView);
        }

        @Override
        public void onBindView(ImageHolder holder, PointStoreGoodsInfoEntity.GoodsInfoDTO.PicListDTO data, int position, int size) {

            GlideUtil.loadImage(context, data.getPic_path(), holder.imageView);

        }

        /**
         * Holds the ImageView created in onCreateHolder so that onBindView can load into it.
         */
        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageHolder(@NonNull ImageView view) {
                super(view);
                imageView = view;
            }
        }
    }

}
