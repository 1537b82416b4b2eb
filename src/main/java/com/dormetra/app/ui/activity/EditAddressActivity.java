/*
 * Adds or edits a delivery address. The "type" extra picks the mode (0 edits the "item" extra,
 * anything else adds). Province data loads through the presenter behind a loading dialog, and in
 * edit mode the stored ids are then turned into names. A three-wheel province, city and area
 * picker writes into shared fields: the three names, the three selected ids, and the cities and
 * areas lists the wheel adapters read. sure() checks the form, sends those ids as JSON to
 * presenter.saveAddress, and on success posts an AddressMsg and closes.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import app.presenter.AddressPresenter;
import app.signup.picker.EditAddressAreaAdapter;
import app.signup.picker.EditAddressCityAdapter;
import app.signup.picker.EditAddressPickerListener;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.view.AddressCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.AddressEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.ProvinceEntity.ProvinceCityInfoBean;
import com.dormetra.app.model.eventbusmsg.AddressMsg;
import com.dormetra.app.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseMvpActivity<AddressPresenter> implements AddressCallback {

    @BindView(R.id.edt_name)
    public EditText edtName;

    @BindView(R.id.edt_phone)
    public EditText edtPhone;

    @BindView(R.id.tv_city)
    public TextView tvCity;

    @BindView(R.id.edt_address)
    public EditText edtAddress;

    /**
     * Shown in initData2 and dismissed when the province callback arrives.
     */
    public Dialog loadingDialog;

    /**
     * Null until a successful province load; city() refuses to open the picker while it is null.
     */
    public ProvinceEntity provinceEntity;

    /**
     * 0 means edit and 1 means add; it is 1 when the extra is missing.
     */
    public int type;

    /**
     * Read only in edit mode; supplies the form values and the address_id sent on save.
     */
    public AddressEntity.AddressListBean address;

    /**
     * The three names start empty and stay so until the picker or fillAddress sets them; they only
     * feed the tvCity text.
     */
    public String provinceName = "";

    public String cityName = "";

    public String areaName = "";

    /**
     * These ids are what sure() sends, and it requires only the province id to be set.
     */
    public String selectedProvinceId;

    public String selectedCityId;

    public String selectedAreaId;

    /**
     * The wheel adapters below read these fields on each call, not a copy, so assigning a new list
     * here changes what the matching wheel shows.
     */
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities;

    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas;

    // 城市选择器
    private void showCityPicker() {
        // The dialog is inflated from the province layout with the custom style, and every view
        // below is looked up in it.
        final Dialog dialog = new LayoutDialog(EditAddressActivity.this, R.style.customDialog, R.layout.dialog_province);
        dialog.show();
        // Touching outside or pressing back does not close it, so only the cancel and sure buttons
        // end the picker.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Placed at the bottom and stretched to the full screen width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(lp);
        final WheelView wvProvince = (WheelView) dialog.findViewById(R.id.wv_province);
        final WheelView wvCity = (WheelView) dialog.findViewById(R.id.wv_city);
        final WheelView wvArea = (WheelView) dialog.findViewById(R.id.wv_area);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        // Snapshot of the current choice, taken before the reset below, so cancel can put it back.
        final String oldProvinceName = provinceName;
        final String oldCityName = cityName;
        final String oldAreaName = areaName;
        final String oldProvinceId = selectedProvinceId;
        final String oldCityId = selectedCityId;
        final String oldAreaId = selectedAreaId;
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceName = oldProvinceName;
                cityName = oldCityName;
                areaName = oldAreaName;
                selectedProvinceId = oldProvinceId;
                selectedCityId = oldCityId;
                selectedAreaId = oldAreaId;
                dialog.dismiss();
            }
        });

        // Opening the picker resets the selection to the first province, its first city and that
        // city's first area, until cancel restores the earlier choice. Each of these lists must be non-empty,
        // or get(0) throws.
        final List<ProvinceEntity.ProvinceCityInfoBean> provinceCityInfo = provinceEntity.getProvince_city_info();

        ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean = provinceCityInfo.get(0);
        cities = provinceCityInfoBean.getCity_info();
        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cities.get(0);
        areas = cityInfoBean.getArea_info();
        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areas.get(0);

        provinceName = provinceCityInfoBean.getProvince_name();
        selectedProvinceId = provinceCityInfoBean.getProvince_id();
        cityName = cityInfoBean.getCity_name();
        selectedCityId = cityInfoBean.getCity_id();
        areaName = areaInfoBean.getName();
        selectedAreaId = areaInfoBean.getArea_id();

        // The area wheel reads the areas field at call time, so it follows whatever list the city
        // listener stores later.
        wvArea.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return areas.size();
            }

            @Override
            public String getItem(int index) {
                return areas.get(index).getName();
            }

            @Override
            public int indexOf(String query) {
                // indexOf always returns 0, so a lookup by text never moves the wheel off the
                // first item.
                return 0;
            }
        });
        // Reads the cities field at call time, the same way the area adapter reads areas.
        wvCity.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return cities.size();
            }

            @Override
            public String getItem(int index) {
                return cities.get(index).getCity_name();
            }

            @Override
            public int indexOf(String query) {
                return 0;
            }
        });

        // 设置省的选择监听事件
        wvProvince.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return provinceCityInfo.size();
            }

            @Override
            public String getItem(int index) {
                return provinceCityInfo.get(index).getProvince_name();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });

        // A new province resets city and area to their first entries, updating names and ids, then
        // swaps in new adapters for both lower wheels. Each province must have at least one city,
        // and that city at least one area.
        wvProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean = provinceCityInfo.get(index);
                selectedProvinceId = provinceCityInfoBean.getProvince_id();
                provinceName = provinceCityInfoBean.getProvince_name();
                cities = provinceCityInfoBean.getCity_info();
                // Scrolled back to the top so the shown city matches the index 0 entry stored just
                // below.
                wvCity.setAdapter(new EditAddressCityAdapter(EditAddressActivity.this));
                wvCity.setCurrentItem(0);

                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cities.get(0);
                selectedCityId = cityInfoBean.getCity_id();
                cityName = cityInfoBean.getCity_name();
                areas = cityInfoBean.getArea_info();
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areas.get(0);
                selectedAreaId = areaInfoBean.getArea_id();
                areaName = areaInfoBean.getName();

                wvArea.setAdapter(new EditAddressAreaAdapter(EditAddressActivity.this));
                wvArea.setCurrentItem(0);

                // After the first province change, city selection is handled by this listener
                // class instead of the anonymous one set further down.
                wvCity.setOnItemSelectedListener(new EditAddressPickerListener(EditAddressActivity.this, wvArea));
            }
        });
        // Scrolling the area wheel changes only the area id and name.
        wvArea.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areas.get(index);
                selectedAreaId = areaInfoBean.getArea_id();
                areaName = areaInfoBean.getName();
            }
        });

        // A new city resets the area to its first entry, so a choice of area is lost whenever the
        // city changes. Example: choosing the third city stores cities.get(2) and then that city's
        // areas.get(0).
        wvCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cities.get(index);
                selectedCityId = cityInfoBean.getCity_id();
                cityName = cityInfoBean.getCity_name();
                areas = cityInfoBean.getArea_info();
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areas.get(0);
                selectedAreaId = areaInfoBean.getArea_id();
                areaName = areaInfoBean.getName();

                // A fresh adapter over the updated areas list makes the area wheel refresh to the
                // new city's entries.
                wvArea.setAdapter(new WheelAdapter<String>() {
                    @Override
                    public int getItemsCount() {
                        return areas.size();
                    }

                    @Override
                    public String getItem(int index) {
                        return areas.get(index).getName();
                    }

                    @Override
                    public int indexOf(String query) {
                        return 0;
                    }
                });
                wvArea.setCurrentItem(0);

                // Registers the same area handling again, now reading the areas of the newly
                // chosen city.
                wvArea.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areas.get(index);
                        selectedAreaId = areaInfoBean.getArea_id();
                        areaName = areaInfoBean.getName();
                    }
                });
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the displayed text changes here, since the ids were updated while
                // scrolling. Cancel restores the ids and names held before the picker opened, so
                // those are what sure() sends.
                tvCity.setText(provinceName + "\t" + cityName + "\t" + areaName);
                // Closes the picker without restoring the snapshot, so the scrolled choice stays
                // in the fields.
                dialog.cancel();
            }
        });

        // All wheels start at index 0 to match the first province, city and area already stored
        // above.
        wvProvince.setCurrentItem(0);
        wvCity.setCurrentItem(0);
        wvArea.setCurrentItem(0);

        // Turning off cycling makes each wheel stop at its first and last entry instead of
        // wrapping around.
        wvProvince.setCyclic(false);
        wvCity.setCyclic(false);
        wvArea.setCyclic(false);
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setStatusBarColorRes(R.color.colorPrimary);

        // 0代表编辑，1代表添加
        type = getIntent().getIntExtra("type", 1);
        if (type == 0) {
            address = getIntent().getParcelableExtra("item");
        }

        // The loading dialog stays up until onProvinceLoaded dismisses it, on success or failure.
        loadingDialog = DialogUtils2.createLoading(context, "Loading...");
        DialogUtils2.show(loadingDialog);

        // fillAddress needs this result to turn the stored ids into names, so edit mode fills the
        // form only after it arrives.
        presenter.loadProvinces();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onAddressLoaded(boolean success, String msg, AddressEntity responseData) {

    }

    @Override
    public void onProvinceLoaded(boolean success, String msg, ProvinceEntity responseData) {
        // Dismissed first so the dialog closes on every outcome.
        DialogUtils2.dismiss(loadingDialog);
        if (success) {
            // A successful reply with no data leaves provinceEntity null, so the city row keeps
            // showing the please-wait message.
            if (responseData == null) {
                return;
            }
            provinceEntity = responseData;
            if (type == 0) {
                fillAddress();
            }
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void onNormalResultReceived(boolean success, String msg, NormalResult result) {
        if (success) {
            // Other screens listening on the event bus learn that an address was saved; -1 is the
            // value this screen always sends.
            EventBus.getDefault().post(new AddressMsg(-1));
            finish();
        } else {
            showMessage(msg);
        }
    }

    private void fillAddress() {
        // Null in add mode or when the edit intent had no item, which leaves the form empty.
        if (address == null) {
            return;
        }
        edtName.setText(address.getRecipient_name());
        edtPhone.setText(address.getRecipient_mobile());
        edtAddress.setText(address.getOther_info());
        // The ids are kept even if no matching names are found, so saving without opening the
        // picker sends the original ids.
        selectedProvinceId = address.getProvince();
        selectedCityId = address.getCity();
        selectedAreaId = address.getArea();

        ProvinceCityInfoBean provinceCityInfoBean = findProvinceInfo(selectedProvinceId);
        // The city text is set only when the province id matches; if the city does not match, the
        // city and area names keep their earlier value, at first the empty string.
        if (provinceCityInfoBean != null) {
            provinceName = provinceCityInfoBean.getProvince_name();
            ProvinceCityInfoBean.CityInfoBean city = findCityInfo(provinceCityInfoBean, selectedCityId);
            if (city != null) {
                cityName = city.getCity_name();
                areaName = findAreaName(city, selectedAreaId);
            }
            tvCity.setText(provinceName + "\t" + cityName + "\t" + areaName);
        }
    }

    private ProvinceCityInfoBean findProvinceInfo(String provinceId) {
        // Returns null before the provinces have loaded.
        if (provinceEntity == null) {
            return null;
        }
        ProvinceCityInfoBean ret = null;
        List<ProvinceEntity.ProvinceCityInfoBean> provinceOptions = provinceEntity.getProvince_city_info();
        for (ProvinceEntity.ProvinceCityInfoBean option : provinceOptions) {
            // The first province whose id equals the given one wins; null means no match.
            if (option.getProvince_id().equals(provinceId)) {
                ret = option;
                break;
            }
        }

        return ret;
    }

    private ProvinceCityInfoBean.CityInfoBean findCityInfo(ProvinceEntity.ProvinceCityInfoBean provinceInfo, String cityId) {
        ProvinceCityInfoBean.CityInfoBean ret = null;

        // Scans the given province's cities in order and returns the first with an equal id, or
        // null.
        for (ProvinceCityInfoBean.CityInfoBean option : provinceInfo.getCity_info()) {
            if (option.getCity_id().equals(cityId)) {
                ret = option;
                break;
            }
        }

        return ret;
    }

    private String findAreaName(ProvinceCityInfoBean.CityInfoBean cityInfo, String areaId) {

        // The empty string is returned when no area id matches, which leaves a blank third part in
        // the city text.
        String ret = "";

        List<ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areaOptions = cityInfo.getArea_info();
        for (ProvinceCityInfoBean.CityInfoBean.AreaInfoBean option : areaOptions) {
            if (option.getArea_id().equals(areaId)) {
                ret = option.getName();
                break;
            }
        }

        return ret;
    }

    @OnClick(R.id.img_back)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.tv_city)
    public void city(View v) {
        // Blocks the picker until the province data has loaded, since the picker reads it right
        // away.
        if (provinceEntity == null) {
            showMessage("正在准备数据，请稍后再试");
            return;
        }
        showCityPicker();
    }

    @OnClick(R.id.img)
    public void sure(View v) {
        // Values are trimmed before the check, so input of only spaces counts as empty.
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入姓名");
            return;
        }
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号码");
            return;
        }
        // Only the province id is required here; city and area are sent as they stand.
        if (TextUtils.isEmpty(selectedProvinceId)) {
            showMessage("请选择城市");
            return;
        }
        String address = edtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showMessage("请输入详细地址");
            return;
        }
        // With Android's org.json, putting a null value removes the key, so an unset city or area
        // id is left out of the JSON.
        JSONObject obj = new JSONObject();
        try {
            // opt is always 0, in both add and edit mode.
            obj.put("opt", 0);
            obj.put("province", selectedProvinceId);
            obj.put("city", selectedCityId);
            obj.put("area", selectedAreaId);
            obj.put("recipient_mobile", phone);
            obj.put("other_info", address);
            obj.put("recipient_name", name);
            // The address_id is added only in edit mode with an item, which tells an edit apart
            // from a new address.
            if (type == 0 && this.address != null) {
                obj.put("address_id", this.address.getAddress_id());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = obj.toString();
        // The result comes back in onNormalResultReceived, which closes the screen on success.
        presenter.saveAddress(json);
    }
}
