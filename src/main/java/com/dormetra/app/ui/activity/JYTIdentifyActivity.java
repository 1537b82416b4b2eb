/*
 * Form screen that loads the province tree on start, lets the user pick a region with three linked
 * wheels, uploads a chosen photo to OSS and sends every field as one JSON string through
 * ProvincePresenter3.submitUserInfo. onProvinceList stores the tree. showProvincePicker reads it
 * and writes the province, city and area id and name fields, which submitForm reads later. The
 * photo URL is computed when the photo is picked and cleared if the upload fails. A successful
 * submit shows a message and closes the screen.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import app.config2.ServerConfig;
import app.config2.UserSession;
import app.dialog.DialogUtils2;
import app.dialog.LayoutDialog;
import app.presenter.ProvincePresenter3;
import app.signup.picker.AreaWheelAdapter;
import app.signup.picker.CityWheelAdapter;
import app.view.IdentifyProvinceCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.JYTIdentifyInfoEntity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.utils.GlideUtil;
import com.dormetra.app.utils.OSSNameUtil;
import com.dormetra.app.utils.OssManager;
import com.dormetra.app.utils.OssUploadUtils;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 音乐天使认证的申请表：姓名、性别、指导老师、证件号、所在机构、地区、详细地址和个人照片。
 * 照片选中后先传到OSS，表单只提交它的地址。已认证的用户看JYTLookIdentifyActivity
 */
public class JYTIdentifyActivity extends BaseMvpActivity<ProvincePresenter3> implements IdentifyProvinceCallback {

