/*
 * Shows a read-only view of the user's stored identify record, with region codes turned into
 * readable names. Loading runs as a fixed chain: initData2 shows a loading dialog and asks the
 * presenter for the province tree. onProvinceList stores the tree and only then requests the
 * identify info. onIdentifyInfo closes the dialog and fills the views. The region text resolves
 * only because the tree request is issued, and answered, before the identify request; province,
 * city and area are looked up through provinceData in that order.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.presenter.ProvincePresenter3;
import app.view.IdentifyProvinceCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.JYTIdentifyInfoEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.StatusBarUtil;

public class JYTLookIdentifyActivity  extends BaseMvpActivity<ProvincePresenter3> implements IdentifyProvinceCallback {

    @BindView(R.id.tv_city)
    public TextView tvCity;

    /**
     * These default to empty strings so the concatenated region text never contains "null" when a
     * city or area lookup finds nothing.
     */
    public String provinceName = "";
    public String cityName = "";
    public String areaName = "";

    /**
     * Province tree from onProvinceList; it stays null until a successful, non-null response
     * arrives, and lookups then report the province as not found.
     */
    public ProvinceEntity provinceData;
    public String provinceId;
    public String cityId;
    public String areaId;


    /**
     * Scans the city's area list and keeps the first entry whose area_id equals areaId, returning
     * its name or "" when none matches. A null areaId matches nothing, since equals(null) is
     * false.
     */
    private String findAreaName(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean city, String areaId) {

        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean cityInfoBean = null;

        for (ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean : city.getArea_info()) {
            if (areaInfoBean.getArea_id().equals(areaId)) {
                cityInfoBean = areaInfoBean;
                break;
            }
        }

        if (cityInfoBean != null) {
            return cityInfoBean.getName();
        } else {
            return "";
        }
    }

    /**
     * Same first-match scan over the province's cities; returns null on no match, which
     * showIdentifyInfo checks before reading the city name.
     */
    private ProvinceEntity.ProvinceCityInfoBean.CityInfoBean findCityInfo(ProvinceEntity.ProvinceCityInfoBean provinceInfo, String cityId) {
        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = null;

        for (ProvinceEntity.ProvinceCityInfoBean.CityInfoBean temp : provinceInfo.getCity_info()) {
            if (temp.getCity_id().equals(cityId)) {
                cityInfoBean = temp;
                break;
            }
        }
        return cityInfoBean;
    }

    /**
     * Returns null either when the tree has not been loaded or when no province id matches, so the
     * caller cannot tell the two cases apart.
     */
    private ProvinceEntity.ProvinceCityInfoBean findProvinceInfo(String provinceId) {

        if (provinceData == null) {
            return null;
        }

        ProvinceEntity.ProvinceCityInfoBean provinceInfo = null;

        for (ProvinceEntity.ProvinceCityInfoBean pci : provinceData.getProvince_city_info()) {
            if (pci.getProvince_id().equals(provinceId)) {
                provinceInfo = pci;
                break;
            }
        }

        return provinceInfo;
    }

    /**
     * Created and shown in initData2, and dismissed in onIdentifyInfo.
     */
    public Dialog loadingDialog;


    /**
     * Second step of the load chain. The tree is kept only on success with a non-null entity. A
     * successful response with a null entity stores nothing, and the identify info is still
     * requested.
     */
    @Override
    public void onProvinceList(boolean isSuccess, String resultMsg, ProvinceEntity entity) {
        if (isSuccess) {
            if (entity != null) {
                provinceData = entity;
            }
        } else {
            showMessage(resultMsg);
        }

        // The identify info is requested after a failure too, so the fields still fill. The region
        // text then shows the lookup-failure message, because provinceData stays null.
        presenter.loadIdentifyInfo(UserSession.getInstance().getMobile());

    }

    /**
     * Copies the record into the views, saves its region codes into the id fields, and resolves
     * those codes into the names shown in tvCity.
     */
    private void showIdentifyInfo(JYTIdentifyInfoEntity.AngelInfoBean entity){
        edtName.setText(entity.getName());
        tvID.setText(entity.getAngel_no());
        edtTeacher.setText(entity.getTeacher());
        edtNo.setText(entity.getId_card());
        edtJiGou.setText(entity.getInstitution());
        edtXXDZ.setText(entity.getAddress());

        GlideUtil.loadImage(this,entity.getPic_path(),imgPic);


        provinceId = entity.getProvince();
        cityId = entity.getCity();
        areaId = entity.getArea();

        // Gender 0 checks the women button; any other value, including unexpected ones, checks the
        // man button.
        if (entity.getGender() == 0) {
            rbWomen.setChecked(true);
        } else {
            rbMan.setChecked(true);
        }

        // Example: if the province is found but no city id matches, cityName and areaName stay ""
        // and the text becomes the province name followed by two tabs.
        ProvinceEntity.ProvinceCityInfoBean provinceInfo = findProvinceInfo(provinceId);

        if (provinceInfo == null) {
            tvCity.setText("城市信息获取失败");
        } else {
            provinceName = provinceInfo.getProvince_name();
            ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cb = findCityInfo(provinceInfo, cityId);
            if (cb != null) {
                cityName = cb.getCity_name();
                areaName = findAreaName(cb, areaId);
            }
            tvCity.setText(provinceName + "\t" + cityName + "\t" + areaName);
        }
    }

    @Override
    public void onIdentifyInfo(boolean isSuccess, String resultMsg, JYTIdentifyInfoEntity entity) {
        // Dismissed before the result is checked so the dialog closes on both success and failure.
        DialogUtils2.dismissDialog(loadingDialog);

        if(isSuccess){
            // A successful response without angel info leaves the fields blank and shows no
            // message.
            if(entity.getAngel_info() != null){
                showIdentifyInfo(entity.getAngel_info());
            }
        }else{
            showMessage(resultMsg);
        }
    }

    /**
     * This callback is not used by this screen and does nothing.
     */
    @Override
    public void onResult(boolean isSuccess, String msg, NormalResult normalResult) {

    }

    @Override
    public ProvincePresenter3 createPresenter() {
        return new ProvincePresenter3(this);
    }



    @BindView(R.id.edt_name)
    public TextView edtName;
    @BindView(R.id.tv_id)
    public TextView tvID;
    @BindView(R.id.edt_zdls)
    public TextView edtTeacher;
    @BindView(R.id.edt_no)
    public TextView edtNo;
    @BindView(R.id.edt_szjg)
    public TextView edtJiGou;
    @BindView(R.id.edt_address)
    public TextView edtXXDZ;
    @BindView(R.id.tv_hyzh) public TextView tvVip;
    @BindView(R.id.rb_women)
    public RadioButton rbWomen;
    @BindView(R.id.rb_man) public RadioButton rbMan;
    @BindView(R.id.rg)
    public RadioGroup rg;
    @BindView(R.id.img_pic)
    public ImageView imgPic;
    @BindView(R.id.img_delete_pic)
    public ImageView imgDelete;


    /**
     * Only the back button is wired here, and it just closes the screen.
     */
    @OnClick(R.id.img_back)
    public void bindClick(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }



    @Override
    public void initParams() {
        // ButterKnife.bind must come after setContentView, because binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.activity_jyt_identify_look);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        tvVip.setText(UserSession.getInstance().getMobile()+"（注册用户）");

        loadingDialog = DialogUtils2.createLoadingDialog(this,"正在加载");
        DialogUtils2.showDialog(loadingDialog);

        // Starts the load chain; the identify request is made later from onProvinceList, not here.
        presenter.loadProvinces();

        // The gender choice is read-only on this screen
        for (int i = 0;i < rg.getChildCount();i++){
            rg.getChildAt(i).setEnabled(false);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
