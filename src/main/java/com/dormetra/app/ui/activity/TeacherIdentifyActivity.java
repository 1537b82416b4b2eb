/*
 * Runs the screen where a teacher submits identity-verification details and sees the current
 * verification state. On start, the presenter is asked for the user's existing verification record
 * and for the province/city/area tree, and results come back through the callback methods. The
 * verification status decides whether the form, a failure screen with a resubmit button, a success
 * screen or a pending notice is shown. Region choice happens in a bottom wheel dialog that writes
 * the shared province/city/area id and name fields. Submitting checks the form fields in order and
 * sends them as one JSON string through the presenter.
 */
package com.dormetra.app.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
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

import androidx.core.widget.NestedScrollView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import app.config2.UserSession;
import app.view.ProvinceVerifyCallback;
import app.presenter.ProvinceVerifyPresenter;
import app.signup.picker.TeacherIdentifyCityAdapter;
import app.signup.picker.TeacherIdentifyAreaAdapter;
import app.signup.picker.TeacherIdentifyPickerListener;
import app.dialog.LayoutDialog;
import app.dialog.DialogUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.contrarywind.view.WheelView;
import com.dormetra.app.R;
import com.dormetra.app.base.BaseMvpActivity;
import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.ProvinceEntity;
import com.dormetra.app.model.VerifyInfo;
import com.dormetra.app.utils.ScreenUtils;
import com.dormetra.app.utils.StatusBarUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The route path lets this screen be opened through the router by that string instead of by class.
 */
@Route(path = "/app/TeacherIdentifyActivity")
public class TeacherIdentifyActivity extends BaseMvpActivity<ProvinceVerifyPresenter> implements ProvinceVerifyCallback {