    /**
     * Request code passed to the image picker; onActivityResult ignores results carrying any other
     * code.
     */
    public static final int REQUEST_GALLERY = 2;

    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_no)
    public EditText edtNo;
    @BindView(R.id.edt_zdls)
    public EditText edtTeacher;
    @BindView(R.id.edt_szjg)
    public EditText edtJiGou;
    @BindView(R.id.edt_address)
    public EditText edtXXDZ;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_hyzh)
    public TextView tvVip;
    @BindView(R.id.rb_women)
    public RadioButton rbWomen;
    @BindView(R.id.rb_man)
    public RadioButton rbMan;
    @BindView(R.id.img_pic)
    public ImageView imgPic;
    @BindView(R.id.img_delete_pic)
    public ImageView imgDelete;

    /**
     * Null until onProvinceList succeeds; the region picker will not open while it is null.
     */
    public ProvinceEntity provinceEntity;
    /**
     * Cities of the selected province and areas of the selected city. The city and area wheel
     * adapters return these fields, so reassigning them changes what those wheels offer.
     */
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cityInfoList;
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areaInfoList;
    /**
     * Ids sent in the form; submitForm checks only provinceId, because selectProvince always sets
     * city and area along with it.
     */
    public String provinceId;
    public String cityId;
    public String areaId;
    /**
     * Names start as empty strings, so a cancel before any region was confirmed restores empty
     * strings, not null.
     */
    public String provinceName = "";
    public String cityName = "";
    public String areaName = "";

    /**
     * 照片的OSS地址，上传成功前为空
     */
    public String picUrl;
    /**
     * OSS object key of the photo; picUrl is OSS_BASE_URL followed by this key.
     */
    public String picName;
    /**
     * Holds what uploadShowingDialog returned for the latest upload; each new pick replaces it.
     */
    public OssManager ossManager;
    /**
     * loadingDialog is replaced by a new dialog for the load and for each submit, while pushDialog
     * is created once and reused for uploads.
     */
    public Dialog loadingDialog;
    public Dialog pushDialog;

    @Override
    public ProvincePresenter3 createPresenter() {
        return new ProvincePresenter3(this);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_jyt_identify);
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        // The session mobile is shown with a fixed suffix and is also sent as the mobile field on
        // submit.
        tvVip.setText(UserSession.getInstance().getMobile() + "（注册用户）");
        // The dialog stays up until onProvinceList dismisses it, whether or not the load
        // succeeded.
        loadingDialog = DialogUtils2.createLoadingDialog(this, "正在加载");
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadProvinces();
    }

    @OnClick({R.id.img_back, R.id.tv_city, R.id.img_pic, R.id.img_delete_pic, R.id.tv_identify})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_city:
                // provinceEntity is set only by a successful load, so the picker stays closed
                // before that or after a failed load.
                if (provinceEntity == null) {
                    showMessage("正在准备数据，请稍后再试");
                    return;
                }
                showProvincePicker();
                break;
            case R.id.img_pic:
                OssUploadUtils.pickImage(this, REQUEST_GALLERY);
                break;
            case R.id.tv_identify:
                submitForm();
                break;
        }
    }

    @OnClick(R.id.img_delete_pic)
    public void deletePic() {
        picUrl = null;
        picName = null;
        imgPic.setImageResource(R.mipmap.ic_upload_sfz);
        imgDelete.setVisibility(View.GONE);
    }

    /**
     * 按界面顺序检查，遇到第一个空项就提示并返回
     */
    private void submitForm() {
        // Every text field is trimmed, so input made only of spaces counts as empty.
        String name = edtName.getText().toString().trim();
        String idCard = edtNo.getText().toString().trim();
        String teacher = edtTeacher.getText().toString().trim();
        String institution = edtJiGou.getText().toString().trim();
        String address = edtXXDZ.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessage("请填写姓名");
            return;
        }
        if (!rbMan.isChecked() && !rbWomen.isChecked()) {
            showMessage("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(teacher)) {
            showMessage("请填写指导老师");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            showMessage("请填写证件号码");
            return;
        }
        if (TextUtils.isEmpty(institution)) {
            showMessage("请填写所在机构");
            return;
        }
        // Region is checked through provinceId alone; the city and area ids are always set with it
        // by selectProvince.
        if (TextUtils.isEmpty(provinceId)) {
            showMessage("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showMessage("请填写详细地址");
            return;
        }
        // picUrl is set as soon as a photo is picked and cleared on a failed upload or a delete,
        // so an empty value means there is no usable photo.
        if (TextUtils.isEmpty(picUrl)) {
            showMessage("请上传个人照片");
            return;
        }
        // Keys mirror the checked fields, plus mobile from the session and pic_path from the photo
        // URL.
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", UserSession.getInstance().getMobile());
            json.put("name", name);
            // 女为0，男为1（同JYTLookIdentifyActivity）
            json.put("gender", rbWomen.isChecked() ? 0 : 1);
            json.put("teacher", teacher);
            json.put("id_card", idCard);
            json.put("institution", institution);
            json.put("province", provinceId);
            json.put("city", cityId);
            json.put("area", areaId);
            json.put("address", address);
            json.put("pic_path", picUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A fresh dialog is created for the submit; onResult dismisses whichever dialog
        // loadingDialog refers to by then.
        loadingDialog = DialogUtils2.createLoadingDialog(this, "正在提交");
        DialogUtils2.showDialog(loadingDialog);
        presenter.submitUserInfo(json.toString());
    }

    @Override
    public void onProvinceList(boolean isSuccess, String resultMsg, ProvinceEntity entity) {
        // The dialog opened in initData2 closes on both outcomes; after a failure provinceEntity
        // stays null, so the picker keeps refusing to open.
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess) {
            provinceEntity = entity;
        } else {
            showMessage(resultMsg);
        }
    }

    @Override
    public void onIdentifyInfo(boolean isSuccess, String resultMsg, JYTIdentifyInfoEntity entity) {

    }

    @Override
    public void onResult(boolean isSuccess, String resultMsg, NormalResult normalResult) {
        // Only a successful submit closes the screen; after a failure the form keeps its input so
        // the user can send it again.
        DialogUtils2.dismissDialog(loadingDialog);
        if (isSuccess) {
            showMessage("提交成功，请等待审核");
            finish();
        } else {
            showMessage(resultMsg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled picks, are ignored; any other result code
        // carries on.
        if (requestCode != REQUEST_GALLERY || resultCode == RESULT_CANCELED) {
            return;
        }
        String imagePath = OssUploadUtils.getPickedPath(this, data);
        // A null path leaves the earlier photo and its URL as they were.
        if (imagePath == null) {
            return;
        }
        GlideUtil.loadImage(context, imagePath, imgPic);
        imgDelete.setVisibility(View.VISIBLE);
        // Each pick gets a fresh object key, and picUrl is set from it before the upload runs.
        picName = OSSNameUtil.getImageNameToOSS();
        picUrl = ServerConfig.OSS_BASE_URL + picName;
        uploadToOss(imagePath, picName);
    }

    private void uploadToOss(final String localFilePath, final String objectKey) {
        // pushDialog is created on the first upload and reused after that.
        if (pushDialog == null) {
            pushDialog = DialogUtils2.createLoadingDialog(this, "正在处理");
        }
        // 上传失败时清掉地址，提交时会要求重新上传
        ossManager = OssUploadUtils.uploadShowingDialog(this, pushDialog, localFilePath, objectKey, null, () -> picUrl = null);
    }

    /**
     * 省、市、区三级滚轮，默认选中第一项（同XJZAddMembersActivity）
     */
    private void showProvincePicker() {
        // The dialog is shown before its views are looked up and sized; touches outside it and the
        // back key do not close it, so only cancel or confirm does.
        final LayoutDialog provinceDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_province);
        provinceDialog.show();
        provinceDialog.setCanceledOnTouchOutside(false);
        provinceDialog.setCancelable(false);
        Window window = provinceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width plus bottom gravity makes the dialog a bottom sheet.
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);

        WheelView wvProvince = (WheelView) provinceDialog.findViewById(R.id.wv_province);
        WheelView wvCity = (WheelView) provinceDialog.findViewById(R.id.wv_city);
        WheelView wvArea = (WheelView) provinceDialog.findViewById(R.id.wv_area);
        TextView tvCancel = (TextView) provinceDialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) provinceDialog.findViewById(R.id.tv_sure);
        // The current selection is saved because building the wheels below overwrites it with the
        // first province; cancel writes these saved values back.
        final String oldProvinceId = provinceId, oldProvinceName = provinceName;
        final String oldCityId = cityId, oldCityName = cityName;
        final String oldAreaId = areaId, oldAreaName = areaName;
        tvCancel.setOnClickListener(v -> {
            provinceId = oldProvinceId;
            provinceName = oldProvinceName;
            cityId = oldCityId;
            cityName = oldCityName;
            areaId = oldAreaId;
            areaName = oldAreaName;
            provinceDialog.dismiss();
        });

        List<ProvinceEntity.ProvinceCityInfoBean> provinceList = provinceEntity.getProvince_city_info();
        // Preselects the first province, its first city and that city's first area, so confirming
        // without scrolling picks that trio. An empty province, city or area list throws here.
        selectProvince(provinceList.get(0));

        wvProvince.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return provinceList.size();
            }

            @Override
            public String getItem(int index) {
                return provinceList.get(index).getProvince_name();
            }

            @Override
            public int indexOf(String o) {
                // Returns 0 for every value.
                return 0;
            }
        });
        // cities() and areas() return the current fields, not a copy made here, so they follow the
        // lists that selectProvince and selectCity reassign.
        wvCity.setAdapter(new CityWheelAdapter<JYTIdentifyActivity>(this) {
            @Override
            protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cities() {
                return cityInfoList;
            }
        });
        wvArea.setAdapter(new AreaWheelAdapter<JYTIdentifyActivity>(this) {
            @Override
            protected List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areas() {
                return areaInfoList;
            }
        });
        // 换省份时城市和地区回到第一项；换城市时地区回到第一项
        wvProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Switching province replaces both lists and resets the city and area ids to the
                // first entries, matching the wheels reset below.
                selectProvince(provinceList.get(index));
                wvCity.setCurrentItem(0);
                wvArea.setCurrentItem(0);
            }
        });
        wvCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // index points into the city list of the selected province, which selectProvince
                // set when the province changed.
                selectCity(cityInfoList.get(index));
                wvArea.setCurrentItem(0);
            }
        });
        wvArea.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the area fields change; the province and city stay as they were.
                areaId = areaInfoList.get(index).getArea_id();
                areaName = areaInfoList.get(index).getName();
            }
        });
        tvSure.setOnClickListener(v -> {
            // The label joins the three names with tabs; the ids stay in their fields for
            // submitForm.
            tvCity.setText(provinceName + "\t" + cityName + "\t" + areaName);
            provinceDialog.cancel();
        });
        // Wheels start on the first item to match the preselection above; cyclic scrolling is off
        // on all three.
        wvProvince.setCurrentItem(0);
        wvCity.setCurrentItem(0);
        wvArea.setCurrentItem(0);
        wvProvince.setCyclic(false);
        wvCity.setCyclic(false);
        wvArea.setCyclic(false);
    }

    /**
     * Sets the province, swaps in its city list, then through selectCity resets city and area to
     * their first entries. Example: if the first city's areas are [a, b], areaId ends up as a's
     * id.
     */
    private void selectProvince(ProvinceEntity.ProvinceCityInfoBean province) {
        provinceId = province.getProvince_id();
        provinceName = province.getProvince_name();
        cityInfoList = province.getCity_info();
        selectCity(cityInfoList.get(0));
    }

    /**
     * Swaps in the city's area list and takes its first area; an empty area list makes get(0)
     * throw.
     */
    private void selectCity(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean city) {
        cityId = city.getCity_id();
        cityName = city.getCity_name();
        areaInfoList = city.getArea_info();
        areaId = areaInfoList.get(0).getArea_id();
        areaName = areaInfoList.get(0).getName();
    }
}