    @BindView(R.id.nsv)
    public NestedScrollView nsv;
    @BindView(R.id.rb_personal)
    public RadioButton rbPersonal;
    @BindView(R.id.rb_school)
    public RadioButton rbSchool;
    @BindView(R.id.edt_school_jigou)
    public EditText edtSchoolJG;
    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.edt_age)
    public EditText edtAge;
    @BindView(R.id.edt_school)
    public EditText edtSchool;
    @BindView(R.id.edt_zhuanye)
    public EditText edtZhuanYe;
    @BindView(R.id.edt_no)
    public EditText edtNo;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.rb_man)
    public RadioButton rbMan;
    @BindView(R.id.rb_women)
    public RadioButton rbWomen;
    @BindView(R.id.edt_jiaoling)
    public EditText tvJiaoLing;
    @BindView(R.id.tv_gangqin)
    public TextView tvGangQin;
    @BindView(R.id.tv_shuangpaijian)
    public TextView tvSPJ;
    @BindView(R.id.tv_other)
    public TextView tvOther;

    @BindView(R.id.tv_commit_again)
    public TextView tvCommitAgain;
    @BindView(R.id.tv_checking)
    public TextView tvChecking;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv2)
    public TextView tv2;

    /**
     * Created in initData2 and dismissed when the verification record arrives, whether the request
     * succeeded or failed.
     */
    public Dialog loadingDialog;
    public TextView selectedView = null;
    /**
     * Stays null until onProvince gets a non-null entity; the region picker and the id lookups
     * both depend on it.
     */
    public ProvinceEntity provinceInfo;
    /**
     * The names start empty and are joined with tabs into the region label, so an unmatched area
     * shows as an empty last segment.
     */
    public String provinceName = "", cityName = "", areaName = "";
    /**
     * These ids are what the submit payload sends for the region; they stay null until the picker
     * runs or a saved record is filled in.
     */
    public String provinceId, cityId, areaId;
    /**
     * Hold the city and area lists of the current wheel selection, so the wheel adapters and
     * listeners read whatever list was assigned last.
     */
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cityInfoList;
    public List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areaInfoList;
    /**
     * One flag per instrument chip, flipped only by toggleGoodAt, which also restyles the chip.
     */
    public boolean gangQinSelected = false, shuangPaiJianSelected = false, otherSelected = false;
    /**
     * Rebuilt from the three flags on every submit and not read anywhere else.
     */
    public String goodAt = "";
    /**
     * The last record from onVerifyInfo; fillVerifyInfo copies it back into the form when
     * resubmitting.
     */
    public VerifyInfo.VerifyInfoBean verifyInfo;

    @Override
    public ProvinceVerifyPresenter createPresenter() {
        return new ProvinceVerifyPresenter(this);
    }

    /**
     * On success a null entity is ignored, so an earlier province tree (if any) is kept and the
     * picker stays blocked while it is null.
     */
    @Override
    public void onProvince(boolean b, String msg, ProvinceEntity entity) {
        if (b) {
            if (entity == null) {
                return;
            }
            provinceInfo = entity;

        } else {
            showMessage(msg);
        }
    }

    /**
     * A successful submit closes the screen; a failed one keeps the form open and shows the server
     * message.
     */
    @Override
    public void onResult(Boolean success, String msg, NormalResult result) {
        if (success) {
            finish();
        } else {
            showMessage(msg);
        }
    }

    /**
     * One handler serves every clickable view listed in the annotation and dispatches on the view
     * id.
     */
    @OnClick({R.id.img_back, R.id.tv_identify, R.id.tv_city, R.id.tv_gangqin, R.id.tv_shuangpaijian, R.id.tv_other, R.id.tv_commit_again})
    public void bindClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_identify:
                submitIdentify();
                break;
            case R.id.tv_city:
                // The picker builds its wheels from provinceInfo, so it cannot open until the
                // province request has delivered data.
                if (provinceInfo == null) {
                    showMessage("正在准备数据，请稍后再试");
                    return;
                }
                showAddressPicker();
                break;
            case R.id.tv_gangqin:
                toggleGoodAt(tvGangQin);
                break;
            case R.id.tv_shuangpaijian:
                toggleGoodAt(tvSPJ);
                break;
            case R.id.tv_other:
                toggleGoodAt(tvOther);
                break;
            case R.id.tv_commit_again:
                // Swaps the failure screen back to the form and, when a previous record exists,
                // prefills the form from it so the user only edits what changed.
                tvCommitAgain.setVisibility(View.GONE);
                nsv.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                if (verifyInfo != null) {
                    fillVerifyInfo();
                }
                break;
        }
    }

    /**
     * Decides which screen state to show from verify_status: 0 (failed, and only when a province
     * was saved) shows the resubmit layout with the fail icon, 1 shows the success views, 2 hides
     * the form and shows the checking notice; any other status leaves the form as it is.
     */
    @Override
    public void onVerifyInfo(boolean success, String msg, VerifyInfo info) {
        DialogUtils2.dismiss(loadingDialog);
        if (success) {
            if (info != null) {
                verifyInfo = info.getVerify_info();
                // With status 0 and an empty saved province, none of the views change and the
                // blank form stays visible.
                if (verifyInfo.getVerify_status() == 0) {
                    //认证失败
                    if (!TextUtils.isEmpty(verifyInfo.getProvince())) {
                        tvCommitAgain.setVisibility(View.VISIBLE);
                        nsv.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.VISIBLE);
                        tv2.setVisibility(View.GONE);
                        tv.setText("认证失败");
                        tv.setTextColor(Color.parseColor("#91A0C4"));
                        img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_identify_fail));
                    }

                } else if (verifyInfo.getVerify_status() == 1) {
                    //认证成功
                    nsv.setVisibility(View.GONE);
                    // The success state reuses img, tv and tv2 but does not set their text or
                    // image here, so they show the layout defaults.
                    img.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                } else if (verifyInfo.getVerify_status() == 2) {
                    //等待认证
                    nsv.setVisibility(View.GONE);
                    // The pending state shows tvChecking rather than the img/tv pair used by the
                    // other two states.
                    tvChecking.setVisibility(View.VISIBLE);
                }
            }

        } else {
            showMessage(msg);
        }
    }

    /**
     * Reads and trims every field, then checks them one by one; the first failing check shows its
     * prompt and stops, so only one problem is reported per tap.
     */
    private void submitIdentify() {
        String name = edtName.getText().toString().trim();
        String age = edtAge.getText().toString().trim();
        String school = edtSchool.getText().toString().trim();
        String zhuanye = edtZhuanYe.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        String idNo = edtNo.getText().toString().trim();
        String jiaoling = tvJiaoLing.getText().toString().trim();
        // Each selected instrument label is followed by a space, so choosing the first two gives
        // the two labels joined by a space plus a trailing space, and choosing none gives an empty
        // string.
        StringBuilder builder = new StringBuilder();
        if (gangQinSelected) {
            builder.append("钢琴").append(" ");
        }
        if (shuangPaiJianSelected) {
            builder.append("双排键").append(" ");
        }
        if (otherSelected) {
            builder.append("其他").append(" ");
        }
        // Kept in a field, but the value that matters is the local one checked right below.
        goodAt = builder.toString();

        if (TextUtils.isEmpty(name)) {
            showMessage("请填写您的姓名");
            return;
        }
        if (TextUtils.isEmpty(age)) {
            showMessage("请填写您的年龄");
            return;
        }
        if (TextUtils.isEmpty(school)) {
            showMessage("请填写您的毕业院校");
            return;
        }
        if (TextUtils.isEmpty(zhuanye)) {
            showMessage("请填写您的专业");
            return;
        }
        // The region text is compared with the placeholder prompt instead of checked for
        // emptiness, since the label holds that prompt until a region is confirmed.
        if (city.equals("请选择您的城市")) {
            showMessage("请选择您的城市");
            return;
        }
        if (TextUtils.isEmpty(idNo)) {
            showMessage("请填写您的身份证号码");
            return;
        }
        if (TextUtils.isEmpty(goodAt)) {
            showMessage("请选择您的擅长乐器");
            return;
        }
        if (TextUtils.isEmpty(jiaoling)) {
            showMessage("请填写您的教龄");
            return;
        }
        // The institution name is required only when the personal option is not checked.
        if (!rbPersonal.isChecked()) {
            if (TextUtils.isEmpty(edtSchoolJG.getText().toString().trim())) {
                showMessage("请填写机构名称");
                return;
            }
        }
        // Region values are sent as the stored ids, not as the names in the label; the card paths
        // and desc always go empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", UserSession.getInstance().getMobile());
            jsonObject.put("name", name);
            jsonObject.put("school", school);
            jsonObject.put("major", zhuanye);
            jsonObject.put("province", provinceId);
            jsonObject.put("city", cityId);
            jsonObject.put("area", areaId);
            jsonObject.put("id_card", idNo);
            // Gender is 0 when the women option is checked and 1 otherwise; fillVerifyInfo reads 1
            // back as man and any other value as women.
            jsonObject.put("gender", rbWomen.isChecked() ? 0 : 1);
            jsonObject.put("teach_year", jiaoling);
            jsonObject.put("age", age);
            jsonObject.put("good_at", goodAt);
            // identity carries either the personal label or the institution name typed by the
            // user; fillVerifyInfo treats anything other than the personal label as the
            // institution option.
            jsonObject.put("identity", rbPersonal.isChecked() ? "个人" : edtSchoolJG.getText().toString().trim());
            jsonObject.put("id_card_path", "");
            jsonObject.put("other_card_path", "");
            jsonObject.put("desc", "");
            String jsonString = jsonObject.toString();
            // Only runs when every put succeeded; a JSONException is printed and nothing is sent.
            presenter.submitVerify(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the saved record back into the form, including instruments and the region label, so a
     * failed application can be edited and resent.
     */
    private void fillVerifyInfo() {
        edtName.setText(verifyInfo.getName());
        // Any gender value other than 1 selects the women option.
        if (verifyInfo.getGender() == 1) {
            rbMan.setChecked(true);
        } else {
            rbWomen.setChecked(true);
        }
        edtAge.setText(verifyInfo.getAge() + "");
        edtSchool.setText(verifyInfo.getSchool());
        edtZhuanYe.setText(verifyInfo.getMajor());
        edtNo.setText(verifyInfo.getId_card());
        // The saved string is split on single spaces, and each known label turns its chip on
        // through toggleGoodAt; a trailing space adds no extra token, and unknown tokens are
        // skipped.
        String good_at = verifyInfo.getGood_at();
        if (!TextUtils.isEmpty(good_at)) {
            String[] goodAt = good_at.split(" ");
            if (goodAt.length > 0) {
                for (int i = 0; i < goodAt.length; i++) {
                    String s = goodAt[i];
                    if (s.equals("钢琴")) {
                        toggleGoodAt(tvGangQin);
                    } else if (s.equals("双排键")) {
                        toggleGoodAt(tvSPJ);
                    } else if (s.equals("其他")) {
                        toggleGoodAt(tvOther);
                    }
                }
            }
        }
        tvJiaoLing.setText(verifyInfo.getTeach_year() + "");

        // The institution field's visibility is also set here directly, next to the check-change
        // listener set in initListener.
        if (verifyInfo.getIdentity().equals("个人")) {
            rbPersonal.setChecked(true);
            edtSchoolJG.setVisibility(View.GONE);
        } else {
            rbSchool.setChecked(true);
            edtSchoolJG.setVisibility(View.VISIBLE);
        }
        // The ids are restored even when the names cannot be resolved, so a resubmit still sends
        // the saved region.
        provinceId = verifyInfo.getProvince();
        cityId = verifyInfo.getCity();
        areaId = verifyInfo.getArea();
        // The lookup returns null while the province tree is still loading; then the region label
        // keeps its current text.
        ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean = findProvinceById(provinceId);
        if (provinceCityInfoBean != null) {
            provinceName = provinceCityInfoBean.getProvince_name();

            ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = findCityById(provinceCityInfoBean, cityId);
            if (cityInfoBean != null) {
                cityName = cityInfoBean.getCity_name();
                areaName = getAreaName(cityInfoBean, areaId);
            }
            // The label uses the same tab-joined format as the picker's confirm button, so a city
            // that is not found leaves the old city and area names in place.
            tvCity.setText(provinceName + '\t' + cityName + '\t' + areaName);
        }
    }

    /**
     * Must inflate the layout before ButterKnife.bind, because binding looks up the annotated
     * views in the content view.
     */
    @Override
    public void initParams() {
        setContentView(R.layout.activity_teacher_identify);
        ButterKnife.bind(this);
    }

    /**
     * Starts both requests together; the loading dialog covers only the verification lookup, whose
     * callback dismisses it.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setCommonUI(this, true);
        loadingDialog = DialogUtils2.createLoadingDialog(this, "正在查询");
        DialogUtils2.showDialog(loadingDialog);
        presenter.loadVerifyInfo(UserSession.getInstance().getMobile());
        presenter.loadProvinces();
    }

    @Override
    public void initView() {

    }

    /**
     * Shows the institution name field only while the institution option is checked.
     */
    @Override
    public void initListener() {
        rbSchool.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                edtSchoolJG.setVisibility(View.VISIBLE);
            } else {
                edtSchoolJG.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens a bottom-anchored, full-width dialog with three dependent wheels; moving a wheel
     * rewrites the shared id/name fields at once, and Sure only writes the label.
     */
    private void showAddressPicker() {
        Dialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_province);
        dialog.show();
        //点击空白区域时，dialog不消失，同时 点击返回键不起效果
        dialog.setCanceledOnTouchOutside(false);
        // Together with setCanceledOnTouchOutside(false), the dialog can close only through Cancel
        // or Sure.
        dialog.setCancelable(false);
        Window baritemwindow = dialog.getWindow();
        baritemwindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = baritemwindow.getAttributes();
        // Width is set after show(), once the dialog window exists, so the sheet spans the screen.
        lp.width = ScreenUtils.getScreenWidth(context);
        baritemwindow.setAttributes(lp);
        WheelView wvProvince = (WheelView) dialog.findViewById(R.id.wv_province);
        WheelView wvCity = (WheelView) dialog.findViewById(R.id.wv_city);
        WheelView wvArea = (WheelView) dialog.findViewById(R.id.wv_area);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        // Snapshot of the selection before the picker resets it, so Cancel can undo every field
        // change made while scrolling.
        final String oldProvinceId = provinceId, oldCityId = cityId, oldAreaId = areaId;
        final String oldProvinceName = provinceName, oldCityName = cityName, oldAreaName = areaName;
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceId = oldProvinceId;
                cityId = oldCityId;
                areaId = oldAreaId;
                provinceName = oldProvinceName;
                cityName = oldCityName;
                areaName = oldAreaName;
                dialog.dismiss();
            }
        });
        // The first province, its first city and that city's first area become the starting
        // selection, so each of these lists needs at least one entry.
        List<ProvinceEntity.ProvinceCityInfoBean> provinceLists = provinceInfo.getProvince_city_info();
        ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean = provinceLists.get(0);
        cityInfoList = provinceCityInfoBean.getCity_info();
        areaInfoList = cityInfoList.get(0).getArea_info();
        provinceName = provinceCityInfoBean.getProvince_name();
        provinceId = provinceCityInfoBean.getProvince_id();
        cityName = cityInfoList.get(0).getCity_name();
        cityId = cityInfoList.get(0).getCity_id();
        areaName = areaInfoList.get(0).getName();
        areaId = areaInfoList.get(0).getArea_id();
        // These adapters read the areaInfoList and cityInfoList fields when they are called, not a
        // copy, so they reflect later reassignments.
        wvArea.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return areaInfoList.size();
            }

            @Override
            public String getItem(int index) {
                return areaInfoList.get(index).getName();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        wvCity.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return cityInfoList.size();
            }

            @Override
            public String getItem(int index) {
                return cityInfoList.get(index).getCity_name();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        wvProvince.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return provinceLists.size();
            }

            @Override
            public String getItem(int index) {
                return provinceLists.get(index).getProvince_name();
            }

            @Override
            public int indexOf(String o) {
                return 0;
            }
        });
        // A province change reloads the city wheel from that province, resets city and area to
        // their first entries, and writes those ids and names into the fields.
        wvProvince.setOnItemSelectedListener(index -> {
            ProvinceEntity.ProvinceCityInfoBean bean = provinceLists.get(index);
            provinceId = bean.getProvince_id();
            provinceName = bean.getProvince_name();
            cityInfoList = bean.getCity_info();
            // Adapter and listener are built from this activity, so they are taken to read the
            // same list fields that were just reassigned.
            wvCity.setAdapter(new TeacherIdentifyCityAdapter(this));
            wvCity.setCurrentItem(0);
            ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cityInfoList.get(0);
            cityId = cityInfoBean.getCity_id();
            cityName = cityInfoBean.getCity_name();
            areaInfoList = cityInfoBean.getArea_info();
            areaId = areaInfoList.get(0).getArea_id();
            areaName = areaInfoList.get(0).getName();
            wvArea.setAdapter(new TeacherIdentifyAreaAdapter(this));
            wvArea.setCurrentItem(0);
            // Set when the province listener runs, this replaces the anonymous city listener
            // below, so after the first province change city picks go through this listener.
            wvCity.setOnItemSelectedListener(new TeacherIdentifyPickerListener(this, wvArea));
        });

        // A city pick reloads the area wheel and resets the area to its first entry; the nested
        // listener then tracks area picks in the new list.
        wvCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean = cityInfoList.get(position);
                cityId = cityInfoBean.getCity_id();
                cityName = cityInfoBean.getCity_name();
                areaInfoList = cityInfoBean.getArea_info();
                areaId = areaInfoList.get(0).getArea_id();
                areaName = areaInfoList.get(0).getName();

                wvArea.setAdapter(new WheelAdapter<String>() {
                    @Override
                    public int getItemsCount() {
                        return areaInfoList.size();
                    }

                    @Override
                    public String getItem(int index) {
                        return areaInfoList.get(index).getName();
                    }

                    @Override
                    public int indexOf(String o) {
                        return 0;
                    }
                });
                wvArea.setCurrentItem(0);
                // Replaces the area listener set below with one that does the same work, reading
                // from the newly assigned areaInfoList.
                wvArea.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areaInfoList.get(position);
                        areaId = areaInfoBean.getArea_id();
                        areaName = areaInfoBean.getName();
                    }
                });
            }
        });


        // Handles area picks before any city change; each pick updates areaId and areaName
        // directly.
        wvArea.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean = areaInfoList.get(position);
                areaId = areaInfoBean.getArea_id();
                areaName = areaInfoBean.getName();
            }
        });

        // Confirm just renders the current fields into the label; the ids were already updated by
        // the wheel listeners.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCity.setText(provinceName + '\t' + cityName + '\t' + areaName);
                dialog.cancel();
            }
        });
        // Puts all wheels at index 0 to match the default selection written into the fields above.
        wvProvince.setCurrentItem(0);
        wvCity.setCurrentItem(0);
        wvArea.setCurrentItem(0);
        wvProvince.setCyclic(false);
        wvCity.setCyclic(false);
        wvArea.setCyclic(false);
    }

    /**
     * Returns null when the province tree has not loaded or no id matches; a null provinceId never
     * matches.
     */
    private ProvinceEntity.ProvinceCityInfoBean findProvinceById(String provinceId) {
        if (provinceInfo == null) {
            return null;
        }
        List<ProvinceEntity.ProvinceCityInfoBean> provinceLists = provinceInfo.getProvince_city_info();
        for (ProvinceEntity.ProvinceCityInfoBean infoBean : provinceLists) {
            if (infoBean.getProvince_id().equals(provinceId)) {
                return infoBean;
            }
        }
        return null;
    }

    /**
     * Linear search of one province's cities; returns null when none matches.
     */
    private ProvinceEntity.ProvinceCityInfoBean.CityInfoBean findCityById(ProvinceEntity.ProvinceCityInfoBean provinceCityInfoBean, String cityId) {
        List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean> cityLists = provinceCityInfoBean.getCity_info();
        for (ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean : cityLists) {
            if (cityInfoBean.getCity_id().equals(cityId)) {
                return cityInfoBean;
            }
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when no area matches, so the label concatenation
     * stays safe.
     */
    private String getAreaName(ProvinceEntity.ProvinceCityInfoBean.CityInfoBean cityInfoBean, String areaId) {
        List<ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean> areaLists = cityInfoBean.getArea_info();
        for (ProvinceEntity.ProvinceCityInfoBean.CityInfoBean.AreaInfoBean areaInfoBean : areaLists) {
            if (areaInfoBean.getArea_id().equals(areaId)) {
                return areaInfoBean.getName();
            }
        }
        return "";
    }

    /**
     * Each call flips one flag and restyles the chip: purple text with the selected background
     * when on, grey with the normal background when off.
     */
    public void toggleGoodAt(TextView view) {
        boolean select;
        // Views are matched by equals; any view that is neither of the first two chips toggles the
        // other flag.
        if (view.equals(tvGangQin)) {
            gangQinSelected = !gangQinSelected;
            select = gangQinSelected;
        } else if (view.equals(tvSPJ)) {
            shuangPaiJianSelected = !shuangPaiJianSelected;
            select = shuangPaiJianSelected;
        } else {
            otherSelected = !otherSelected;
            select = otherSelected;
        }
        if (select) {
            view.setTextColor(Color.parseColor("#B755E9"));
            view.setBackground(getResources().getDrawable(R.drawable.bg_yueqi_sort_select));
        } else {
            view.setTextColor(Color.parseColor("#666666"));
            view.setBackground(getResources().getDrawable(R.drawable.bg_yueqi_sort_normal));
        }
    }
}
